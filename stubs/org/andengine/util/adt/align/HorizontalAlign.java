// Stand-in for AndEngine (GLES2 anchor-center), which no registry reached here serves: text alignment.
package org.andengine.util.adt.align;

public enum HorizontalAlign { LEFT }
