// Stand-in for the Hikvision HCNetSDK (com.hikvision.netsdk.HCNetSDK): a simulated recorder that hands
// out play, playback and talk handles and keeps their state; playback position follows the wall clock
// over the requested span. No stream data is produced.
package com.hikvision.netsdk;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class HCNetSDK {
    static final int NET_DVR_NOINIT = 3;
    static final int NET_DVR_CHANNEL_ERROR = 4;
    static final int NET_DVR_PARAMETER_ERROR = 17;
    static final int NET_DVR_ORDER_ERROR = 12;
    static final int NET_DVR_INVALID_HANDLE = 47;
    private static final HCNetSDK INSTANCE = new HCNetSDK();

    private boolean initialized;
    private int lastError;
    /**
     * Stored but never read in this stub, so nothing waits or times out; the real SDK uses it as
     * the device connection timeout.
     */
    private int connectTimeMs = 3000;
    /**
     * Kept but never called here, whereas the real SDK reports events such as a lost device
     * connection through this callback.
     */
    private ExceptionCallBack exceptionCallBack;
    private int nextHandle;
    /** Open handles: what each is (kind) and, for playback, {startedAt, spanMillis}. */
    private final Map<Integer, String> kinds = new HashMap<>();
    private final Map<Integer, long[]> playbacks = new HashMap<>();
    private final Map<Integer, Object> callbacks = new HashMap<>();

    public static HCNetSDK getInstance() {
        return INSTANCE;
    }

    public synchronized boolean NET_DVR_Init() {
        initialized = true;
        return true;
    }

    public synchronized boolean NET_DVR_SetExceptionCallBack(ExceptionCallBack callBack) {
        exceptionCallBack = callBack;
        return true;
    }

    public synchronized boolean NET_DVR_SetConnectTime(int millis) {
        connectTimeMs = millis;
        return true;
    }

    public synchronized int NET_DVR_GetLastError() {
        return lastError;
    }

    private int fail(int error) {
        lastError = error;
        return -1;
    }

    private int open(String kind, Object callback) {
        int handle = nextHandle++;
        kinds.put(handle, kind);
        if (callback != null) callbacks.put(handle, callback);
        lastError = 0;
        return handle;
    }

    private boolean close(int handle, String kind) {
        if (!kind.equals(kinds.get(handle))) {
            lastError = NET_DVR_INVALID_HANDLE;
            return false;
        }
        kinds.remove(handle);
        callbacks.remove(handle);
        playbacks.remove(handle);
        lastError = 0;
        return true;
    }

    public synchronized int NET_DVR_RealPlay_V30(int userId, NET_DVR_CLIENTINFO info, RealPlayCallBack callBack, boolean blocked) {
        if (!initialized) return fail(NET_DVR_NOINIT);
        // Any non-negative userId passes because the stub has no login; the real SDK only accepts
        // a user ID returned by a login call.
        if (userId < 0 || info == null || info.lChannel < 1) return fail(NET_DVR_CHANNEL_ERROR);
        return open("real", callBack);
    }

    public synchronized int NET_DVR_ZeroStartPlay(int userId, NET_DVR_CLIENTINFO info, RealPlayCallBack callBack, boolean blocked) {
        // Here this behaves exactly like NET_DVR_RealPlay_V30 and gives a "real" handle, rather
        // than opening the recorder's zero-channel preview as the real SDK does.
        return NET_DVR_RealPlay_V30(userId, info, callBack, blocked);
    }

    public synchronized boolean NET_DVR_StopRealPlay(int handle) {
        return close(handle, "real");
    }

    public synchronized int NET_DVR_StartVoiceCom_MR_V30(int userId, int voiceChannel, VoiceDataCallBack callBack) {
        if (!initialized) return fail(NET_DVR_NOINIT);
        if (userId < 0 || voiceChannel < 1) return fail(NET_DVR_CHANNEL_ERROR);
        return open("voice", callBack);
    }

    public synchronized boolean NET_DVR_VoiceComSendData(int handle, byte[] buffer, int size) {
        if (!"voice".equals(kinds.get(handle)) || buffer == null || size > buffer.length) {
            lastError = "voice".equals(kinds.get(handle)) ? NET_DVR_PARAMETER_ERROR : NET_DVR_INVALID_HANDLE;
            return false;
        }
        lastError = 0;
        return true;
    }

    public synchronized boolean NET_DVR_StopVoiceCom(int handle) {
        return close(handle, "voice");
    }

    public synchronized int NET_DVR_PlayBackByTime(int userId, int channel, NET_DVR_TIME start, NET_DVR_TIME stop) {
        if (!initialized) return fail(NET_DVR_NOINIT);
        if (userId < 0 || channel < 1) return fail(NET_DVR_CHANNEL_ERROR);
        long span = millis(stop) - millis(start);
        if (span <= 0) return fail(NET_DVR_PARAMETER_ERROR);
        int handle = open("playback", null);
        playbacks.put(handle, new long[]{0, span});
        return handle;
    }

    public synchronized boolean NET_DVR_SetPlayDataCallBack(int handle, PlaybackCallBack callBack) {
        if (!"playback".equals(kinds.get(handle))) {
            lastError = NET_DVR_INVALID_HANDLE;
            return false;
        }
        if (callBack == null) callbacks.remove(handle);
        else callbacks.put(handle, callBack);
        lastError = 0;
        return true;
    }

    /** Command 1 starts the playback clock. */
    public synchronized boolean NET_DVR_PlayBackControl_V40(int handle, int command, byte[] in, int inLength, Object out) {
        long[] playback = playbacks.get(handle);
        if (playback == null) {
            lastError = NET_DVR_INVALID_HANDLE;
            return false;
        }
        // Only the start command is accepted, so commands the real SDK also takes, such as pause
        // and resume, fail here with NET_DVR_PARAMETER_ERROR.
        if (command != 1) {
            lastError = NET_DVR_PARAMETER_ERROR;
            return false;
        }
        playback[0] = System.currentTimeMillis();
        lastError = 0;
        return true;
    }

    /** Command 33 sets the conversion before the playback starts. */
    public synchronized boolean NET_DVR_PlayBackControl_V50(int handle, int command, NET_DVR_COMPRESSION_INFO_V30 info, Object out) {
        long[] playback = playbacks.get(handle);
        if (playback == null || playback[0] != 0 || command != 33 || info == null) {
            lastError = playback == null ? NET_DVR_INVALID_HANDLE : playback[0] != 0 ? NET_DVR_ORDER_ERROR : NET_DVR_PARAMETER_ERROR;
            return false;
        }
        lastError = 0;
        return true;
    }

    /** Percent of the span played so far; -1 for an unknown handle. */
    public synchronized int NET_DVR_GetPlayBackPos(int handle) {
        long[] playback = playbacks.get(handle);
        if (playback == null) return fail(NET_DVR_INVALID_HANDLE);
        if (playback[0] == 0) return 0;
        return (int) Math.min(100, (System.currentTimeMillis() - playback[0]) * 100 / playback[1]);
    }

    public synchronized boolean NET_DVR_StopPlayBack(int handle) {
        return close(handle, "playback");
    }

    private static long millis(NET_DVR_TIME time) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(time.dwYear, time.dwMonth - 1, time.dwDay, time.dwHour, time.dwMinute, time.dwSecond);
        return calendar.getTimeInMillis();
    }
}
