/*
 * Starts the game on the engine with a fixed 800x480 landscape camera, then loads what the game
 * needs and shows the menu. SimpleBaseGameActivity calls onCreateEngineOptions, onCreateResources
 * and onCreateScene in that order. That order lets the camera exist before ResourcesManager is
 * prepared, and lets resources load before any scene reads them. The back key is routed to
 * whichever scene SceneManager last recorded as current.
 */
package com.sellevo.blackcherryslots;

import android.view.KeyEvent;

import com.sellevo.blackcherryslots.manager.ResourcesManager;
import com.sellevo.blackcherryslots.manager.SceneManager;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class GameActivity extends SimpleBaseGameActivity
{
	// The scenes lay themselves out on an 800x480 camera.
	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 480;
	private Camera camera;

	@Override
	public EngineOptions onCreateEngineOptions()
	{
		camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
	}

	@Override
	protected void onCreateResources()
	{
		ResourcesManager.prepareManager(mEngine, this, camera, mEngine.getVertexBufferObjectManager());
		ResourcesManager.getInstance().loadResources();
	}

	@Override
	protected Scene onCreateScene()
	{
		return SceneManager.getInstance().createMenuScene();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key goes to the current scene; it is consumed so the app stays open.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// This is non-null only because onCreateScene set it through createMenuScene.
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
