/*
 * Builds the main menu scene: a background, a mute toggle, an exit button, a leaderboard button,
 * and an AndEngine menu child scene holding a single play item. Each button is a sprite with its
 * own onAreaTouched handler, and it only receives touches once it is registered as a touch area.
 * The quit, apps and review dialogs are built on demand as transparent child Scenes that slide in
 * and replace the menu child scene. Their close buttons put the menu back by reassigning the
 * stored menuChildScene, so createMenuChildScene must run before any dialog can close. The score
 * and the review flag live in the shared ResourcesManager and are read and changed by the exit and
 * review buttons.
 */
package com.sellevo.blackcherryslots.scene;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.heyzap.sdk.HeyzapLib;
import com.sellevo.blackcherryslots.base.BaseScene;
import com.sellevo.blackcherryslots.manager.ResourcesManager;
import com.sellevo.blackcherryslots.manager.SceneManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackInOut;

public class MainMenuScene extends BaseScene implements MenuScene.IOnMenuItemClickListener
{
	//---------------------------------------------
	// VARIABLES
	//---------------------------------------------
	
	private MenuScene menuChildScene;
	/**
	 * Menu item IDs run 0 to 3 and are matched in onMenuItemClicked; createMenuChildScene only
	 * adds an item with MENU_PLAY, so the other cases are reached only if items with those IDs are
	 * added.
	 */
	private final int MENU_PLAY = 0;
	private final int MENU_LEVELS = MENU_PLAY +1;
	private final int MENU_APPS = MENU_LEVELS +1;
	private final int MENU_QUIT = MENU_APPS +1;
	AnimatedSprite wheel1, wheel2, wheel3;
	//---------------------------------------------
	// CLASS LOGIC
	//---------------------------------------------

	@Override
	public void createScene()
	{
		// Children draw in attach order, so the background goes first to sit under the buttons,
		// and the menu child scene is set last so menuChildScene is assigned before anything can
		// restore it.
		createBackground();
		createMuteButton();
		createExitButton();
		createHeyZap();
		createMenuChildScene();
	}
	
