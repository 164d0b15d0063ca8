/*
 * Exercises HcNetStreamClient against the recorder SDK's classes: starting and stopping playback,
 * preview and voice talk, the static clientsByKey registry, the codes the client returns, and how
 * HcNetExceptionCallback routes device exceptions. The registry holds running clients under
 * "userId-playHandle" and drops them on stop or release. Return codes follow the scheme shown
 * here: 0 for success, small codes such as 2 and 3 from the client's own checks, and 50000 plus
 * the SDK's last error when the SDK refuses.
 */
package com.ezviz.hcnetsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.hikvision.netsdk.NET_DVR_TIME;
import com.ezviz.stream.EZStreamCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

// A plain Application until YDJApplication is in the build.
@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class HcNetStreamClientTest {

    /**
     * Only the user id and channel vary between tests; the voice channel is always 1.
     */
    private static HcNetStreamParam param(int userId, int channel) {
        HcNetStreamParam param = new HcNetStreamParam();
        param.userId = userId;
        param.channel = channel;
        param.voiceChannel = 1;
        return param;
    }

    private static class RecordingCallback implements EZStreamCallback {
        /**
         * Opens on the first data callback of type 100, the one the first test waits for as the
         * end of playback.
         */
        final CountDownLatch ended = new CountDownLatch(1);
        /**
         * Both fields keep the last message callback and stay -1 until one arrives.
         */
        int message = -1;
        int code = -1;

        @Override
        public void onDataCallBack(int type, byte[] data, int length) {
            if (type == 100) ended.countDown();
        }

        @Override
        public void onMessageCallBack(int message, int code) {
            this.message = message;
            this.code = code;
        }
    }

    @Test
    public void playbackOfAShortSpanRunsToItsEndAndIsReportedOnce() throws Exception {
        HcNetStreamClient client = new HcNetStreamClient(param(1, 2));
        RecordingCallback callback = new RecordingCallback();
        client.setCallback(callback);
        // The client takes times as yyyyMMdd'T'HHmmss'Z', as fillTime reads them at the bottom.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.ENGLISH);
        // The span starts a minute in the past and lasts one second, so the recorder has a whole
        // span to play and reaches its end quickly.
        long start = System.currentTimeMillis() - 60_000;

        assertEquals(0, client.startPlayback(format.format(new Date(start)), format.format(new Date(start + 1000)), null));
        // A started client is registered under its user id and play handle, here "1-" followed by
        // the handle.
        assertSame(client, HcNetStreamClient.clientsByKey.get("1-" + client.playHandle));

        assertTrue("end of playback reported", callback.ended.await(5, TimeUnit.SECONDS));
        // The handle is kept so the registry key can still be built after stopping.
        int handle = client.playHandle;
        assertEquals(0, client.stopPlayback());
        assertNull(HcNetStreamClient.clientsByKey.get("1-" + handle));
        // A second stop finds nothing running and returns 3 rather than touching the SDK.
        assertEquals(3, client.stopPlayback());
    }

    @Test
    public void playbackTimesTooShortOrReversedAreRefused() {
        HcNetStreamClient client = new HcNetStreamClient(param(1, 2));

        // A 10-character start time is refused by the client itself with 2 before the SDK is
        // called, and no handle is assigned.
        assertEquals(2, client.startPlayback("2018010203", "20180102030405", null));
        assertEquals(-1, client.playHandle);
        // a reversed span is the recorder's error 17, offset into this layer's codes
        assertEquals(50017, client.startPlayback("20180102030405", "20180102020405", null));
        assertEquals(-1, client.playHandle);
    }

    @Test
    public void previewFailureIsTheSdkErrorOffsetAndLeavesNothingToStop() {
        HcNetStreamClient client = new HcNetStreamClient(param(-1, 2));

        // User id -1 makes the SDK refuse with its error 4, which comes back as 50004; no handle
        // is assigned, so the stop returns 3.
        assertEquals(50004, client.startPreview());
        assertEquals(3, client.stopPreview());
    }

    @Test
    public void zeroChannelPreviewStartsAndAConnectionLossReachesTheClientAsMessage7() {
        // Channel 0 is a valid preview channel for this client.
        HcNetStreamClient client = new HcNetStreamClient(param(3, 0));
        RecordingCallback callback = new RecordingCallback();
        client.setCallback(callback);
        final int[] listened = {0};
        // The listener keeps the last exception type passed to it; 0 means it was never called.
        HcNetExceptionCallback.getInstance().listener = (type, userId, channel) -> listened[0] = type;

        assertEquals(0, client.startPreview());
        // a failed call leaves the recorder's last error at 47 (invalid handle)
        assertFalse(client.sdk.NET_DVR_StopRealPlay(9999));
        // For this exception type the client whose handle matches gets message 7, with 50000 added
        // to the SDK's last error as its code: 47 gives 50047.
        HcNetExceptionCallback.getInstance().fExceptionCallBack(32771, 3, client.playHandle);

        assertEquals(7, callback.message);
        assertEquals(50047, callback.code);
        assertEquals("reconnect types are not passed to the listener", 0, listened[0]);
        // Type 32768 is passed to the listener, unlike the type above.
        HcNetExceptionCallback.getInstance().fExceptionCallBack(32768, 3, client.playHandle);
        assertEquals(32768, listened[0]);
        assertEquals(0, client.stopPreview());
    }

    @Test
    public void releaseEndsAPlaybackAPreviewAndAVoiceTalkAndForgetsTheClient() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.ENGLISH);
        // This playback spans ten minutes starting an hour ago, so it is still running when
        // release is called.
        long start = System.currentTimeMillis() - 3_600_000;
        HcNetStreamClient playback = new HcNetStreamClient(param(1, 2));
        assertEquals(0, playback.startPlayback(format.format(new Date(start)), format.format(new Date(start + 600_000)), null));
        HcNetStreamClient preview = new HcNetStreamClient(param(2, 2));
        assertEquals(0, preview.startPreview());
        HcNetStreamClient talk = new HcNetStreamClient(param(4, 2));
        assertEquals(0, talk.startVoiceTalk());
        // The handles are read before release, since release is what the assertions below check.
        int[] handles = {playback.playHandle, preview.playHandle, talk.playHandle};

        playback.release();
        preview.release();
        talk.release();

        // each handle is closed: the recorder refuses it to the call that closes its kind
        assertFalse(playback.sdk.NET_DVR_StopPlayBack(handles[0]));
        assertFalse(preview.sdk.NET_DVR_StopRealPlay(handles[1]));
        assertFalse(talk.sdk.NET_DVR_StopVoiceCom(handles[2]));
        // Release removes the clients from the registry as well as stopping their streams.
        assertFalse(HcNetStreamClient.clientsByKey.containsValue(playback));
        assertFalse(HcNetStreamClient.clientsByKey.containsValue(preview));
    }

    @Test
    public void timesWithMarkersAreReadAsLocalTimeWithOneBasedMonths() {
        NET_DVR_TIME time = new NET_DVR_TIME();

        // The 'T' and 'Z' markers are skipped, and each two-digit field is read as written: month
        // 01 stays 1 and is not shifted to a zero-based value.
        assertTrue(HcNetSdkManager.getInstance().fillTime("20180102T030405Z", time));
        assertEquals(2018, time.dwYear);
        assertEquals(1, time.dwMonth);
        assertEquals(2, time.dwDay);
        assertEquals(3, time.dwHour);
        assertEquals(4, time.dwMinute);
        assertEquals(5, time.dwSecond);
        // Text that does not parse gives false rather than throwing.
        assertFalse(HcNetSdkManager.getInstance().fillTime("not a time", new NET_DVR_TIME()));
    }
}
