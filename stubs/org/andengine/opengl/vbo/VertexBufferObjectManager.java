// Stand-in for AndEngine (GLES2 anchor-center), which no registry reached here serves: nothing is rendered, so there are no buffers.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
