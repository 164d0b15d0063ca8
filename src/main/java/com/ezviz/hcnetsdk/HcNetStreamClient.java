/*
 * Implements the stream client interface on top of HCNetSDK for live preview, time-range playback
 * and two-way voice talk, all sharing one handle field. Preview and playback callbacks forward
 * header, stream and other data to the user callback and keep the latest header. They also feed
 * stream data to an optional SystemTransform converter started with startTransform. A successful
 * preview or playback registers the client in a static map keyed by userId-handle, so the SDK
 * exception callback can find it. Several other interface methods return fixed values without
 * touching the SDK.
 */
package com.ezviz.hcnetsdk;

import com.ezviz.stream.DownloadCloudParam;
import com.ezviz.stream.EZStreamCallback;
import com.ezviz.stream.IClient;
import com.ezviz.stream.InitParam;
import com.ezviz.stream.LogUtil;
import com.ezviz.stream.SystemTransform;
import com.hik.CASClient.ST_DEV_INFO;
import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_CLIENTINFO;
import com.hikvision.netsdk.NET_DVR_COMPRESSION_INFO_V30;
import com.hikvision.netsdk.NET_DVR_TIME;
import com.hikvision.netsdk.PlaybackCallBack;
import com.hikvision.netsdk.RealPlayCallBack;
import com.hikvision.netsdk.VoiceDataCallBack;

import java.util.HashMap;
import java.util.Map;

public class HcNetStreamClient implements IClient {

    HcNetStreamParam param = null;
    EZStreamCallback callback = null;

    /**
     * A client can be built only after the SDK manager has initialized, because the next line
     * dereferences it.
     */
    HcNetSdkManager sdkManager = HcNetSdkManager.getInstance();
    HCNetSDK sdk = sdkManager.getSdk();

    /**
     * Shared by all clients and by the exception callback; keys are userId + "-" + handle.
     */
    static Map<String, HcNetStreamClient> clientsByKey = new HashMap<>();

    //<预览/回放/语音句柄
    int playHandle = -1;
    //<双线程操作，playing不需要同步，暂不加锁
    private boolean playing = false;
    private Thread playbackThread = null;

    /**
     * Copy of the latest type-1 block from preview or playback; startTransform builds the
     * converter header from it and does nothing until it is set.
     */
    byte[] streamHeader = null;

    byte[] firstOutputFrame = null;
    int firstOutputLength = 0;

    private long transformHandle = 0;
    private NET_DVR_COMPRESSION_INFO_V30 playbackConvertInfo = null;
    /**
     * Volatile so the SDK data threads see stopTransform clear it at once; feedTransformData
     * checks it together with transformHandle under feedLock.
     */
    volatile boolean transforming = false;
    /**
     * Used only so stopTransform can wait for the converter's end-of-data callback after a failed
     * stop.
     */
    Object transformLock = new Object();
    /**
     * Keeps converter input and stopTransform apart, so a handle is not stopped or released while
     * inputData runs on it.
     */
    private final Object feedLock = new Object();

    SystemTransform.OutputDataCB outputCallback = null;
    /**
     * Passed to SystemTransform.create for every converter; it forwards each output block to the
     * caller's callback and, when endFlag is 1, wakes a stopTransform waiting on transformLock.
     */
    SystemTransform.OutputDataCB transformCallback = new SystemTransform.OutputDataCB() {
        @Override
        public void onOutputData(byte[] bytes, int length, int dataType, int endFlag) {
            // 保存最近一次类型为 1 的输出数据
            if (dataType == 1) {
                firstOutputFrame = new byte[length];
                System.arraycopy(bytes, 0, firstOutputFrame, 0, length);
                firstOutputLength = length;
            }
            if (outputCallback != null) {
                outputCallback.onOutputData(bytes, length, dataType, endFlag);
            }
            if (endFlag == 1) {
                synchronized (transformLock) {
                    transformLock.notify();
                }
            }
        }
    };

    public HcNetStreamClient(HcNetStreamParam param) {
        // The object is kept by reference, so later changes to its fields apply to later start
        // calls.
        this.param = param;
        if (this.param == null) {
            throw new RuntimeException("EZHCNetStreamParam cannot be null");
        }
    }

    /**
     * 工具函数：喂实时流数据给转码器
     * @param bytes 码流数据
     * @param length 单段数据长度
     * @return 未在转码时返回 3，否则返回转码器的结果
     */
    private int feedTransformData(byte[] bytes, int length) {
        synchronized (feedLock) {
            if (transformHandle == 0 || !transforming) {
                return 3;
            }
            return SystemTransform.inputData(transformHandle, 0, bytes, length);
        }
    }

