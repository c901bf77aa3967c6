// Stand-in for AndEngine (GLES2 anchor-center), which no registry reached here serves: a font that is never drawn.
package org.andengine.opengl.font;

public class Font {
	public void load() {
	}
}
