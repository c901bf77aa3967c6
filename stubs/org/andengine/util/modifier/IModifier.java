// Stand-in for AndEngine (GLES2 anchor-center), which no registry reached here serves: a change over time to an item.
package org.andengine.util.modifier;

public interface IModifier<T> {
	/** Moves on by up to pSecondsElapsed and returns the seconds it used. */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();
}
