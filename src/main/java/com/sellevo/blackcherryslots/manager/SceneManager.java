/*
 * Tracks which BaseScene is current so the activity can route the back key to it. The menu scene
 * is built once by createMenuScene and reused by loadMenuScene. Each loadGameScene builds a new
 * GameScene. setScene records the scene and hands it to the engine.
 */
package com.sellevo.blackcherryslots.manager;

import com.sellevo.blackcherryslots.base.BaseScene;
import com.sellevo.blackcherryslots.scene.GameScene;
import com.sellevo.blackcherryslots.scene.MainMenuScene;

import org.andengine.engine.Engine;

public class SceneManager
{
	private static final SceneManager INSTANCE = new SceneManager();

	private BaseScene menuScene;
	private BaseScene currentScene;

	public enum SceneType
	{
		SCENE_MENU,
	}

	public static SceneManager getInstance()
	{
		return INSTANCE;
	}

	public BaseScene getCurrentScene()
	{
		return currentScene;
	}

	public BaseScene createMenuScene()
	{
		menuScene = new MainMenuScene();
		currentScene = menuScene;
		return menuScene;
	}

	public void loadGameScene(final Engine mEngine)
	{
		setScene(mEngine, new GameScene());
	}

	public void loadMenuScene(final Engine mEngine)
	{
		setScene(mEngine, menuScene);
	}

	private void setScene(Engine mEngine, BaseScene scene)
	{
		currentScene = scene;
		mEngine.setScene(scene);
	}
}
