// Stand-in for the Lechange Open SDK's com.lechange.opensdk.media.LCOpenSDK_PlayWindow: plays the
// simulated cloud's channels and clips (LechangeCloud) into a plain view; events reach the listener
// on the main thread. Return codes: 1 success, -1 failure.
package com.lechange.opensdk.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.lechange.opensdk.api.LechangeCloud;
import com.lechange.opensdk.listener.LCOpenSDK_EventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class LCOpenSDK_PlayWindow {
    private final Handler main = new Handler(Looper.getMainLooper());
    private ViewGroup container;
    private View surface;
    private int winID;
    private LCOpenSDK_EventListener listener;
    private boolean touch;
    private boolean playing;
    private boolean paused;
    private boolean audio;
    private String recordPath;
    /** The clip being played back {id, begin, end}, null for live. */
    private long[] clip;

    public void initPlayWindow(Context context, ViewGroup container, int winID) {
        this.container = container;
        this.winID = winID;
        // A plain black view stands in for the video surface the real SDK renders into; no picture
        // is ever drawn on it.
        surface = new View(context);
        surface.setBackgroundColor(Color.BLACK);
        container.addView(surface, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void uninitPlayWindow() {
        stop();
        if (container != null) container.removeView(surface);
        container = null;
    }

    public void setWindowListener(LCOpenSDK_EventListener listener) {
        this.listener = listener;
    }

    public void openTouchListener() {
        touch = true;
    }

    private void began(long[] playing) {
        this.playing = true;
        paused = false;
        clip = playing;
        main.post(() -> {
            if (listener == null) return;
            listener.onPlayBegan(winID);
            if (clip != null) listener.onPlayerTime(winID, clip[1] / 1000);
        });
    }

    private void failed() {
        main.post(() -> {
            if (listener != null) listener.onPlayerResult(winID, "1", 99);
        });
    }

    /**
     * The quality argument is ignored here; the live stream starts only when the simulated cloud
     * reports the channel online.
     */
    public void playRtspReal(String token, String deviceId, int channelId, int quality) {
        if (container == null || token == null || token.isEmpty() || !LechangeCloud.online(deviceId, channelId)) failed();
        else began(null);
    }

    public void stopRtspReal() {
        stop();
    }

    public void playCloud(String token, String deviceId, long recordId) {
        long[] found = LechangeCloud.record(deviceId, String.valueOf(recordId), true);
        if (container == null || token == null || token.isEmpty() || found == null) failed();
        else began(found);
    }

    public void stopCloud() {
        stop();
    }

    public void playRtspPlaybackByFileName(String token, String deviceId, String fileName) {
        long[] found = LechangeCloud.record(deviceId, fileName, false);
        if (container == null || token == null || token.isEmpty() || found == null) failed();
        else began(found);
    }

    public void stopRtspPlayback() {
        stop();
    }

    private void stop() {
        stopRecord();
        playing = false;
        audio = false;
        clip = null;
    }

    public int playAudio() {
        if (!playing) return -1;
        audio = true;
        return 1;
    }

    public int stopAudio() {
        if (!audio) return -1;
        audio = false;
        return 1;
    }

    public void pause() {
        paused = playing;
    }

    public void resume() {
        paused = false;
    }

    /** Moves playback to seconds after the clip's start. */
    public void seek(int seconds) {
        if (clip == null) return;
        // Only the reported time moves, clamped to the clip's end; no video is decoded or shown.
        long time = Math.min(clip[2], clip[1] + seconds * 1000L) / 1000;
        main.post(() -> {
            if (listener != null) listener.onPlayerTime(winID, time);
        });
    }

    /** Saves the picture shown as a JPEG. */
    public int snapShot(String path) {
        if (!playing) return -1;
        // The saved picture is a blank dark-grey 640x360 image, not the frame on screen.
        Bitmap frame = Bitmap.createBitmap(640, 360, Bitmap.Config.RGB_565);
        frame.eraseColor(Color.DKGRAY);
        File file = new File(path);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            return frame.compress(Bitmap.CompressFormat.JPEG, 90, out) ? 1 : -1;
        } catch (IOException e) {
            return -1;
        }
    }

    public int startRecord(String path) {
        if (!playing || recordPath != null) return -1;
        recordPath = path;
        return 1;
    }

    public int stopRecord() {
        if (recordPath == null) return -1;
        File file = new File(recordPath);
        recordPath = null;
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The recording file holds a single zero byte rather than recorded video.
            out.write(0);
            return 1;
        } catch (IOException e) {
            return -1;
        }
    }
}
