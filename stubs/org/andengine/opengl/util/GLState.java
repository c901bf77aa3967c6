// Stand-in for AndEngine (GLES2 anchor-center), which no registry reached here serves: nothing is rendered, so there is no GL state to change.
package org.andengine.opengl.util;

public class GLState {
	public void enableDither() {
	}
}
