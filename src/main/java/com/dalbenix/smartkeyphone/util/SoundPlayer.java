/*
 * Plays one raw sound resource at a time through a shared SoundPool of up to six music streams.
 * playSound stops the current stream and starts an asynchronous load. When loading finishes,
 * LoadCompleteListener calls playLoadedSound, which plays the sample, stores its stream id for
 * stopSound and unloads the sample.
 */
package com.dalbenix.smartkeyphone.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.dalbenix.smartkeyphone.YDJApplication;

public class SoundPlayer {

    private static SoundPlayer instance;

    private SoundPool soundPool = new SoundPool( 6 , AudioManager.STREAM_MUSIC , 0 );
    private AudioManager audioManager ;
    private int streamId ;

    public static SoundPlayer getInstance(Context context){
        synchronized ( SoundPlayer.class ){
            if ( instance == null ){
                instance = new SoundPlayer( context.getApplicationContext() ) ;
            }
            return instance ;
        }
    }

    private SoundPlayer(Context context){
        audioManager = (AudioManager) context.getSystemService(
                Context.AUDIO_SERVICE);
    }

    public void stopSound(){
        if ( soundPool != null ){
            try {
                soundPool.pause( streamId ) ;
                soundPool.stop( streamId );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * loop is passed on to SoundPool.play, where 0 plays the sound once and -1 repeats it until it
     * is stopped.
     */
    public void playSound(int rawId, final int loop) {
        if ( soundPool != null ){
            try {
                stopSound();
                soundPool.load( YDJApplication.getInstance(), rawId, 1);
                soundPool.setOnLoadCompleteListener( LoadCompleteListener.create(this, loop));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    void playLoadedSound(int loop, SoundPool soundPool,
                         int sampleId, int status) {
        float volume = (float) audioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolume = (float) audioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The volume follows the media stream's setting and is then doubled: at level 5 of 15 the
        // ratio is 0.33, and 0.67 is passed for each channel.
        float value = volume / maxVolume;
        streamId = soundPool.play(sampleId, value * 2, value * 2, 1, loop, 1f);
        soundPool.unload( sampleId );
    }

}
