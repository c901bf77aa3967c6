// Stand-in for AndEngine (GLES2 anchor-center), which no registry reached here serves: one SoundPool and a master volume.
package org.andengine.audio.sound;

import android.media.SoundPool;

public class SoundManager {
	private final SoundPool mSoundPool = new SoundPool.Builder().setMaxStreams(5).build();
	private float mMasterVolume = 1;

	public SoundPool getSoundPool() { return mSoundPool; }
	public float getMasterVolume() { return mMasterVolume; }
	public void setMasterVolume(float pMasterVolume) { mMasterVolume = pMasterVolume; }
}