	private void createHeyZap() {
		// Placed 50 units in from the camera's width and height; the touch is handled by this
		// anonymous subclass itself.
		Sprite sprHeyZap = new Sprite(resourcesManager.camera.getWidth()-50f, resourcesManager.camera.getHeight()-50f, resourcesManager.heyzap, vbom){
			@Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                // Reacts only on release, running three scale steps of 0.09, 0.07 and 0.06 seconds
                // (0.22 s total), each growing to 1.5; only the last step carries the listener
                // that submits the score.
                if (pSceneTouchEvent.isActionUp()) {
             		SequenceEntityModifier entityModifier = new SequenceEntityModifier(
                            new ScaleModifier(0.09f, 0.5f, 1.5f),
                            new ScaleModifier(0.07f, 0.8f, 1.5f),
                            new ScaleModifier(0.06f, 0.5f, 1.5f, buttonHeyZapListener));           
                    // Registered on the sprite itself, since the call resolves to the anonymous
                    // Sprite's inherited method.
                    registerEntityModifier(entityModifier);
             	}
             	// Returning true claims every touch action on the sprite, not just releases.
             	return true;
            }
        };
        attachChild(sprHeyZap);
        // Without this registration the engine never calls onAreaTouched for the sprite.
        registerTouchArea(sprHeyZap);
	}
	
	// The listener for the modifiers to the HeyZap score button
	IEntityModifier.IEntityModifierListener buttonHeyZapListener = new IEntityModifier.IEntityModifierListener() 
	{
		// Runs once the last scale step ends. The score is turned into text and used both as the
		// score value and, with " Points" appended, as the display string; a score of 1234 submits
		// "1234" and "1234 Points".
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
		{
			String txtHeyZapScore = String.valueOf(ResourcesManager.getInstance().lngScore);
        	txtHeyZapScore.trim();
			HeyzapLib.submitScore(ResourcesManager.getInstance().activity,txtHeyZapScore , txtHeyZapScore + " Points", "f67");
		}
		// Nothing happens when the animation starts; only its end matters.
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {			
		}};
	
	
	private void createMuteButton()
	{
		// The mute toggle sits 50 units in from the right edge at y 50 and uses tile 1 of the
		// shared button sheet.
		TiledSprite mMute = new TiledSprite(camera.getWidth()-50f, 50f, ResourcesManager.getInstance().buttons_region, vbom){
			@Override
            public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                // The volume flips on press rather than on release. Any master volume above 0,
                // such as 0.5, becomes 0 and the sprite is tinted gray; exactly 0 becomes 1 and
                // the tint returns to white.
                switch(pAreaTouchEvent.getAction()) {
                case TouchEvent.ACTION_DOWN:
                        // Put button down;
                        setScale(0.7f);
                        if (engine.getSoundManager().getMasterVolume()>0)
                        {
                	        setColor(0.7058823529411765f, 0.7058823529411765f, 0.7058823529411765f);
                        	engine.getSoundManager().setMasterVolume(0f);
                        }
                        else
                        {
                	        setColor(1f, 1f, 1f);
                        	engine.getSoundManager().setMasterVolume(1f);
                        }

                        // The tint is kept after release so it shows the mute state, while the
                        // scale returns to 0.5.
                        break;
                case TouchEvent.ACTION_UP:
                        // Revert button state;
                        setScale(0.5f);
                        break;
                }
                return true;
            }
		};
		// 0.5 is the resting scale, so the 0.7 on press makes the button look bigger while held.
		mMute.setScale(0.5f);
	    mMute.setCurrentTileIndex(1);
		attachChild(mMute);
	    registerTouchArea(mMute);
	}
	
	private void createExitButton()
	{
		// The exit button uses tile 7 of the same button sheet as the mute toggle.
		TiledSprite mExit = new TiledSprite(50f, 50f, ResourcesManager.getInstance().buttons_region, vbom){
			@Override
            public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                switch(pAreaTouchEvent.getAction()) {
                case TouchEvent.ACTION_DOWN:
                        // Put button down;
                	    setColor(0.7058823529411765f, 0.7058823529411765f, 0.7058823529411765f);
                        setScale(0.7f);
                    	// The score must be strictly above 50000 and the review flag still 0. A
                    	// score of 50000 gets the quit dialog; 50001 with the flag at 0 gets the
                    	// review offer. Once the review is accepted and the flag is set to 1, this
                    	// always falls through to the quit dialog.
                    	if (resourcesManager.lngScore > 50000 && resourcesManager.intAppReview == 0)
                    	{
                    		showDialogReview();
                    	}
                    	else
                    	{
                    		showDialogQuit();
                    	}

                        break;
                case TouchEvent.ACTION_UP:
                        // Revert button state;
                	    setColor(1f, 1f, 1f);
                        setScale(0.5f);
                        break;
                }
                return true;
            }
		};
		mExit.setScale(0.5f);
		mExit.setCurrentTileIndex(7);
		attachChild(mExit);
		registerTouchArea(mExit);
	}

	@Override
	public void disposeScene()
	{
	}
	//---------------------------------------------
	// INHERITED METHODS
	//---------------------------------------------
	@Override
	public void onBackKeyPressed()
	{
		// The back key always opens the quit dialog, and setChildScene replaces whichever dialog
		// or menu child is showing.
		showDialogQuit();
	}

	@Override
	public SceneManager.SceneType getSceneType()
	{
		return SceneManager.SceneType.SCENE_MENU;
	}
	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY)
	{
		// Known IDs return true, marking the click as handled; any other ID returns false.
		// MENU_APPS has no action but still counts as handled.
		boolean retValue = true;
		switch (pMenuItem.getID())
		{
		case MENU_PLAY:		
			// The click sound is started before the scene manager switches to the game scene.
			resourcesManager.sPlayOne.play();
			SceneManager.getInstance().loadGameScene(engine);
			break;
		case MENU_LEVELS:
			wheel1.animate( new long[] { 10, 20, 30, 40, 50, 60, 70, 80, 90, 100, 110, 120, 130, 140, 150, 160, 170, 180, 190, 200 }, new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8 }, 0);
			break;
		case MENU_APPS:
			break;
		case MENU_QUIT:
			showDialogQuit();
			break;
		default:
			retValue = false;
			break;
		}
		 return retValue;
	}
	
	/**
	 * AlertDialog must be built on the Android UI thread, so construction is posted with
	 * runOnUiThread rather than run on the engine thread that delivers touches. Both buttons only
	 * cancel the dialog.
	 */
	private void showDialogQuitYesNo()
	{

		ResourcesManager.getInstance().activity.runOnUiThread(new Runnable(){
			public void run(){
				AlertDialog.Builder builder1 = new AlertDialog.Builder(resourcesManager.activity);
				builder1.setMessage("Do you Really want to quit?");
				builder1.setCancelable(true);
				builder1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();

					}
				});
				builder1.setNegativeButton("No",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

				AlertDialog alert11 = builder1.create();
				alert11.show();
			}});}

	
	/**
	 * Builds the quit dialog as its own Scene. Child positions are relative to that scene: the
	 * panel is at y 0, and Yes and No are 100 units either side of the center at y -50. The whole
	 * scene is then moved up to the camera's center Y.
	 */
	private void showDialogQuit()
	{
		this.resourcesManager.sPlayThree.play();
		final Scene dialogYesNo = new Scene();
        Sprite mDialog = new Sprite(camera.getCenterX(),0,resourcesManager.dialog_region, vbom);
        dialogYesNo.attachChild(mDialog);
        
 		TiledSprite mYes = new TiledSprite(camera.getCenterX()+100, -50, ResourcesManager.getInstance().buttons_region, vbom){
			@Override
            public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                switch(pAreaTouchEvent.getAction()) {
                case TouchEvent.ACTION_DOWN:
                        // Put button down;
                        setColor(0.7058823529411765f, 0.7058823529411765f, 0.7058823529411765f);
                		setScale(1.2f);
                        // The process exits on press, not release, so the tint and scale set just
                        // above are applied in the same call as the exit.
                        System.exit(0);
                        break;
                }
                return true;
            }
		};
		dialogYesNo.attachChild(mYes);
		
 		TiledSprite mNo = new TiledSprite(camera.getCenterX()-100, -50, ResourcesManager.getInstance().buttons_region, vbom){
        @Override
        public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                switch(pAreaTouchEvent.getAction()) {
                case TouchEvent.ACTION_DOWN:
                        // Put button down;
                	    setColor(0.7058823529411765f, 0.7058823529411765f, 0.7058823529411765f);
                		setScale(1.2f);
                        break;
                case TouchEvent.ACTION_UP:
                	resourcesManager.sPlayOne.play();
                	// Replacing the child scene with the stored menu drops this dialog, which is
                	// held only by this local reference.
                	setChildScene(menuChildScene);
                        break;
                }
                return true;
        }
		};
		
		mYes.setScale(0.5f);
		mNo.setScale(0.5f);
		mYes.setCurrentTileIndex(5);
		mNo.setCurrentTileIndex(8);
		dialogYesNo.attachChild(mNo);
		dialogYesNo.registerTouchArea(mNo);
		dialogYesNo.registerTouchArea(mYes);
		
		// getHeight returns the unscaled height, so the text sits half a full-size button above
		// the dialog's origin even though the buttons are drawn at 0.5 scale.
		Text txtQuit = new Text(camera.getCenterX(), mYes.getHeight()/2f, resourcesManager.font, "Quit?", vbom);
        dialogYesNo.attachChild(txtQuit);

		
		// Animates the dialog scene's Y from 0 to the camera center over one second with a
		// back-ease, so it overshoots slightly and settles. With a center Y of 240 the panel ends
		// at 240 and the buttons at 190.
		final SequenceEntityModifier mod = new SequenceEntityModifier(new MoveYModifier(1, 0, camera.getCenterY(), EaseBackInOut.getInstance()));
		dialogYesNo.registerEntityModifier(mod);

		// With its background off, the dialog scene draws over the menu instead of clearing it.
		dialogYesNo.setBackgroundEnabled(false);
		setChildScene(dialogYesNo);
	}

	/**
	 * Builds a dialog with three touch targets: Yes opens the apps link on press, the info sprite
	 * opens a second link on release and leaves the dialog up, and No returns to the menu on
	 * release.
	 */
	private void showDialogApps()
	{
		this.resourcesManager.sPlayThree.play();
		final Scene dialogYesNo = new Scene();
        Sprite mDialog = new Sprite(camera.getCenterX(),0,resourcesManager.dialog_region, vbom);
        dialogYesNo.attachChild(mDialog);
        
 		TiledSprite mYes = new TiledSprite(camera.getCenterX()+100, -50, ResourcesManager.getInstance().buttons_region, vbom){
			@Override
            public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                switch(pAreaTouchEvent.getAction()) {
                case TouchEvent.ACTION_DOWN:
                	    setColor(0.7058823529411765f, 0.7058823529411765f, 0.7058823529411765f);
                		setScale(1.2f);
                		resourcesManager.sPlayTwo.play();
                		// The menu is restored before the link opens, so the menu is showing when
                		// the user comes back.
                		setChildScene(menuChildScene);
                		resourcesManager.gotoSellevoApps();
                        break;
                }
                return true;
            }
		};
		
		
		 // Centered horizontally at a third of its own region height, and drawn at half scale
		 // along with the buttons.
		 final Sprite mSellevoInfo = new Sprite(camera.getCenterX(),resourcesManager.sellevo_region.getHeight()/3f, resourcesManager.sellevo_region, vbom){
				@Override
	            public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pAreaTouchEvent.getAction()) {
	                case TouchEvent.ACTION_DOWN:
	                        // Put button down;
	                	    setColor(0.7058823529411765f, 0.7058823529411765f, 0.7058823529411765f);
	                		setScale(1.2f);
	                        break;
	                case TouchEvent.ACTION_UP:
	                	    setScale(1.0f);
	                	    setColor(1.0f, 1.0f, 1.0f);
	                		resourcesManager.sPlayTwo.play();
	                		resourcesManager.gotoSellevo();
	                        break;
	                }
	                return true;
	            }
			};
		
			final TiledSprite mNo = new TiledSprite(camera.getCenterX()-100, -50, ResourcesManager.getInstance().buttons_region, vbom){
		        @Override
		        public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		                switch(pAreaTouchEvent.getAction()) {
		                case TouchEvent.ACTION_DOWN:
		                        // Put button down;
		                	    setColor(0.7058823529411765f, 0.7058823529411765f, 0.7058823529411765f);
		                		setScale(1.2f);
		                        break;
		                case TouchEvent.ACTION_UP:
		                		resourcesManager.sPlayTwo.play();
		                		setChildScene(menuChildScene);
		                        break;
		                }
		                return true;
		        }
			};
			
		mSellevoInfo.setScale(0.5f);
		mYes.setScale(0.5f);
		mNo.setScale(0.5f);
		mYes.setCurrentTileIndex(5);
		mNo.setCurrentTileIndex(8);
		dialogYesNo.attachChild(mSellevoInfo);
		dialogYesNo.attachChild(mNo);
		dialogYesNo.attachChild(mYes);
		dialogYesNo.registerTouchArea(mNo);
		dialogYesNo.registerTouchArea(mSellevoInfo);
		dialogYesNo.registerTouchArea(mYes);

		
		final SequenceEntityModifier mod = new SequenceEntityModifier(new MoveYModifier(1, 0, camera.getCenterY(), EaseBackInOut.getInstance()));
		dialogYesNo.registerEntityModifier(mod);

		dialogYesNo.setBackgroundEnabled(false);
		setChildScene(dialogYesNo);
	}

	
	/**
	 * Builds the review offer shown by the exit button, with Yes, No and an apps button; No on
	 * release chains to the quit dialog, which replaces this one.
	 */
	private void showDialogReview()
	{
		this.resourcesManager.sPlayTwo.play();
		final Scene dialogYesNo = new Scene();
        Sprite mDialog = new Sprite(camera.getCenterX(),0,resourcesManager.dialog_region, vbom);
        dialogYesNo.attachChild(mDialog);
        
 		TiledSprite mYes = new TiledSprite(camera.getCenterX()+100, -50, ResourcesManager.getInstance().buttons_region, vbom){
			@Override
            public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                switch(pAreaTouchEvent.getAction()) {
                case TouchEvent.ACTION_DOWN:
                	    setColor(0.7058823529411765f, 0.7058823529411765f, 0.7058823529411765f);
                		setScale(1.2f);
                		resourcesManager.sPlayOne.play();
                		// Setting the flag to 1 stops the exit button from offering the review
                		// again, because it checks for intAppReview == 0. A score of 60000 becomes
                		// 110000 and is saved together with the flag.
                		resourcesManager.intAppReview = 1;
                		// The 50000 bonus is added before SavePreferences so that it is stored with the intAppReview flag.
                		resourcesManager.lngScore += 50000;
                		resourcesManager.SavePreferences();
                		setChildScene(menuChildScene);
                		resourcesManager.gotoReview();
                        break;
                }
                return true;
            }
		};
		
		TiledSprite mNo = new TiledSprite(camera.getCenterX()-100, -50, ResourcesManager.getInstance().buttons_region, vbom){
	        @Override
	        public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pAreaTouchEvent.getAction()) {
	                case TouchEvent.ACTION_DOWN:
	                        // Put button down;
	                	    setColor(0.7058823529411765f, 0.7058823529411765f, 0.7058823529411765f);
	                		setScale(1.2f);
	                        break;
	                case TouchEvent.ACTION_UP:
	                	resourcesManager.sPlayTwo.play();
	                	showDialogQuit();
	                        break;
	                }
	                return true;
	        }
		};
		
		// The apps button sits between Yes and No at the center and uses tile 3; it restores the
		// menu before opening the apps link.
		TiledSprite mApps = new TiledSprite(camera.getCenterX(), -50, ResourcesManager.getInstance().buttons_region, vbom){
	        @Override
	        public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                switch(pAreaTouchEvent.getAction()) {
	                case TouchEvent.ACTION_DOWN:
	                        // Put button down;
	                	    setColor(0.7058823529411765f, 0.7058823529411765f, 0.7058823529411765f);
	                		setScale(1.2f);
	                        break;
	                case TouchEvent.ACTION_UP:
	                	resourcesManager.sPlayTwo.play();
	                	setChildScene(menuChildScene);
	                	resourcesManager.gotoSellevoApps();
	                        break;
	                }
	                return true;
	        }
		};

		mYes.setScale(0.5f);
		mNo.setScale(0.5f);
		mApps.setScale(0.5f);
		// Tile indices pick frames from the shared button sheet: 5 for Yes, 8 for No and 3 for
		// apps, the same Yes and No frames as the other dialogs.
		mYes.setCurrentTileIndex(5);
		mNo.setCurrentTileIndex(8);
		mApps.setCurrentTileIndex(3);

		dialogYesNo.attachChild(mNo);
		dialogYesNo.attachChild(mYes);
		dialogYesNo.attachChild(mApps);
		dialogYesNo.registerTouchArea(mNo);
		dialogYesNo.registerTouchArea(mYes);
		dialogYesNo.registerTouchArea(mApps);
		
		// The two-line message is placed 25 units lower than the quit dialog's single line.
		Text txtQuit = new Text(camera.getCenterX(), mYes.getHeight()/2f-25, resourcesManager.font, "Rate App\nfor +50,000?", vbom);
        dialogYesNo.attachChild(txtQuit);

		
		final SequenceEntityModifier mod = new SequenceEntityModifier(new MoveYModifier(1, 0, camera.getCenterY(), EaseBackInOut.getInstance()));
		dialogYesNo.registerEntityModifier(mod);

		dialogYesNo.setBackgroundEnabled(false);
		setChildScene(dialogYesNo);
	}
	
	
	//---------------------------------------------
	// CLASS LOGIC
	//---------------------------------------------
	
	@SuppressWarnings("deprecation")
	private void createBackground()
	{
		// The sprite is placed at a fixed 400, 240, and only its size follows the camera. The
		// preDraw override turns on dithering after the default setup each frame.
		Sprite sprBackground = new Sprite(400, 240, resourcesManager.menu_background_region, vbom) {
            @Override
            protected void preDraw(GLState pGLState, Camera pCamera) {
                    super.preDraw(pGLState, pCamera);
                    pGLState.enableDither();
            }
		};
		sprBackground.setSize(camera.getWidth(), camera.getHeight());
		attachChild(sprBackground);
	}

	private void createMenuChildScene()
	{
		// The menu scene is kept in a field because every dialog close button restores the menu by
		// setting this same instance back as the child scene.
		menuChildScene = new MenuScene(camera);
		menuChildScene.setPosition(0, 0);
		
		// Select the buttons tile shown by the play menu item
		resourcesManager.buttons_region.setCurrentTileIndex(6);
		// The decorator scales the item to 1.2 while it is selected and back to 1 otherwise.
		final IMenuItem playMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_PLAY, resourcesManager.buttons_region, vbom),1.2f, 1);
		menuChildScene.addMenuItem(playMenuItem);
		// buildAnimations lays out the items already added, so it has to come after addMenuItem.
		menuChildScene.buildAnimations();
		menuChildScene.setBackgroundEnabled(false);
		// Clicks are routed to onMenuItemClicked, which dispatches on the item ID.
		menuChildScene.setOnMenuItemClickListener(this);
		setChildScene(menuChildScene);
	}

}
