// Stand-in for AndEngine (GLES2 anchor-center), which no registry reached here serves: menu items stacked at the camera's
// centre; a press selects an item and its release clicks it.
package org.andengine.entity.scene.menu;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

/**
 * Stacks the items from the top, centred on the camera, in buildAnimations itself, since no menu
 * animator is used; a press selects the item under it, and its release unselects it and asks the
 * listener.
 */
public class MenuScene extends Scene {
	private final Camera mCamera;
	private final List<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
	private IOnMenuItemClickListener mOnMenuItemClickListener;

	public MenuScene(Camera pCamera) {
		mCamera = pCamera;
	}

	public void addMenuItem(IMenuItem pMenuItem) {
		mMenuItems.add(pMenuItem);
		attachChild((Entity) pMenuItem);
		registerTouchArea((Entity) pMenuItem);
	}

	public void buildAnimations() {
		float top = 0;
		for (IMenuItem item : mMenuItems) {
			top += item.getHeight() / 2;
		}
		top += mCamera.getCenterY();
		for (IMenuItem item : mMenuItems) {
			((Entity) item).setPosition(mCamera.getCenterX(), top - item.getHeight() / 2);
			top -= item.getHeight();
		}
	}

	public void setOnMenuItemClickListener(IOnMenuItemClickListener pOnMenuItemClickListener) {
		mOnMenuItemClickListener = pOnMenuItemClickListener;
	}

	@Override
	protected boolean onAreaTouched(TouchEvent pSceneTouchEvent, Entity pTouchArea) {
		IMenuItem item = (IMenuItem) pTouchArea;
		if (pSceneTouchEvent.isActionDown()) {
			item.onSelected();
		} else if (pSceneTouchEvent.isActionUp()) {
			item.onUnselected();
			return mOnMenuItemClickListener != null && mOnMenuItemClickListener.onMenuItemClicked(this, item, pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		}
		return true;
	}

	public interface IOnMenuItemClickListener {
		boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
	}
}
