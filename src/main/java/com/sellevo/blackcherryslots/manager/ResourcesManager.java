/*
 * Singleton shared by the activity and the scenes. It holds the engine, activity, camera and
 * vertex buffer manager given by prepareManager, and the textures, font and sounds that
 * loadResources creates. It also keeps the player's total, bet and review flag. prepareManager
 * must run before loadResources, because every loader reads engine and activity. loadResources
 * ends by reading the saved total and review flag, and SavePreferences writes both back. The class
 * also opens store and web pages through view intents and requests an interstitial ad on the UI
 * thread.
 */
package com.sellevo.blackcherryslots.manager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;

import com.heyzap.sdk.HeyzapLib;
import com.sellevo.blackcherryslots.GameActivity;
import com.sellevo.blackcherryslots.R;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ResourcesManager
{
	/**
	 * Built when the class loads, so getInstance never returns null. Its fields stay null until
	 * prepareManager and loadResources run, and they outlive any one activity in the same process.
	 */
	private static final ResourcesManager INSTANCE = new ResourcesManager();
	// A new player starts with this many points.
	private static final long START_SCORE = 1000;

	public Engine engine;
	public GameActivity activity;
	public Camera camera;
	public VertexBufferObjectManager vbom;

	public TextureRegion menu_background_region, background_region, dialog_region, sellevo_region, heyzap, coin, key_region;
	public TiledTextureRegion buttons_region, slot_buttons_region, symbols_region, cherries_region;
	public Font font;
	public Sound sPlayOne, sPlayTwo, sPlayThree, sSpin;

	//Player state: the total, the current bet and whether the app was reviewed (1) or not (0).
	public long lngScore;
	/**
	 * Only lngScore and intAppReview are written to preferences. intBet lives only in this object.
	 */
	public int intBet;
	public int intAppReview;

	public static ResourcesManager getInstance()
	{
		return INSTANCE;
	}

	public static void prepareManager(Engine engine, GameActivity activity, Camera camera, VertexBufferObjectManager vbom)
	{
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vbom = vbom;
	}

	public void loadResources()
	{
		// Every asset name below is resolved under gfx/ in the assets folder.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		menu_background_region = loadRegion("menu_background.png");
		background_region = loadRegion("background.png");
		dialog_region = loadRegion("dialog.png");
		sellevo_region = loadRegion("sellevo.png");
		heyzap = loadRegion("heyzap.png");
		coin = loadRegion("coin.png");
		key_region = loadRegion("key.png");
		// Tiles are counted left to right, top to bottom.
		buttons_region = loadTiledRegion("buttons.png", 3, 3);
		slot_buttons_region = loadTiledRegion("slot_buttons.png", 5, 1);
		// Four columns by three rows makes 12 tiles, indexed 0 to 11.
		symbols_region = loadTiledRegion("symbols.png", 4, 3);
		cherries_region = loadTiledRegion("cherries.png", 5, 1);

		// A 256x256 font texture for the bold default typeface at size 32, antialiased and white.
		font = FontFactory.create(engine.getFontManager(), engine.getTextureManager(), 256, 256, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 32, true, Color.WHITE);
		font.load();

		sPlayOne = loadSound(R.raw.play_one);
		sPlayTwo = loadSound(R.raw.play_two);
		sPlayThree = loadSound(R.raw.play_three);
		sSpin = loadSound(R.raw.spin);

		// Read on every loadResources call, so a newly created activity replaces the in-memory
		// total and review flag with the saved ones.
		LoadPreferences();
	}

	private TextureRegion loadRegion(String file)
	{
		// Each image sits alone at the top-left of its own 1024x1024 atlas.
		BitmapTextureAtlas atlas = new BitmapTextureAtlas(engine.getTextureManager(), 1024, 1024);
		TextureRegion region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity, file, 0, 0);
		atlas.load();
		return region;
	}

	private TiledTextureRegion loadTiledRegion(String file, int columns, int rows)
	{
		BitmapTextureAtlas atlas = new BitmapTextureAtlas(engine.getTextureManager(), 1024, 1024);
		TiledTextureRegion region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, activity, file, 0, 0, columns, rows);
		atlas.load();
		return region;
	}

	private Sound loadSound(int resId)
	{
		return SoundFactory.createSoundFromResource(engine.getSoundManager(), activity, resId);
	}

	private void LoadPreferences()
	{
		// getPreferences uses a file named after the activity class, so only GameActivity
		// instances share these keys. A new player gets START_SCORE and a review flag of 0.
		SharedPreferences preferences = activity.getPreferences(Context.MODE_PRIVATE);
		lngScore = preferences.getLong("lngScore", START_SCORE);
		intAppReview = preferences.getInt("intAppReview", 0);
	}

	public void SavePreferences()
	{
		// apply makes the new values visible to readers of these preferences at once and writes
		// them to disk in the background.
		activity.getPreferences(Context.MODE_PRIVATE).edit()
			.putLong("lngScore", lngScore)
			.putInt("intAppReview", intAppReview)
			.apply();
	}

	public void loadads()
	{
		// Posted so the ad call always runs on the UI thread, whichever thread calls loadads.
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				HeyzapLib.showInterstitial(activity);
			}
		});
	}

	// The app's own store page.
	public void gotoReview()
	{
		openUri("market://details?id=" + activity.getPackageName());
	}

	// The publisher's apps on the store.
	public void gotoSellevoApps()
	{
		openUri("market://search?q=pub:Sellevo");
	}

	// The publisher's web site.
	public void gotoSellevo()
	{
		openUri("http://www.sellevo.com");
	}

	private void openUri(String uri)
	{
		// startActivity throws ActivityNotFoundException when no installed app handles the URI,
		// and nothing here catches it.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
	}
}
