// Stand-in for AndEngine (GLES2 anchor-center), which no registry reached here serves: called on every engine tick.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
	void reset();
}
