// Stand-in for AndEngine (GLES2 anchor-center), which no registry reached here serves: the back-in-out ease, overshooting at both ends.
package org.andengine.util.modifier.ease;

public class EaseBackInOut {
	private static final float OVERSHOOT = 1.70158f * 1.525f;
	private static final EaseBackInOut INSTANCE = new EaseBackInOut();

	public static EaseBackInOut getInstance() { return INSTANCE; }

	public float getPercentage(float pSecondsElapsed, float pDuration) {
		float p = 2 * pSecondsElapsed / pDuration;
		if (p < 1) {
			return 0.5f * p * p * ((OVERSHOOT + 1) * p - OVERSHOOT);
		}
		p -= 2;
		return 0.5f * (p * p * ((OVERSHOOT + 1) * p + OVERSHOOT) + 2);
	}
}
