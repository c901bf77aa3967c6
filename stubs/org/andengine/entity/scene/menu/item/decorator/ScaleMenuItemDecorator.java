// Stand-in for AndEngine (GLES2 anchor-center), which no registry reached here serves: a menu item that is scaled up while
// it is pressed; it takes the decorated item's size and ID.
package org.andengine.entity.scene.menu.item.decorator;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.menu.item.IMenuItem;

public class ScaleMenuItemDecorator extends Entity implements IMenuItem {
	private final IMenuItem mMenuItem;
	private final float mSelectedScale, mUnselectedScale;

	public ScaleMenuItemDecorator(IMenuItem pMenuItem, float pSelectedScale, float pUnselectedScale) {
		super(0, 0, pMenuItem.getWidth(), pMenuItem.getHeight());
		mMenuItem = pMenuItem; mSelectedScale = pSelectedScale; mUnselectedScale = pUnselectedScale;
		setScale(pUnselectedScale);
	}

	public int getID() { return mMenuItem.getID(); }
	public void onSelected() { setScale(mSelectedScale); }
	public void onUnselected() { setScale(mUnselectedScale); }
}
