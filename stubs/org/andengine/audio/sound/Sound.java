// Stand-in for AndEngine (GLES2 anchor-center), which no registry reached here serves: a loaded sound played at the master volume.
package org.andengine.audio.sound;

public class Sound {
	private final SoundManager mSoundManager;
	private final int mSoundID;

	public Sound(SoundManager pSoundManager, int pSoundID) {
		mSoundManager = pSoundManager;
		mSoundID = pSoundID;
	}

	public void play() {
		float volume = mSoundManager.getMasterVolume();
		mSoundManager.getSoundPool().play(mSoundID, volume, volume, 1, 0, 1);
	}
}
