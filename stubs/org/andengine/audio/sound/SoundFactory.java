// Stand-in for AndEngine (GLES2 anchor-center), which no registry reached here serves: sounds loaded from raw resources.
package org.andengine.audio.sound;

import android.content.Context;

public class SoundFactory {
	public static Sound createSoundFromResource(SoundManager pSoundManager, Context pContext, int pSoundResID) {
		return new Sound(pSoundManager, pSoundManager.getSoundPool().load(pContext, pSoundResID, 1));
	}
}