    @Override
    public int updateParam(InitParam param) {
        // 3 is the value this class returns when a call has nothing it can act on.
        return 3;
    }

    @Override
    public int inputVoiceTalkData(byte[] buffer, int length, int flag) {
        int ret = 0;
        // Needs a live handle in playHandle, normally one from startVoiceTalk.
        if (playHandle == -1) {
            return 3;
        }
        if (!sdk.NET_DVR_VoiceComSendData(playHandle, buffer, length)) {
            int err = sdk.NET_DVR_GetLastError();
            ret = sdkManager.toSdkError(err);
        }
        return ret;
    }

    @Override
    public int startVoiceTalk() {
        int ret = 0;
        // Audio received from the device is forwarded to the user callback as data type 3.
        VoiceDataCallBack callBack = new VoiceDataCallBack() {
            @Override
            public void fVoiceDataCallBack(int handle, byte[] bytes, int length, int flag) {
                if (null != callback) {
                    callback.onDataCallBack(3, bytes, length);
                }
            }
        };
        // voiceChannel, not channel, selects the talk channel; -1 means the SDK refused, and its
        // last error is mapped through toSdkError.
        playHandle = sdk.NET_DVR_StartVoiceCom_MR_V30(param.userId, param.voiceChannel, callBack);
        if (playHandle == -1) {
            int err = sdk.NET_DVR_GetLastError();
            ret = sdkManager.toSdkError(err);
        }
        return ret;
    }

    @Override
    public String startVoiceTalkV2() {
        return null;
    }

    @Override
    public int stopVoiceTalk() {
        int ret = 0;
        if (playHandle == -1) {
            return 3;
        }
        if (!sdk.NET_DVR_StopVoiceCom(playHandle)) {
            int err = sdk.NET_DVR_GetLastError();
            ret = sdkManager.toSdkError(err);
        }
        // Cleared even when the SDK stop fails, so a second call returns 3 instead of trying
        // again.
        playHandle = -1;
        return ret;
    }

    @Override
    public void release() {
        // playHandle is a playback's while playing, a preview's while this client is registered
        // under it, else a voice talk's; each stop makes its own SDK call and drops the map entry.
        if (playing) {
            // With nothing running, playHandle is -1, the map lookup misses and stopVoiceTalk
            // returns 3 without any SDK call.
            stopPlayback();
        } else if (clientsByKey.get(param.userId + "-" + playHandle) == this) {
            stopPreview();
        } else {
            stopVoiceTalk();
        }
    }

    @Override
    public int getClientType() {
        return -1;
    }

    @Override
    public int setCallback(EZStreamCallback callback) {
        // The data callbacks read this field on every delivery, so a change takes effect at once
        // and null stops delivery.
        this.callback = callback;
        return 0;
    }

    @Override
    public void setDataCallback2Java(boolean enable) {

    }

    @Override
    public String getPlayInfo() {
        return null;
    }

    @Override
    public ST_DEV_INFO getDevInfo(boolean refresh) {
        return null;
    }

    @Override
    public int startPreview() {
        int ret = 0;
        // Runs on SDK threads: type 1 is copied into streamHeader for startTransform, type 2 is
        // also fed to an active converter, and other types are dropped; nothing happens at all,
        // header capture included, while no user callback is set.
        RealPlayCallBack dataCallback = new RealPlayCallBack() {
            @Override
            public void fRealDataCallBack(int handle, int type, byte[] bytes, int length) {
                if (callback != null) {
                    int streamType = -1;
                    if (type == 1) {
                        streamType = 1;
                        streamHeader = new byte[length];
                        System.arraycopy(bytes, 0, streamHeader, 0, length);
                    } else if (type == 2) {
                        streamType = 2;
                        // 转码时输送数据到转码器
                        feedTransformData(bytes, length);
                    } else if (type == 3) {
                        streamType = 3;
                    }
                    if (streamType != -1) {
                        callback.onDataCallBack(streamType, bytes, length);
                    }
                }
            }
        };
        NET_DVR_CLIENTINFO clientinfo = new NET_DVR_CLIENTINFO();
        // This path uses the SDK's zero-channel call with lChannel fixed at 1 and link mode 0;
        // param.linkMode is not read here.
        if (param.channel == 0) {//零通道
            clientinfo.lChannel = 1;
            clientinfo.lLinkMode = 0;
            playHandle = sdk.NET_DVR_ZeroStartPlay(param.userId, clientinfo, dataCallback, true);
        } else {
            clientinfo.lChannel = param.channel;
            // linkMode 1 selects SDK link mode 0; any other value, including the default 0,
            // selects Integer.MIN_VALUE.
            if (param.linkMode == 1) {
                clientinfo.lLinkMode = 0;
            } else {
                clientinfo.lLinkMode = Integer.MIN_VALUE;
            }
            playHandle = sdk.NET_DVR_RealPlay_V30(param.userId, clientinfo, dataCallback, true);
        }
        if (playHandle == -1) {
            int err = sdk.NET_DVR_GetLastError();
            ret = sdkManager.toSdkError(err);
        } else {
            // Registering lets the exception callback report errors for this handle to this
            // client, and lets release tell a preview apart from voice talk.
            clientsByKey.put(param.userId + "-" + playHandle, this);
        }
        return ret;
    }

