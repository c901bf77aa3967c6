// Stand-in for AndEngine (GLES2 anchor-center), which no registry reached here serves: the view is stretched over the camera whatever the ratio.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
	}
}
