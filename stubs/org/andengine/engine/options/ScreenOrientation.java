// Stand-in for AndEngine (GLES2 anchor-center), which no registry reached here serves: the orientation the activity asks for.
package org.andengine.engine.options;

public enum ScreenOrientation { LANDSCAPE_FIXED }
