/*
 * Plays one media source at a time. play releases any earlier player, then prepares the new one
 * asynchronously and starts it once prepared.
 */
package com.renvafen.widget;

import android.media.MediaPlayer;

/**
 * 播放一段媒体（本地路径或网址），stop 停止并释放
 */
public class PlaybackHelper {

    private MediaPlayer player;

    public void play(String source) throws java.io.IOException {
        stop();
        player = new MediaPlayer();
        // If this throws, the new player is already held in the field, so a later stop releases
        // it.
        player.setDataSource(source);
        player.setOnPreparedListener(MediaPlayer::start);
        player.prepareAsync();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
