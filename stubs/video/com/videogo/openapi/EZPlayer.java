// Stand-in for the EZVIZ Open SDK's com.videogo.openapi.EZPlayer: live view and playback of a
// simulated camera, reported to the handler with the SDK's message codes. A camera records what
// it streams live: each live session becomes a clip that playback and the record search find.
package com.videogo.openapi;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.videogo.errorlayer.ErrorInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class EZPlayer {
    static final int MSG_REALPLAY_PLAY_SUCCESS = 102;
    static final int MSG_REALPLAY_PLAY_FAIL = 103;
    static final int MSG_REALPLAY_STOP_SUCCESS = 133;
    static final int MSG_REMOTEPLAYBACK_PLAY_FINISH = 201;
    static final int MSG_REMOTEPLAYBACK_PLAY_SUCCESS = 205;
    static final int MSG_REMOTEPLAYBACK_PLAY_FAIL = 206;
    static final int MSG_REMOTEPLAYBACK_STOP_SUCCESS = 221;

    private final EZOpenSDK sdk;
    private final String deviceSerial;
    private final int cameraNo;
    private Handler handler;
    private SurfaceHolder surfaceHolder;
    private long liveSince;
    private boolean playingBack;
    private boolean sound;
    private String recordPath;
    private long recordSince;
    private boolean released;

    EZPlayer(EZOpenSDK sdk, String deviceSerial, int cameraNo) {
        this.sdk = sdk;
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
    }

    public boolean setHandler(Handler handler) {
        this.handler = handler;
        return true;
    }

    public boolean setSurfaceHold(SurfaceHolder holder) {
        this.surfaceHolder = holder;
        return true;
    }

    private void send(int what, Object obj) {
        if (handler != null) handler.obtainMessage(what, obj).sendToTarget();
    }

    public boolean startRealPlay() {
        if (released || surfaceHolder == null) {
            send(MSG_REALPLAY_PLAY_FAIL, new ErrorInfo(400003, released ? "播放器已释放" : "没有可显示画面的窗口"));
            return false;
        }
        if (liveSince == 0) liveSince = System.currentTimeMillis();
        send(MSG_REALPLAY_PLAY_SUCCESS, null);
        return true;
    }

    public boolean stopRealPlay() {
        if (liveSince == 0) return false;
        stopLocalRecord();
        EZOpenSDK.Camera camera = sdk.camera(deviceSerial, cameraNo);
        synchronized (sdk) {
            camera.clips.add(new long[]{liveSince, System.currentTimeMillis()});
        }
        liveSince = 0;
        send(MSG_REALPLAY_STOP_SUCCESS, null);
        return true;
    }

    /** Plays back when a clip of the camera covers the start time. */
    public boolean startPlayback(Calendar start, Calendar stop) {
        boolean found = false;
        synchronized (sdk) {
            for (long[] clip : sdk.camera(deviceSerial, cameraNo).clips) {
                // The stop time is ignored; only whether some clip covers the start time matters.
                found |= clip[0] <= start.getTimeInMillis() && start.getTimeInMillis() <= clip[1];
            }
        }
        if (released || surfaceHolder == null || !found) {
            send(MSG_REMOTEPLAYBACK_PLAY_FAIL, new ErrorInfo(380061, found ? "没有可显示画面的窗口" : "该时间段没有录像"));
            return false;
        }
        // Playback never ends on its own here: no finish message is ever sent.
        playingBack = true;
        send(MSG_REMOTEPLAYBACK_PLAY_SUCCESS, null);
        return true;
    }

    public boolean stopPlayback() {
        if (!playingBack) return false;
        playingBack = false;
        send(MSG_REMOTEPLAYBACK_STOP_SUCCESS, null);
        return true;
    }

    public boolean openSound() {
        // Only the flag changes; no audio is played.
        sound = liveSince != 0 || playingBack;
        return sound;
    }

    public boolean closeSound() {
        sound = false;
        return true;
    }

    /** A frame of the picture being shown; null when nothing plays. */
    public Bitmap capturePicture() {
        if (liveSince == 0 && !playingBack) return null;
        // A blank dark-grey 640x360 frame, not the picture being played.
        Bitmap frame = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.DKGRAY);
        return frame;
    }

    public boolean startLocalRecordWithFile(String path) {
        if ((liveSince == 0 && !playingBack) || path == null) return false;
        recordPath = path;
        recordSince = System.currentTimeMillis();
        return true;
    }

    /** Writes the recording started by startLocalRecordWithFile; false when none runs or the file cannot be written. */
    public boolean stopLocalRecord() {
        if (recordPath == null) return false;
        File file = new File(recordPath);
        recordPath = null;
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file holds one text line with the serial, camera number and start and stop
            // milliseconds, not video.
            out.write((deviceSerial + "/" + cameraNo + " " + recordSince + "-" + System.currentTimeMillis()).getBytes());
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean release() {
        if (liveSince != 0) stopRealPlay();
        playingBack = false;
        released = true;
        handler = null;
        return true;
    }
}
