// Stand-in for AndEngine (GLES2 anchor-center), which no registry reached here serves: shows frames in turn, each for its
// duration in ms, as the engine ticks; without looping it stays on the last frame.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
	private long[] mFrameDurations;
	private int[] mFrames;
	private boolean mLoop, mAnimationRunning;
	private float mMillisElapsed;

	public AnimatedSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public void animate(long[] pFrameDurations, int[] pFrames, boolean pLoop) {
		mFrameDurations = pFrameDurations; mFrames = pFrames; mLoop = pLoop;
		mMillisElapsed = 0;
		mAnimationRunning = true;
		setCurrentTileIndex(pFrames[0]);
	}

	/** A negative loop count loops for ever; any other plays the frames once. */
	public void animate(long[] pFrameDurations, int[] pFrames, int pLoopCount) {
		animate(pFrameDurations, pFrames, pLoopCount < 0);
	}

	public boolean isAnimationRunning() { return mAnimationRunning; }

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (!mAnimationRunning) {
			return;
		}
		long total = 0;
		for (long duration : mFrameDurations) {
			total += duration;
		}
		mMillisElapsed += pSecondsElapsed * 1000;
		if (mMillisElapsed >= total) {
			if (!mLoop) {
				mAnimationRunning = false;
				setCurrentTileIndex(mFrames[mFrames.length - 1]);
				return;
			}
			mMillisElapsed %= total;
		}
		long end = 0;
		for (int i = 0; i < mFrames.length; i++) {
			end += mFrameDurations[i];
			if (mMillisElapsed < end) {
				setCurrentTileIndex(mFrames[i]);
				return;
			}
		}
	}
}
