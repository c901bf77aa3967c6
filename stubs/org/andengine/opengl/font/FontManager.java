// Stand-in for AndEngine (GLES2 anchor-center), which no registry reached here serves: nothing is rendered, so there are no fonts to manage.
package org.andengine.opengl.font;

public class FontManager {
}
