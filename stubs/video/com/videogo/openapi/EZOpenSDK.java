// Stand-in for the EZVIZ Open SDK's com.videogo.openapi.EZOpenSDK: keeps the simulated cameras
// (created on first use of a serial), their clips, firmware and video level.
package com.videogo.openapi;

import android.app.Application;
import android.util.Log;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.openapi.bean.EZDeviceVersion;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EZOpenSDK {
    private static final EZOpenSDK INSTANCE = new EZOpenSDK();
    private static boolean showLog;
    private static boolean p2p;
    private Application application;
    private String appKey;
    private String accessToken;
    private final Map<String, Camera> cameras = new HashMap<>();

    /** One camera of a device, as the SDK sees it. */
    static class Camera {
        final List<long[]> clips = new ArrayList<>();
        int videoLevel = 1;
    }

    public static void showSDKLog(boolean show) {
        showLog = show;
    }

    public static void enableP2P(boolean enable) {
        p2p = enable;
    }

    /**
     * Only stores the application and key and always reports success; no native library is loaded.
     */
    public static boolean initLib(Application application, String appKey) {
        INSTANCE.application = application;
        INSTANCE.appKey = appKey;
        if (showLog) Log.d("EZOpenSDK", "initLib appKey=" + appKey + " p2p=" + p2p);
        return true;
    }

    public static EZOpenSDK getInstance() {
        return INSTANCE;
    }

    /**
     * The token is kept, but no call here ever checks it.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    synchronized Camera camera(String deviceSerial, int cameraNo) {
        String key = deviceSerial + "/" + cameraNo;
        Camera camera = cameras.get(key);
        if (camera == null) {
            camera = new Camera();
            cameras.put(key, camera);
        }
        return camera;
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        if (deviceSerial == null || deviceSerial.isEmpty()) return null;
        return new EZPlayer(this, deviceSerial, cameraNo);
    }

    public boolean releasePlayer(EZPlayer player) {
        if (player == null) return false;
        player.release();
        return true;
    }

    /** The clips of the camera that overlap [start, end], oldest first. */
    public List<EZDeviceRecordFile> searchRecordFileFromDevice(String deviceSerial, int cameraNo, Calendar start, Calendar end)
            throws BaseException {
        if (start.after(end)) throw new BaseException("开始时间晚于结束时间", 400);
        List<EZDeviceRecordFile> files = new ArrayList<>();
        Camera camera = camera(deviceSerial, cameraNo);
        synchronized (this) {
            // Clips come from this process's own live sessions, not from the camera's storage.
            for (long[] clip : camera.clips) {
                if (clip[1] >= start.getTimeInMillis() && clip[0] <= end.getTimeInMillis()) {
                    files.add(new EZDeviceRecordFile(calendar(clip[0]), calendar(clip[1])));
                }
            }
        }
        return files;
    }

    public boolean setVideoLevel(String deviceSerial, int cameraNo, int videoLevel) throws BaseException {
        if (videoLevel < 0 || videoLevel > 2) throw new BaseException("清晰度无效: " + videoLevel, 400);
        camera(deviceSerial, cameraNo).videoLevel = videoLevel;
        return true;
    }

    public EZDeviceVersion getDeviceVersion(String deviceSerial) throws BaseException {
        if (deviceSerial == null || deviceSerial.isEmpty()) throw new BaseException("设备序列号为空", 400);
        // Always the same fixed version, whatever the serial.
        return new EZDeviceVersion("V5.5.0 build 180106");
    }

    private static Calendar calendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }
}