    @Override
    public int stopPreview() {
        // Starts at 3 so that a call with no handle reports nothing to stop; with a handle, the
        // map entry is removed and the field cleared whether or not the SDK stop succeeds.
        int ret = 3;
        if (playHandle != -1) {
            if (!sdk.NET_DVR_StopRealPlay(playHandle)) {
                int err = sdk.NET_DVR_GetLastError();
                ret = sdkManager.toSdkError(err);
            } else {
                ret = 0;
            }
            clientsByKey.remove(param.userId + "-" + playHandle);
            playHandle = -1;
        }
        return ret;
    }

    @Override
    public int startPlayback(String begTime, String endTime, String extraParam) {
        // 2 is returned for time strings shorter than the 14 characters of yyyyMMddHHmmss or ones
        // that fillTime cannot parse; SDK failures return toSdkError codes instead.
        int ret = 2;

        if (begTime == null || begTime.length() < "yyyyMMddHHmmss".length() ||
                endTime == null || endTime.length() < "yyyyMMddHHmmss".length()) {
            return ret;
        }

        // Same routing as the preview callback; it is attached only after the playback handle
        // exists.
        PlaybackCallBack playbackCallBack = new PlaybackCallBack() {
            @Override
            public void fPlayDataCallBack(int handle, int type, byte[] bytes, int length) {
                if (callback != null) {
                    int streamType = -1;
                    if (type == 1) {
                        streamType = 1;
                        streamHeader = new byte[length];
                        System.arraycopy(bytes, 0, streamHeader, 0, length);
                    } else if (type == 2) {
                        streamType = 2;
                        // 转码时输送数据到转码器
                        feedTransformData(bytes, length);
                    } else if (type == 3) {
                        streamType = 3;
                    }
                    if (streamType != -1) {
                        callback.onDataCallBack(streamType, bytes, length);
                    }
                }
            }
        };

        NET_DVR_TIME beginTime = new NET_DVR_TIME();
        NET_DVR_TIME finishTime = new NET_DVR_TIME();
        if (!sdkManager.fillTime(begTime, beginTime) || !sdkManager.fillTime(endTime, finishTime)) {
            return ret;
        }
        // Both times are parsed before this call, so bad input never opens an SDK session.
        playHandle = sdk.NET_DVR_PlayBackByTime(param.userId, param.channel, beginTime, finishTime);
        if (playHandle == -1) {
            ret = sdkManager.toSdkError(sdk.NET_DVR_GetLastError());
            return ret;
        }

        if (!sdk.NET_DVR_SetPlayDataCallBack(playHandle, playbackCallBack)) {
            ret = sdkManager.toSdkError(sdk.NET_DVR_GetLastError());
            // Every failure after the handle opens stops playback and resets playHandle, so no
            // half-started session is left in the field.
            sdk.NET_DVR_StopPlayBack(playHandle);
            playHandle = -1;
            return ret;
        }

        // 针对回放转码情况，在 NET_DVR_PlayBackByTime 之后、NET_DVR_PlayBackControl_V40(开始) 之前设置转码参数
        if (playbackConvertInfo != null
                && !HCNetSDK.getInstance().NET_DVR_PlayBackControl_V50(playHandle, 33, playbackConvertInfo, null)) {
            // Reached only when a setting was given through setPlaybackConvert and the SDK
            // rejected it; with no setting, the else branch sets ret to 0.
            ret = sdkManager.toSdkError(sdk.NET_DVR_GetLastError());
            HCNetSDK.getInstance().NET_DVR_StopPlayBack(playHandle);
            playHandle = -1;
            return ret;
        } else {
            ret = 0;
        }
        if (!sdk.NET_DVR_PlayBackControl_V40(playHandle, 1, null, 0, null)) {
            ret = sdkManager.toSdkError(sdk.NET_DVR_GetLastError());
            sdk.NET_DVR_SetPlayDataCallBack(playHandle, null);
            sdk.NET_DVR_StopPlayBack(playHandle);
            playHandle = -1;
            return ret;
        } else {
            // The client is registered and playing is set only after the start call succeeds.
            clientsByKey.put(param.userId + "-" + playHandle, this);
            playing = true;
        }
        // A poller is started only if none is alive; an old poller still running carries on for
        // the new session, because it reads playHandle and playing again each second.
        if (playbackThread == null || !playbackThread.isAlive()) {
            playbackThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // 每秒查询一次回放进度，到 100 时通知回放结束
                    while (playHandle > -1 && playing) {
                        int pos = sdk.NET_DVR_GetPlayBackPos(playHandle);
                        // Position 100 produces a single type-100 data callback with no bytes and
                        // ends the thread; stopPlayback ends it by clearing playing, within about
                        // a second.
                        if (pos == 100 && callback != null) {
                            callback.onDataCallBack(100, null, 0);
                            break;
                        }
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            break;
                        }
                    }
                }
            });
            playbackThread.start();
        }
        return ret;
    }

    @Override
    public int stopPlayback() {
        int ret = 0;
        if (playHandle == -1) {
            return 3;
        }
        // Cleared before the SDK stop so the poller exits at its next check instead of querying a
        // stopped handle.
        playing = false;
        if (!sdk.NET_DVR_StopPlayBack(playHandle)) {
            int err = sdk.NET_DVR_GetLastError();
            ret = sdkManager.toSdkError(err);
        }
        // Removed whether or not the SDK stop succeeded, as in stopPreview.
        clientsByKey.remove(param.userId + "-" + playHandle);
        playHandle = -1;
        return ret;
    }

    @Override
    public int setPlaybackRate(int rate) {
        return 0;
    }

    @Override
    public void setPlayPort(int port) {

    }

    @Override
    public int startDownloadFromCloud(DownloadCloudParam downloadCloudParam) {
        return 3;
    }

    @Override
    public int stopDownloadFromCloud() {
        return 3;
    }

    /**
     * 必须在回放之前调用 @startPlayback
     */
    @Override
    public void setPlaybackConvert(NET_DVR_COMPRESSION_INFO_V30 info) {
        // Only stored: it applies from the next startPlayback on, stays for later playbacks until
        // replaced, and null turns conversion off.
        playbackConvertInfo = info;
    }

    @Override
    public boolean startTransform(int type, byte[] encryptKey, SystemTransform.OutputDataCB callback) {
        boolean ret = false;
        // Without a captured header no converter is created and false is returned, so a preview or
        // playback must have delivered a type-1 block first.
        if (streamHeader != null) {

            if (transformHandle != 0) {
                // Any previous converter is stopped and released first, so each client holds at
                // most one handle.
                stopTransform();
            }
            byte[] header = SystemTransform.getHeaderForRecording(streamHeader, type);
            transformHandle = SystemTransform.create(header,
                    header.length,
                    type, transformCallback);
            if (0 != transformHandle) {
                // The key length is given in bits, so a 16-byte key is passed as 128; if setting
                // it fails, the new handle is released and false is returned.
                if (encryptKey != null && SystemTransform.setEncryptKey(transformHandle, 1, encryptKey, encryptKey.length * 8) != 0) {
                    if (SystemTransform.release(transformHandle) != 0) {
                        LogUtil.d("EZHCNetClient", "StreamConvert Release fail");
                    }
                    transformHandle = 0;
                } else {
                    if (SystemTransform.start(transformHandle) != 0) {
                        if (SystemTransform.release(transformHandle) != 0) {
                            LogUtil.d("EZHCNetClient", "StreamConvert Release fail");
                        }
                        transformHandle = 0;
                        LogUtil.d("EZHCNetClient", "mStreamConvert.Start fail");
                    } else {
                        // The output callback is set before transforming becomes true, so data fed
                        // from then on already finds it.
                        this.outputCallback = callback;
                        // 开始转码
                        transforming = true;
                        ret = true;
                    }
                }
            }
        }
        return ret;
    }

    @Override
    public void stopTransform() {
        // Cleared first so that from here on feedTransformData returns 3 instead of passing data
        // to the converter.
        transforming = false;
        // Waits for a feed already in progress to return before the handle is touched.
        synchronized (feedLock) {
        }
        if (transformHandle != 0) {
            // On a failed stop it waits up to 500 ms for the end-of-data notify; the handle is
            // released and zeroed either way.
            if (SystemTransform.stop(transformHandle) != 0) {
                LogUtil.d("EZHCNetClient", "StreamConvert Stop fail,wati 500ms");
                synchronized (transformLock) {
                    try {
                        transformLock.wait(500); // 等待转码数据回调
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (SystemTransform.release(transformHandle) != 0) {
                LogUtil.d("EZHCNetClient", "StreamConvert Release fail");
            }
            transformHandle = 0;
        }
        // The caller's callback is dropped even when no converter existed.
        outputCallback = null;
    }
}
