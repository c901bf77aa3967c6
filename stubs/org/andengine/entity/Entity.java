// Stand-in for AndEngine (GLES2 anchor-center), which no registry reached here serves: position (anchor at the centre, y up,
// relative to the parent), size, scale, rotation, colour, children, modifiers and update handlers; nothing is drawn.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

public class Entity implements IEntity {
	private float mX, mY, mWidth, mHeight, mScale = 1, mRotation, mRed = 1, mGreen = 1, mBlue = 1, mAnchorX = 0.5f, mAnchorY = 0.5f;
	private Entity mParent;
	private final List<Entity> mChildren = new ArrayList<Entity>();
	private final List<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Entity(float pX, float pY, float pWidth, float pHeight) {
		mX = pX; mY = pY; mWidth = pWidth; mHeight = pHeight;
	}

	public float getY() { return mY; }
	public void setY(float pY) { mY = pY; }
	public void setPosition(float pX, float pY) { mX = pX; mY = pY; }
	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public void setSize(float pWidth, float pHeight) { mWidth = pWidth; mHeight = pHeight; }
	public void setScale(float pScale) { mScale = pScale; }
	public void setRotation(float pRotation) { mRotation = pRotation; }
	public float getRed() { return mRed; }
	public void setColor(float pRed, float pGreen, float pBlue) { mRed = pRed; mGreen = pGreen; mBlue = pBlue; }
	public void setAnchorCenter(float pAnchorX, float pAnchorY) { mAnchorX = pAnchorX; mAnchorY = pAnchorY; }

	public void attachChild(Entity pEntity) {
		// Unlike AndEngine, which throws when the child already has a parent, this stub re-parents
		// the child and leaves it in the old parent's list.
		pEntity.mParent = this;
		mChildren.add(pEntity);
	}

	public int getChildCount() { return mChildren.size(); }
	public Entity getChildByIndex(int pIndex) { return mChildren.get(pIndex); }
	public void registerEntityModifier(IEntityModifier pEntityModifier) { mEntityModifiers.add(pEntityModifier); }
	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }

	/** One engine tick: modifiers first, then update handlers, then the children. */
	public void onUpdate(float pSecondsElapsed) {
		for (int i = 0; i < mEntityModifiers.size(); i++) {
			IEntityModifier modifier = mEntityModifiers.get(i);
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				mEntityModifiers.remove(i--);
			}
		}
		for (int i = 0; i < mUpdateHandlers.size(); i++) {
			mUpdateHandlers.get(i).onUpdate(pSecondsElapsed);
		}
		for (int i = 0; i < mChildren.size(); i++) {
			mChildren.get(i).onUpdate(pSecondsElapsed);
		}
	}

	/** Whether the scene point lies on this entity, scaled about its anchor; parents only add their position. */
	public boolean contains(float pX, float pY) {
		// Rotation from setRotation plays no part here, whereas AndEngine tests the point against
		// the fully transformed shape.
		float left = mX - mWidth * mScale * mAnchorX, bottom = mY - mHeight * mScale * mAnchorY;
		for (Entity parent = mParent; parent != null; parent = parent.mParent) {
			left += parent.mX;
			bottom += parent.mY;
		}
		return pX >= left && pX <= left + mWidth * mScale && pY >= bottom && pY <= bottom + mHeight * mScale;
	}

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	protected void preDraw(GLState pGLState, Camera pCamera) {
	}
}
