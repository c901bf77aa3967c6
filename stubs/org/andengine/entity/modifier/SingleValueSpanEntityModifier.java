// Stand-in for AndEngine (GLES2 anchor-center), which no registry reached here serves: one value taken from "from" to "to"
// over a duration, eased or linear, with the listener told when it starts and when it finishes.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.EaseBackInOut;

public abstract class SingleValueSpanEntityModifier implements IEntityModifier {
	private final float mDuration, mFromValue, mToValue;
	private final IEntityModifierListener mListener;
	private final EaseBackInOut mEase;
	private float mSecondsElapsed = -1;

	protected SingleValueSpanEntityModifier(float pDuration, float pFromValue, float pToValue, IEntityModifierListener pListener, EaseBackInOut pEase) {
		mDuration = pDuration; mFromValue = pFromValue; mToValue = pToValue; mListener = pListener; mEase = pEase;
	}

	protected abstract void onSetValue(IEntity pItem, float pValue);

	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (isFinished()) {
			return 0;
		}
		if (mSecondsElapsed < 0) {
			mSecondsElapsed = 0;
			if (mListener != null) {
				mListener.onModifierStarted(this, pItem);
			}
		}
		float used = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
		mSecondsElapsed += used;
		float percentage = mEase == null ? mSecondsElapsed / mDuration : mEase.getPercentage(mSecondsElapsed, mDuration);
		onSetValue(pItem, mFromValue + (mToValue - mFromValue) * percentage);
		if (isFinished() && mListener != null) {
			mListener.onModifierFinished(this, pItem);
		}
		return used;
	}

	public boolean isFinished() { return mSecondsElapsed >= mDuration; }
}
