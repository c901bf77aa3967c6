// Stand-in for AndEngine (GLES2 anchor-center), which no registry reached here serves: an item of a MenuScene.
package org.andengine.entity.scene.menu.item;

public interface IMenuItem {
	int getID();
	float getWidth();
	float getHeight();
	void onSelected();
	void onUnselected();
}
