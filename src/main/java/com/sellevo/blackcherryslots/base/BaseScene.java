/*
 * Base for the game's scenes. The constructor copies engine, camera and vertex buffer manager from
 * the ResourcesManager singleton, then calls createScene. So prepareManager must have run first,
 * and a subclass's own field initializers have not yet run while its createScene executes.
 */
package com.sellevo.blackcherryslots.base;

import com.sellevo.blackcherryslots.manager.ResourcesManager;
import com.sellevo.blackcherryslots.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene
{
	protected Engine engine;
	protected Camera camera;
	protected VertexBufferObjectManager vbom;
	protected ResourcesManager resourcesManager;

	public BaseScene()
	{
		this.resourcesManager = ResourcesManager.getInstance();
		this.engine = resourcesManager.engine;
		this.camera = resourcesManager.camera;
		this.vbom = resourcesManager.vbom;
		createScene();
	}

	public abstract void createScene();

	public abstract void onBackKeyPressed();

	public abstract SceneManager.SceneType getSceneType();

	public abstract void disposeScene();
}
