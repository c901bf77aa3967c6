/*
 * Runs the whole game through GameActivity. Tests send touches to the content view and advance the
 * main looper's clock. They then check the engine's scene tree, Robolectric's record of sound
 * plays and started intents, the saved preferences and the Heyzap scores. Each test builds a new
 * activity, but ResourcesManager, SceneManager and HeyzapLib keep static state for the whole
 * process, so tests set the values they depend on. Touch positions are written in camera units,
 * with y pointing up.
 */
package com.sellevo.blackcherryslots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.heyzap.sdk.HeyzapLib;
import com.sellevo.blackcherryslots.manager.ResourcesManager;
import com.sellevo.blackcherryslots.scene.GameScene;
import com.sellevo.blackcherryslots.scene.MainMenuScene;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Drives the game from GameActivity: taps on the content view, time from the main looper's clock. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest
{
	/**
	 * The details URI that gotoReview builds from this app's package name.
	 */
	private static final String STORE_PAGE = "market://details?id=com.sellevo.blackcherryslots";
	private static final String APPS_PAGE = "market://search?q=pub:Sellevo";
	private GameActivity activity;
	private ResourcesManager resourcesManager;

	@Before
	public void start()
	{
		// setup drives the activity through create, start, resume and visible before each test.
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		resourcesManager = ResourcesManager.getInstance();
		// lngScore and intAppReview need no reset here, because the new activity's loadResources
		// reloads both from preferences.
		resourcesManager.intBet = 0; // session state that the singleton keeps between tests
	}

	// ---- helpers ----

	private void touch(int action, float x, float y)
	{
		View view = activity.findViewById(android.R.id.content);
		// Maps camera units to view pixels and flips y. On a 1600x960 view, camera point (400,
		// 240) becomes pixel (800, 480), and (50, 430) becomes (100, 100). Engine.onTouch reverses
		// this exact mapping.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x / 800 * view.getWidth(), (1 - y / 480) * view.getHeight(), 0));
	}

	private void tap(float x, float y)
	{
		// Down and up are sent with no clock advance between them.
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	private void idle(long millis)
	{
		// Runs every main-looper task that falls due within the given span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private Scene scene()
	{
		// The engine's current scene, which can differ from SceneManager's own record.
		return activity.getEngine().getScene();
	}

	private static List<String> texts(Scene scene)
	{
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < scene.getChildCount(); i++)
		{
			// Only direct Text children count, in attach order. Text nested inside other entities
			// is skipped.
			if (scene.getChildByIndex(i) instanceof Text)
			{
				texts.add(((Text) scene.getChildByIndex(i)).getText().toString());
			}
		}
		return texts;
	}

	private String startedUri()
	{
		// Each call consumes one started intent. When none was started, the intent is null and
		// getAction throws.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	private boolean played(int resId)
	{
		return plays(resId) > 0;
	}

	private int plays(int resId)
	{
		// Counts the plays Robolectric's SoundPool shadow recorded for that raw resource since the
		// activity was built.
		return shadowOf(activity.getEngine().getSoundManager().getSoundPool()).getResourcePlaybacks(resId).size();
	}

	private long savedScore()
	{
		// The -1 default tells "nothing saved" apart from a saved 0.
		return activity.getPreferences(Context.MODE_PRIVATE).getLong("lngScore", -1);
	}

	private int savedReview()
	{
		return activity.getPreferences(Context.MODE_PRIVATE).getInt("intAppReview", -1);
	}

	private void play()
	{
		// Taps the camera centre, which playShowsTheGame shows leads into the game.
		tap(400, 240);
	}

	/** A private field of the running GameScene. */
	private Field field(String name) throws Exception
	{
		// Only GameScene's declared fields are found, so the scene read or written must be a
		// GameScene.
		Field field = GameScene.class.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	/** In the game, spins from a total of 1,000 with no bet (stake 1), fixes the symbols and lets the third wheel stop. */
	private List<String> spinTo(int symbol1, int symbol2, int symbol3) throws Exception
	{
		// From 1,000 at stake 1 the total becomes 999, so a pair of 5s then shows Win: 500.
		resourcesManager.lngScore = 1000;
		tap(640, 50);
		// Overwritten after Spin has rolled the symbols but before the third wheel stops, so the
		// payout uses these values.
		field("intWheelSymbol1").set(scene(), symbol1);
		field("intWheelSymbol2").set(scene(), symbol2);
		field("intWheelSymbol3").set(scene(), symbol3);
		// The third wheel stops between 3.8 s and 4.1 s, as
		// spinPaysThreeOfAKindWhenTheThirdWheelStops shows.
		idle(4100);
		return texts(scene());
	}

	/** Opens the exit dialog and waits for its 1 s slide to the camera's centre. */
	private void exitDialog()
	{
		tap(50, 50);
		idle(1100);
	}

	// ---- jobs ----

	@Test
	public void startsOnTheMainMenu()
	{
		// The cast asserts that the game opened on MainMenuScene.
		MainMenuScene menu = (MainMenuScene) scene();
		assertTrue(menu.getChildScene() instanceof MenuScene);
		assertEquals(0, ((IMenuItem) menu.getChildScene().getChildByIndex(0)).getID()); // Play
		assertEquals(4, menu.getChildCount()); // background, sound, exit, Heyzap
		assertEquals(1, ((TiledSprite) menu.getChildByIndex(1)).getCurrentTileIndex());
		assertEquals(7, ((TiledSprite) menu.getChildByIndex(2)).getCurrentTileIndex());
		// This holds START_SCORE because preferences start empty and the new activity reloaded
		// them.
		assertEquals(1000, resourcesManager.lngScore);
	}

	@Test
	public void playShowsTheGame()
	{
		play();
		assertTrue(played(R.raw.play_one));
		assertTrue(scene() instanceof GameScene);
		// Totals are shown with grouping commas, so 1000 appears as 1,000.
		assertEquals(Arrays.asList("Total: 1,000", "Bet: 0", "Win: 0"), texts(scene()));
	}

	@Test
	public void soundButtonMutesAndUnmutes()
	{
		Entity sound = scene().getChildByIndex(1);
		// The same button toggles the engine's master volume between 0 and 1.
		tap(750, 50);
		assertEquals(0f, activity.getEngine().getSoundManager().getMasterVolume(), 0);
		// Muted, the button is tinted to a red of 180/255, about 0.706. Unmuted, it returns to 1.
		assertEquals(180 / 255f, sound.getRed(), 1e-6);
		tap(750, 50);
		assertEquals(1f, activity.getEngine().getSoundManager().getMasterVolume(), 0);
		assertEquals(1f, sound.getRed(), 0);
	}

	@Test
	public void exitAsksToQuitNoReturnsYesEnds()
	{
		Scene menu = scene().getChildScene();
		exitDialog();
		assertEquals(Arrays.asList("Quit?"), texts(scene().getChildScene()));
		// 240 is the camera's centre y, where the slide ends.
		assertEquals(240f, scene().getChildScene().getY(), 0);
		// No at (300, 190) closes the dialog and brings back the same MenuScene instance.
		tap(300, 190);
		assertSame(menu, scene().getChildScene());

		exitDialog();
		SecurityManager before = System.getSecurityManager();
		// checkExit throws, so System.exit becomes a catchable exception and the JVM running the
		// test survives. checkPermission allows everything else.
		System.setSecurityManager(new SecurityManager()
		{
			@Override
			public void checkPermission(Permission permission)
			{
			}

			@Override
			public void checkExit(int status)
			{
				throw new SecurityException("exit " + status);
			}
		});
		try
		{
			// Only the down event is sent: Yes ends the app on touch-down, as the fail call below
			// proves.
			touch(MotionEvent.ACTION_DOWN, 500, 190);
			fail("Yes did not end the app");
		}
		catch (SecurityException e)
		{
			assertEquals("exit 0", e.getMessage());
		}
		finally
		{
			// Restored in finally so later tests run without the exit trap.
			System.setSecurityManager(before);
		}
	}

	@Test
	public void backKeyOnTheMenuAsksToQuit()
	{
		// onKeyDown must return true for back, so Android does not finish the activity.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(Arrays.asList("Quit?"), texts(scene().getChildScene()));
	}

	@Test
	public void reviewDialogYesRewardsAndOpensTheStore()
	{
		// 50,001 is just above the 50,000 total needed for the review offer to replace Quit?.
		resourcesManager.lngScore = 50001;
		exitDialog();
		assertEquals(Arrays.asList("Rate App\nfor +50,000?"), texts(scene().getChildScene()));
		// Yes at (500, 190) adds 50,000 to 50,001, giving 100,001. Both the total and a review
		// flag of 1 are saved before the store opens.
		tap(500, 190);
		assertEquals(1, savedReview());
		assertEquals(100001, resourcesManager.lngScore);
		assertEquals(100001, savedScore());
		assertEquals(STORE_PAGE, startedUri());
		assertTrue(scene().getChildScene() instanceof MenuScene);
	}

	@Test
	public void reviewDialogAppsAndNo()
	{
		resourcesManager.lngScore = 50001;
		exitDialog();
		// Apps at (400, 190) opens the publisher search.
		tap(400, 190);
		assertEquals(APPS_PAGE, startedUri());
		exitDialog();
		// The review offer still appears because intAppReview is still 0. No at (300, 190) then
		// leads to the plain Quit? dialog.
		tap(300, 190);
		assertEquals(Arrays.asList("Quit?"), texts(scene().getChildScene()));
	}

	@Test
	public void reviewDialogOnlyAboveFiftyThousandWithoutReview()
	{
		// Exactly 50,000 gets Quit?, because the total must be higher than that.
		resourcesManager.lngScore = 50000;
		exitDialog();
		assertEquals(Arrays.asList("Quit?"), texts(scene().getChildScene()));
		resourcesManager.lngScore = 60000;
		// Once the review flag is set, even a total above the threshold gets Quit?.
		resourcesManager.intAppReview = 1;
		exitDialog();
		assertEquals(Arrays.asList("Quit?"), texts(scene().getChildScene()));
	}

	@Test
	public void heyzapButtonSubmitsTheTotalAfterItsBounce()
	{
		resourcesManager.lngScore = 987654321L;
		// (750, 430) is the Heyzap button in the top-right corner.
		tap(750, 430);
		idle(100);
		// Checked with equals, so a null best score also passes while the bounce is still running.
		assertFalse(Long.valueOf(987654321L).equals(HeyzapLib.getBestScore("f67")));
		idle(200);
		assertEquals(Long.valueOf(987654321L), HeyzapLib.getBestScore("f67"));
	}

	@Test
	public void betStakesOneAndTheThirdSpins()
	{
		play();
		// Each Bet tap moves 1 from the total to the bet: two taps give 1000 - 2 = 998 and Bet: 2.
		tap(320, 50);
		tap(320, 50);
		assertEquals(Arrays.asList("Total: 998", "Bet: 2", "Win: 0"), texts(scene()));
		// The third tap reaches the bet of 3, which starts the spin at once and blanks the win
		// text.
		tap(320, 50);
		assertEquals(997, resourcesManager.lngScore);
		assertEquals(Arrays.asList("Total: 997", "Bet: 3", ""), texts(scene()));
		tap(320, 50); // refused while the wheels turn
		assertEquals(3, resourcesManager.intBet);
		assertEquals(997, resourcesManager.lngScore);
	}

	@Test
	public void betRefusedWithNoPoints()
	{
		resourcesManager.lngScore = 0;
		play();
		tap(320, 50);
		tap(640, 50); // nor is the last bet staked by Spin
		tap(480, 50); // nor by Max
		assertEquals(0, resourcesManager.intBet);
		assertEquals(0, resourcesManager.lngScore);
		// No spin sound means no wheel started.
		assertEquals(0, plays(R.raw.spin));
	}

	@Test
	public void maxBetTopsUpToThreeAndSpins()
	{
		play();
		tap(320, 50);
		// After one Bet, Max stakes only the missing 2, so the total falls to 997 and a single
		// spin starts.
		tap(480, 50);
		assertEquals(3, resourcesManager.intBet);
		assertEquals(997, resourcesManager.lngScore);
		assertEquals("", texts(scene()).get(2));
		assertEquals(1, plays(R.raw.spin)); // one roll only
		idle(4100);
		// Reset so the random spin's win cannot change the next checks.
		resourcesManager.lngScore = 1000;
		tap(640, 50); // no bet: Spin stakes the last bet of 3, again with one roll
		assertEquals(997, resourcesManager.lngScore);
		assertEquals(2, plays(R.raw.spin));
		idle(4100);
		resourcesManager.lngScore = 2;
		tap(480, 50); // refused below the 3 it needs
		// The bet went back to 0 when the previous spin ended, and the refused Max leaves it
		// there.
		assertEquals(0, resourcesManager.intBet);
		assertEquals(2, resourcesManager.lngScore);
	}

	@Test
	public void spinPaysThreeOfAKindWhenTheThirdWheelStops() throws Exception
	{
		resourcesManager.lngScore = 1000;
		play();
		// With nothing bet, Spin stakes 1, so 1,000 becomes 999.
		tap(640, 50);
		assertEquals(999, resourcesManager.lngScore);
		assertTrue(played(R.raw.spin));
		field("intWheelSymbol1").set(scene(), 9);
		field("intWheelSymbol2").set(scene(), 9);
		field("intWheelSymbol3").set(scene(), 9);
		// At 3.8 s the third wheel still turns: the bet of 1 stands and the buttons stay disabled.
		idle(3800);
		assertEquals(1, resourcesManager.intBet);
		assertFalse((Boolean) field("blnEnableButtons").get(scene()));
		idle(300);
		// Three 9s pay 9,000 on a stake of 1, taking 999 to 9,999, which is then saved.
		assertEquals(Arrays.asList("Total: 9,999", "Bet: 0", "Win: 9,000"), texts(scene()));
		assertTrue((Boolean) field("blnEnableButtons").get(scene()));
		assertEquals(9999, savedScore());
	}

	@Test
	public void spinPaysEachPairAndNothingWithoutAMatch() throws Exception
	{
		play();
		// Any two matching wheels pay, whatever their positions: at stake 1, 5,5,x gives 500,
		// 7,x,7 gives 700 and x,3,3 gives 300.
		assertEquals("Win: 500", spinTo(5, 5, 1).get(2));
		assertEquals("Win: 700", spinTo(7, 3, 7).get(2));
		assertEquals("Win: 300", spinTo(1, 3, 3).get(2));
		// With no match the win text is blank rather than Win: 0, and the total stays at 999 after
		// the stake.
		assertEquals(Arrays.asList("Total: 999", "Bet: 0", ""), spinTo(1, 3, 5));
	}

	@Test
	public void rollRangesGiveTheirSymbols() throws Exception
	{
		play();
		Method getNewSymbol = GameScene.class.getDeclaredMethod("getNewSymbol", int.class);
		getNewSymbol.setAccessible(true);
		// Each pair is a roll and its expected symbol at a range's ends. Rolls 0–44 give 1, 45–69
		// give 3, 70–97 give 5, 98–113 give 7, 114–123 give 9 and 124–127 give 3 again. Over 128
		// rolls, symbol 1 has 45 chances, 3 has 29, 5 has 28, 7 has 16 and 9 has 10.
		int[][] edges = { { 0, 1 }, { 44, 1 }, { 45, 3 }, { 69, 3 }, { 70, 5 }, { 97, 5 }, { 98, 7 }, { 113, 7 }, { 114, 9 }, { 123, 9 }, { 124, 3 }, { 127, 3 } };
		for (int[] edge : edges)
		{
			assertEquals("roll " + edge[0], edge[1], getNewSymbol.invoke(scene(), edge[0]));
		}
	}

	@Test
	public void coinTakesAHigherLeaderboardScore()
	{
		HeyzapLib.submitScore(activity, "5000", "5000 Points", "f67");
		// An earlier test in the same process may already have submitted a higher score to this
		// level, so the test uses whatever best is reported rather than 5000.
		long best = HeyzapLib.getBestScore("f67");
		resourcesManager.lngScore = 10;
		play();
		// The coin at (50, 430), top-left, pulls a higher leaderboard best into the total within
		// 0.3 s and saves it.
		tap(50, 430);
		idle(300);
		assertEquals(best, resourcesManager.lngScore);
		assertEquals(String.format("Total: %,d", best), texts(scene()).get(0));
		assertEquals(best, savedScore());

		// Once the local total is higher, the coin leaves it unchanged.
		resourcesManager.lngScore = best + 1;
		tap(50, 430);
		idle(300);
		assertEquals(best + 1, resourcesManager.lngScore);
	}

	@Test
	public void keyDialogYesAppsAndNo()
	{
		play();
		// The key button at (160, 50) opens a dialog that slides in over about 1 s.
		tap(160, 50);
		idle(1100);
		// Yes at (500, 40) saves the review flag and opens the store page. The dialog stays up,
		// since the next two taps still reach it.
		tap(500, 40);
		assertEquals(1, savedReview());
		assertEquals(STORE_PAGE, startedUri());
		tap(400, 40);
		assertEquals(APPS_PAGE, startedUri());
		// No at (300, 40) closes the dialog, leaving the game with no child scene.
		tap(300, 40);
		assertNull(scene().getChildScene());
	}

	@Test
	public void backKeyInTheGameReturnsToTheMenu()
	{
		// The menu instance from before play, which loadMenuScene shows again.
		Scene menu = scene();
		play();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertSame(menu, scene());
	}

	@Test
	public void enteringTheGameAboveTenThousandAsksForAnAd()
	{
		// The count is process-wide and may already be nonzero, so only the change is checked.
		int requests = HeyzapLib.getInterstitialRequests();
		play();
		// At a total of 1,000, entering the game asks for no ad.
		assertEquals(requests, HeyzapLib.getInterstitialRequests());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// At 10,001, entering the game asks for exactly one ad.
		resourcesManager.lngScore = 10001;
		play();
		assertEquals(requests + 1, HeyzapLib.getInterstitialRequests());
	}

	@Test
	public void totalAndReviewFlagSurviveARestart() throws Exception
	{
		play();
		spinTo(1, 3, 5);
		resourcesManager.intAppReview = 1;
		// Saves both the 999 total and the review flag before the in-memory values are cleared.
		resourcesManager.SavePreferences();
		// Cleared so the values read after the restart can only come from preferences.
		resourcesManager.lngScore = 0;
		resourcesManager.intAppReview = 0;
		// The new activity reruns loadResources, which reads the saved values back into the
		// singleton.
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		play();
		assertEquals("Total: 999", texts(scene()).get(0));
		assertEquals(1, resourcesManager.intAppReview);
	}
}
