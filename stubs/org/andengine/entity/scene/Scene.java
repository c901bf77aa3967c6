// Stand-in for AndEngine (GLES2 anchor-center), which no registry reached here serves: touch areas and a child scene, which
// gets each touch first and is ticked with this scene.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final List<Entity> mTouchAreas = new ArrayList<Entity>();
	private Scene mChildScene;

	public Scene() {
		super(0, 0, 0, 0);
	}

	public void registerTouchArea(Entity pTouchArea) { mTouchAreas.add(pTouchArea); }
	public Scene getChildScene() { return mChildScene; }
	public void setChildScene(Scene pChildScene) { mChildScene = pChildScene; }
	public void clearChildScene() { mChildScene = null; }

	/** Only decides whether a background is drawn, and nothing is. */
	public void setBackgroundEnabled(boolean pEnabled) {
	}

	/** The child scene first; then this scene's areas under the point, the last registered first, until one takes it. */
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		if (mChildScene != null && mChildScene.onSceneTouchEvent(pSceneTouchEvent)) {
			return true;
		}
		for (int i = mTouchAreas.size() - 1; i >= 0; i--) {
			Entity area = mTouchAreas.get(i);
			if (area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && onAreaTouched(pSceneTouchEvent, area)) {
				return true;
			}
		}
		return false;
	}

	protected boolean onAreaTouched(TouchEvent pSceneTouchEvent, Entity pTouchArea) {
		return pTouchArea.onAreaTouched(pSceneTouchEvent, pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (mChildScene != null) {
			mChildScene.onUpdate(pSecondsElapsed);
		}
	}
}
