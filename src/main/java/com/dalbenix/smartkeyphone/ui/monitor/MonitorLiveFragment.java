/*
 * Plays a live stream for one device channel, taken from the "ChannelInfo" argument, through an
 * LCOpenSDK_PlayWindow drawn inside flVideoWindow. One click handler drives sound, quality, full
 * screen, snapshot, intercom and recording, and each button's selected state records which mode is
 * on. initView must run first: it starts the play window and reads channelEntity, and without that
 * entity restartPlay and onClick do nothing. The visibility callbacks start and stop the stream,
 * and PlayEventListener posts playback start or failure back to the UI thread. onDestroyView ends
 * intercom, releases the play window and drops the bound views.
 */
package com.dalbenix.smartkeyphone.ui.monitor;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.lechange.opensdk.listener.LCOpenSDK_EventListener;
import com.lechange.opensdk.listener.LCOpenSDK_TalkerListener;
import com.lechange.opensdk.media.LCOpenSDK_PlayWindow;
import com.lechange.opensdk.media.LCOpenSDK_Talk;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.ScreenAdapter;
import com.renvafen.utils.ScreenUtil;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.LoadingView;
import com.dalbenix.smartkeyphone.bean.LCChannelEntity;
import com.dalbenix.smartkeyphone.util.LeChangePrefs;
import com.dalbenix.smartkeyphone.util.MediaPlayHelper;

import java.io.FileOutputStream;

/**
 * 实时视频fragment
 */
