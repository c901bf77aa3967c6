// Stand-in for AndEngine (GLES2 anchor-center), which no registry reached here serves: text options, unused as nothing is drawn.
package org.andengine.entity.text;

import org.andengine.util.adt.align.HorizontalAlign;

public class TextOptions {
	public TextOptions(HorizontalAlign pHorizontalAlign) {
	}
}
