// Stand-in for AndEngine (GLES2 anchor-center), which no registry reached here serves: nothing is rendered, so there are no textures to manage.
package org.andengine.opengl.texture;

public class TextureManager {
}