public class MonitorLiveFragment extends BaseFragment {
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.rl_video_window)
    RelativeLayout rlVideoWindow;
    @Bind(R.id.fl_video_window)
    FrameLayout flVideoWindow;
    @Bind(R.id.btn_live_video_ptz)
    ImageView btnLiveVideoPtz;
    @Bind(R.id.btn_live_video_sound)
    ImageView btnLiveVideoSound;
    @Bind(R.id.loading_view)
    LoadingView loadingView;
    @Bind(R.id.btn_live_video_quality)
    ImageView btnLiveVideoQuality;
    @Bind(R.id.ll_live_video_bottom)
    LinearLayout llLiveVideoBottom;
    @Bind(R.id.btn_live_video_full_screen)
    ImageView btnLiveVideoFullScreen;
    @Bind(R.id.btn_live_video_talk)
    ImageView btnLiveVideoTalk;
    @Bind(R.id.btn_live_video_record)
    ImageView btnLiveVideoRecord;

    /**
     * Set only in initView; null means no channel was passed, and then playback, clicks and the
     * event listener all stay off.
     */
    private LCChannelEntity channelEntity = null;
    /**
     * Created with the fragment but usable only after initPlayWindow in initView attaches it to
     * flVideoWindow; released in onDestroyView.
     */
    private LCOpenSDK_PlayWindow playWindow = new LCOpenSDK_PlayWindow();
    // 清晰度，传给playRtspReal
    private int quality = 1;
    // 录制保存地址
    private String recordPath = null;

    public MonitorLiveFragment() {
    }

    /**
     * The SDK reports success as 1, so any other return counts as failure; callers here ignore the
     * result.
     */
    private boolean stopAudio() {
        return playWindow.stopAudio() == 1;
    }

    /**
     * Always stops the current stream before requesting a new one, so a quality change replaces
     * the stream rather than opening a second one.
     */
    private void restartPlay() {
        if (channelEntity == null) {
            return;
        }
        // A null loadingView means the views are not bound, for example after onDestroyView, so no
        // stream is started then.
        if (loadingView != null) {
            playWindow.stopRtspReal();
            loadingView.setVisibility(View.VISIBLE);
            // The token is read fresh on each call, so a token saved later is used at the next
            // restart.
            String accessToken = LeChangePrefs.getInstance().getString("LeChange_token");
            playWindow.playRtspReal(accessToken, channelEntity.getDeviceId(), channelEntity.getChannelId(), quality);
        }
    }

    public static MonitorLiveFragment newInstance(Bundle bundle) {
        MonitorLiveFragment fragment = new MonitorLiveFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    // 启动语音
    private boolean startAudio() {
        return playWindow.playAudio() == 1;
    }

    /**
     * 截屏
     */
    private void takeSnapshot() {
        // Reached only from onClick, which has already checked that channelEntity is set; any
        // exception from path creation or the SDK gives the same failure toast.
        try {
            String fileName = channelEntity.getChannelName();
            // A channel without a name falls back to the current time in milliseconds, e.g.
            // "1700000000000", as the file name.
            if (fileName == null) {
                fileName = String.valueOf(System.currentTimeMillis());
            }
            String snapPath = MediaPlayHelper.createFilePath(MediaPlayHelper.DHFilesType.DHImage, fileName);
            int result = playWindow.snapShot(snapPath);
            if (result == 1) {
                ActivityHelper.toast(context, "截图成功!");
                // 通知媒体库扫描新文件
                MediaScannerConnection.scanFile(context, new String[]{snapPath}, null, null);
            } else {
                ActivityHelper.toast(context, "截图失败，请重试!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ActivityHelper.toast(context, "截图失败，请重试!");
        }

    }

    // 开始录制
    private void startRecording() {

        // The record button is already selected when this runs, so each failure path unselects it
        // to keep the button in step with the recorder.
        try {
            String fileName = channelEntity.getChannelName();
            if (fileName == null) {
                fileName = String.valueOf(System.currentTimeMillis());
            }
            // Kept in a field because stopRecording needs the same path to have the media library
            // scan the finished file.
            recordPath = MediaPlayHelper.createFilePath(MediaPlayHelper.DHFilesType.DHVideo, fileName);
            int result = playWindow.startRecord(recordPath);
            if (result != 1) {
                btnLiveVideoRecord.setSelected(false);
                ActivityHelper.toast(context, "录制失败，请重试!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            btnLiveVideoRecord.setSelected(false);
            ActivityHelper.toast(context, "录制失败，请重试!");
        }
    }

    //结束录制
    private void stopRecording() {
        // Called after onClick has already unselected the button, so the button reads as stopped
        // even when the SDK reports failure.
        int result = playWindow.stopRecord();
        if (result == 1) {
            ActivityHelper.toast(context, "录制成功，视频已保存到内置存储!");
            // The scan runs only when stopRecord returned 1.
            MediaScannerConnection.scanFile(getActivity(), new String[]{recordPath}, null, null);
        } else {
            ActivityHelper.toast(context, "录制失败，请重试!");
        }
    }

    // 开始对讲
    private void startTalk() {
        // A selected sound button means muted, so stream audio is stopped only if it was playing.
        if (!btnLiveVideoSound.isSelected()) {
            // 对讲时停止播放窗口的音频
            btnLiveVideoSound.setSelected(true);
            stopAudio();
        }
        // 对讲时禁止点击喇叭
        btnLiveVideoSound.setClickable(false);
        // The listener is set before playTalk so callbacks from the start of the call reach it.
        LCOpenSDK_Talk.setListener(new TalkListener());
        LCOpenSDK_Talk.playTalk(LeChangePrefs.getInstance().getString("LeChange_token"), channelEntity.getDeviceId());
    }

    // 停止对讲
    private void stopTalk() {
        // Unmutes whenever the sound button is selected, whether startTalk muted it or it was
        // already muted before the call.
        if (btnLiveVideoSound.isSelected()) {
            // 结束对讲时重新打开声音
            btnLiveVideoSound.setSelected(false);
            startAudio();
        }
        // Stopping talk before clearing the listener lets callbacks arriving during shutdown still
        // find a listener.
        btnLiveVideoSound.setClickable(true);
        LCOpenSDK_Talk.stopTalk();
        LCOpenSDK_Talk.setListener(null);
    }

    // 切换全屏(1)或普通(2)布局
    private void applyLayout(int layoutStyle) {
        // The window's existing layout params are changed in place and set back, so only width and
        // height change.
        ViewGroup.LayoutParams lp = rlVideoWindow.getLayoutParams();
        // The requested orientation reaches onConfigurationChanged only where the activity takes
        // orientation changes itself, so the full-screen flag is also set here.
        btnLiveVideoFullScreen.setSelected(layoutStyle == 1);
        // Values other than 1 and 2 change nothing but the full-screen button's state.
        switch (layoutStyle) {
            case 1:
                if (statusView != null) {
                    statusView.setVisibility(View.GONE);
                }
                titleBar.setVisibility(View.GONE);
                llLiveVideoBottom.setVisibility(View.GONE);
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                lp.width = ScreenUtil.getScreenWidth(context);
                lp.height = ScreenUtil.getScreenHeight(context);
                rlVideoWindow.setLayoutParams(lp);
                MediaPlayHelper.setFullScreen(activity);
                break;
            case 2:
                if (statusView != null) {
                    statusView.setVisibility(View.VISIBLE);
                }
                titleBar.setVisibility(View.VISIBLE);
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                lp.width = ScreenUtil.getScreenWidth(context);
                // The normal window height is 400 design units scaled to the screen by
                // ScreenAdapter, not a raw pixel count.
                lp.height = ScreenAdapter.scaleHeight(400);
                rlVideoWindow.setLayoutParams(lp);
                MediaPlayHelper.setNormalScreen(activity);
                llLiveVideoBottom.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_monitor_live;
    }

    /**
     * In full screen, back returns to the normal layout and the event is consumed; otherwise the
     * base fragment handles it.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (btnLiveVideoFullScreen.isSelected()) {
            applyLayout(2);
            return true;
        } else {
            return super.onBackPressedSupport();
        }
    }

    @OnClick({R.id.btn_live_video_ptz,
            R.id.btn_live_video_sound,
            R.id.btn_live_video_quality,
            R.id.btn_live_video_full_screen,
            R.id.btn_live_video_screenshot,//截图
            R.id.btn_live_video_talk,
            R.id.btn_live_video_record//视频录制
    })
    public void onClick(View view) {
        // Clicks are ignored while no channel is known or while the loading view shows that a
        // stream is still opening, so a button cannot act on a stream that isn't ready.
        if (channelEntity == null || loadingView.getVisibility() == View.VISIBLE) {
            return;
        }
        switch (view.getId()) {
            // 声音
            case R.id.btn_live_video_sound:
                // The state flips first and audio then follows it: selected stops audio,
                // unselected starts it.
                btnLiveVideoSound.setSelected(btnLiveVideoSound.isSelected() ? false : true);
                if (btnLiveVideoSound.isSelected()) {
                    stopAudio();
                } else {
                    startAudio();
                }
                break;
            // 清晰度
            case R.id.btn_live_video_quality:
                // quality alternates between 1 and 0, with the button selected when it is 0; e.g.
                // 1 becomes 0 and selects the button, and the stream is restarted at the new
                // value.
                if (quality == 1) {
                    quality = 0;
                    btnLiveVideoQuality.setSelected(true);
                } else {
                    quality = 1;
                    btnLiveVideoQuality.setSelected(false);
                }
                restartPlay();
                break;
            // 全屏
            case R.id.btn_live_video_full_screen:
                // A selected button means full screen is on, so a tap picks layout 2 (normal),
                // otherwise layout 1 (full screen).
                int turn = btnLiveVideoFullScreen.isSelected() ? 2 : 1;
                applyLayout(turn);
                break;
            // 截屏
            case R.id.btn_live_video_screenshot:
                takeSnapshot();
                break;
            // 对讲
            case R.id.btn_live_video_talk:
                // The button state flips before the talk call, so startTalk and stopTalk see the
                // new state.
                if (btnLiveVideoTalk.isSelected()) {
                    btnLiveVideoTalk.setSelected(false);
                    stopTalk();
                } else {
                    btnLiveVideoTalk.setSelected(true);
                    startTalk();
                }

                break;
            // 录制
            case R.id.btn_live_video_record:
                // Flipping the selection first lets startRecording unselect the button again when
                // recording fails.
                if (btnLiveVideoRecord.isSelected()) {
                    btnLiveVideoRecord.setSelected(false);
                    stopRecording();
                } else {
                    btnLiveVideoRecord.setSelected(true);
                    startRecording();
                }
                break;
        }
    }

    /**
     * Keeps the full-screen button in step when the device is rotated rather than tapped; the null
     * checks cover a change arriving after unbind.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil2.log("屏幕发生改变了..............");
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (btnLiveVideoFullScreen != null) {
                btnLiveVideoFullScreen.setSelected(true);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (btnLiveVideoFullScreen != null) {
                btnLiveVideoFullScreen.setSelected(false);
            }
        }
    }

    /**
     * Ends an active intercom before the views go away, because stopTalk needs btnLiveVideoSound;
     * here the SDK is called directly.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (btnLiveVideoTalk != null && btnLiveVideoTalk.isSelected()) {
            btnLiveVideoTalk.setSelected(false);
            LCOpenSDK_Talk.stopTalk();
            LCOpenSDK_Talk.setListener(null);
        }
        // The play window is released before unbind, and the later null fields make restartPlay
        // and the rotation handler skip their view work.
        playWindow.uninitPlayWindow();
        ButterKnife.unbind(this);
    }

    /**
     * Stopping the stream whenever the fragment is hidden frees the connection; onSupportVisible
     * reopens it.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        playWindow.stopRtspReal();
    }

    /**
     * Each time the fragment becomes visible, restartPlay opens the stream again at the current
     * quality.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        restartPlay();
    }

    /**
     * The playback listener and touch handling are set up only when a view and a channel exist;
     * otherwise playback events are never received.
     */
    @Override
    protected void onLazyInit(Bundle savedInstanceState) {
        super.onLazyInit(savedInstanceState);
        if (flVideoWindow != null && channelEntity != null) {
            playWindow.setWindowListener(new PlayEventListener());
            playWindow.openTouchListener();
        }
    }

    /**
     * The play window is attached to flVideoWindow here, so restartPlay and onLazyInit depend on
     * this having run.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(MonitorLiveClickListener.create(this));
        playWindow.initPlayWindow(this.context, flVideoWindow, 0);
        // Reads the channel under the key "ChannelInfo"; if the arguments hold nothing there,
        // channelEntity stays null and the screen stays idle.
        channelEntity = getArguments().getParcelable("ChannelInfo");
    }

    void onBackClick(View v) {
        pop();
    }

    /**
     * 播放事件回调
     */
    class PlayEventListener extends LCOpenSDK_EventListener {
        /**
         * Built only inside this fragment (in onLazyInit), and each instance reads the fragment's
         * views and play window.
         */
        private PlayEventListener() {
        }

        /**
         * 开始播放回调
         */
        @Override
        public void onPlayBegan(int utc) {
            // SDK callbacks may arrive off the main thread, so the view work is posted to
            // activity's UI thread.
            activity.runOnUiThread(MonitorLivePlayReadyRunnable.create(this));
        }

        /**
         * 播放结果回调
         */
        @Override
        public void onPlayerResult(int utcType, String quality, int utcWnd) {
            // Window 99 or one of the listed result codes are handled as failure; any other result
            // is ignored here.
            if (utcWnd == 99 || "0".equals(quality) || "1".equals(quality) || "3".equals(quality) || "7".equals(quality)) {
                // 在主线程处理
                activity.runOnUiThread(MonitorLivePlayFailedRunnable.create(this));
            }
        }

        // 回调流数据，追加写入文件
        @Override
        public void onStreamCallback(int streamType, byte[] data, int iDataCallbackLen) {
            LogUtil2.log("写入文件>>>>>>>大小>>>>>" + iDataCallbackLen);
            FileOutputStream out = null;
            try {
                // Each callback opens the file in append mode and closes it in finally, so chunks
                // build up in one file across calls.
                String path = Environment.getExternalStorageDirectory().getPath() + "/streamCallback.ts";
                out = new FileOutputStream(path, true);
                out.write(data);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * 播放失败
         */
        void onPlayFailed() {
            // 隐藏loading
            loadingView.setVisibility(View.GONE);
            ActivityHelper.toast(context, "画面打开失败,请检查网络或秘钥后重试!");
            // Stopping the stream after a failure leaves nothing running until the next
            // restartPlay.
            playWindow.stopRtspReal();
        }

        /**
         * 播放就绪
         */
        void onPlayReady() {
            // 隐藏loading
            loadingView.setVisibility(View.GONE);
            // The saved mute choice is applied once the picture is ready, so a restart keeps the
            // user's sound setting.
            if (btnLiveVideoSound.isSelected()) {
                stopAudio();
            } else {
                startAudio();
            }
        }
    }

    // 对讲回调
    private class TalkListener extends LCOpenSDK_TalkerListener {
    }
}
