/*
 * Carries the loop count requested in SoundPlayer.playSound into SoundPool's load-complete
 * callback, whose parameters have no place for it, and hands the loaded sample back to
 * SoundPlayer.playLoadedSound to start playback.
 */
package com.dalbenix.smartkeyphone.util;

import android.media.SoundPool;

final class LoadCompleteListener implements SoundPool.OnLoadCompleteListener {
    private final SoundPlayer player;
    private final int loop;

    private LoadCompleteListener (SoundPlayer player, int loop) {
        this.player = player;
        this.loop = loop;
    }

    public static SoundPool.OnLoadCompleteListener create(SoundPlayer player, int loop) {
        return new LoadCompleteListener(player, loop);
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        player.playLoadedSound(loop, soundPool, sampleId, status);
    }
}
