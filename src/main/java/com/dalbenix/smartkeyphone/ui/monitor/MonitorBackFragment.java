/*
 * Plays back one recorded video segment through the LeChange SDK play window, either as a cloud
 * recording or over RTSP. initView creates the window and reads the record and play type from the
 * arguments. initData sizes the seek bar to the segment length in seconds. Playback starts each
 * time the fragment becomes visible and stops each time it is hidden. SDK callbacks in
 * PlayEventListener hide the loading view, enable seeking and move the progress bar, posting each
 * UI change to the main thread. The play and full-screen buttons use their selected state to mean
 * "playing" and "landscape".
 */
package com.dalbenix.smartkeyphone.ui.monitor;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.lechange.opensdk.listener.LCOpenSDK_EventListener;
import com.lechange.opensdk.media.LCOpenSDK_PlayWindow;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.ScreenAdapter;
import com.renvafen.utils.ScreenUtil;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.LoadingView;
import com.dalbenix.smartkeyphone.bean.LCMonitorRecord;
import com.dalbenix.smartkeyphone.util.DateUtil;
import com.dalbenix.smartkeyphone.util.LeChangePrefs;
import com.dalbenix.smartkeyphone.util.MediaPlayHelper;
import com.dalbenix.smartkeyphone.widget.VideoBackSeekBar;

/**
 * Description：监控回放界面
 */
public class MonitorBackFragment extends BaseFragment {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.fl_video_window)
    FrameLayout flVideoWindow;
    @Bind(R.id.btn_video_play)
    ImageView btnVideoPlay;
    @Bind(R.id.tv_video_start_time)
    TextView tvVideoStartTime;
    @Bind(R.id.sb_video_back)
    VideoBackSeekBar sbVideoBack;
    @Bind(R.id.tv_video_end_time)
    TextView tvVideoEndTime;
    @Bind(R.id.btn_video_full_screen)
    ImageView btnVideoFullScreen;
    @Bind(R.id.rl_video_window)
    RelativeLayout rlVideoWindow;
    @Bind(R.id.loading_view)
    LoadingView loadingView;

    /**
     * Segment to play, read from the "RecordInfo" argument; every playback method returns early
     * while it is null.
     */
    private LCMonitorRecord recordInfo = null;
    private LCOpenSDK_PlayWindow playWindow = new LCOpenSDK_PlayWindow();
    /**
     * Read from the "Type" argument. 1 selects cloud playback; any other value selects RTSP
     * playback by file name.
     */
    private int playType = 0;
    /**
     * Segment start and end in milliseconds, parsed in initData. They stay 0 when initData returns
     * early, and onPlayerTime then ignores every tick.
     */
    private long beginTime = 0;
    private long endTime = 0;

    public static MonitorBackFragment newInstance(Bundle args) {
        MonitorBackFragment fragment = new MonitorBackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_monitor_back;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(this::onBackClick);
        // 初始化播放窗口
        playWindow.initPlayWindow(context, flVideoWindow, 0);
        // The argument keys must match the ones the caller puts into the Bundle passed to
        // newInstance.
        recordInfo = getArguments().getParcelable("RecordInfo");
        playType = getArguments().getInt("Type");
        //取消进度条的拖动事件
        sbVideoBack.setCanTouchAble(false);
        // The bar's progress is measured in seconds from the segment start, so the value is passed
        // straight to playWindow.seek once the drag ends.
        sbVideoBack.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(fromUser){
                    sbVideoBack.setProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                playWindow.seek(sbVideoBack.getProgress());
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Runs after initView has read recordInfo. If no record was passed, the seek bar is left
        // unsized and no window listener is set.
        if (recordInfo == null || titleBar == null) {
            return;
        }

        // 回放时的开始时间
        beginTime = DateUtil.parseDateTime(recordInfo.getBeginTime());
        // 回放时的结束时间
        endTime = DateUtil.parseDateTime(recordInfo.getEndTime());

        // 进度条最大值为回放时长(秒)
        int time = (int) ((endTime - beginTime) / 1000);
        // Example: a segment from 10:00:00 to 10:05:00 spans 300000 ms, which gives a maximum of
        // 300.
        sbVideoBack.setMax(time);
        tvVideoStartTime.setText(DateUtil.formatTime(beginTime));
        tvVideoEndTime.setText(DateUtil.formatTime(endTime));
        // 设置播放窗口事件监听
        playWindow.setWindowListener(new PlayEventListener());
        // 窗口捕捉触摸事件监听
        playWindow.openTouchListener();
    }

    @OnClick({R.id.btn_video_play, R.id.btn_video_full_screen})
    public void onClick(View view) {
        // Taps are ignored while the loading view is showing, that is, between startPlayback and
        // the first success or failure callback.
        if (recordInfo == null || loadingView.getVisibility() == View.VISIBLE) {
            return;
        }

        switch (view.getId()) {
            case R.id.btn_video_play:
                // Selected means playing, so a tap pauses a playing video and resumes a paused
                // one.
                if (btnVideoPlay.isSelected()) {
                    pausePlayback();
                } else {
                    resumePlayback();
                }
                break;
            case R.id.btn_video_full_screen:
                // Selected means landscape: 2 restores portrait and 1 goes full screen.
                setFullScreen(btnVideoFullScreen.isSelected() ? 2 : 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        //根据屏幕方向更新全屏按钮状态
        LogUtil2.d("屏幕发生改变了..............");
        // Rotation from any source updates the button, so the next tap picks the right direction
        // in setFullScreen.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏

            if (btnVideoFullScreen != null) {
                btnVideoFullScreen.setSelected(true);
            }

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏

            if (btnVideoFullScreen != null) {
                btnVideoFullScreen.setSelected(false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the SDK window before the views are unbound, so playback stops together with
        // the view.
        playWindow.uninitPlayWindow(); // 退出销毁播放窗口, 关闭播放
        ButterKnife.unbind(this);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Hiding the fragment always stops the stream; onSupportVisible starts it again from the
        // beginning.
        stopPlayback(playType);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // startPlayback stops any running stream first, so repeated visibility callbacks do not
        // open a second stream.
        startPlayback(playType);
    }

    private void pausePlayback() {

        if (recordInfo == null || btnVideoPlay == null) {
            return;
        }
        // Clearing the selection makes the next tap call resumePlayback.
        btnVideoPlay.setSelected(false);
        playWindow.pause();
    }

    private void resumePlayback() {

        if (recordInfo == null || btnVideoPlay == null) {
            return;
        }

        btnVideoPlay.setSelected(true);
        playWindow.resume();
    }

    private void stopPlayback(int playType) {
        if (recordInfo == null || btnVideoPlay == null) {
            return;
        }
        btnVideoPlay.setSelected(false);
        // The stop call must match the play type used in startPlayback, so the same playType value
        // picks cloud or RTSP here too.
        if (1 == playType) {
            playWindow.stopCloud();
        } else {
            playWindow.stopRtspPlayback();
        }
    }

    /**
     * 开始回放
     *
     * @param playType 播放类型
     */
    private void startPlayback(int playType) {
        // The loading view shown here stays visible until PlayEventListener reports a start or a
        // failure. onClick ignores taps until then.
        if (recordInfo == null || loadingView == null) {
            return;
        }

        //先停止播放
        stopPlayback(playType);
        //显示加载视图
        loadingView.setVisibility(View.VISIBLE);
        //获取TOKEN
        String token = LeChangePrefs.getInstance().getString("LeChange_token");
        if (1 == playType) {
            try {
                // Cloud playback takes the record id as a long. If the id is not numeric, the
                // parse throws, the exception is printed, and no play call is made.
                playWindow.playCloud(token, recordInfo.getDeviceId(), Long.valueOf(recordInfo.getRecordId()).longValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            playWindow.playRtspPlaybackByFileName(token, recordInfo.getDeviceId(), recordInfo.getRecordId());
        }
    }

    //播放窗口事件监听
    class PlayEventListener extends LCOpenSDK_EventListener {

        private PlayEventListener() {
        }

        @Override
        public void onPlayerResult(int windowId, String code, int message) {

            // A message of 99, or a code of "0", "1", "3" or "7", is treated as failure. Any other
            // result is ignored here.
            if (message == 99 ||
                    "0".equals(code) || "1".equals(code) || "3".equals(code) || "7".equals(code)) {
                activity.runOnUiThread(this::onPlayFailed);
            }
        }

        @Override
        public void onPlayBegan(int windowId) {
            activity.runOnUiThread(this::onPlayStarted);
        }

        //播放进度
        @Override
        public void onPlayerTime(int windowId, long time) {
            if (beginTime == 0L || endTime == 0L) {
                return;
            }

            // Division binds first, so beginTime is turned into seconds before subtracting time,
            // which is in seconds. Example: beginTime 1000000000000 ms and time 1000000030 give
            // 30.
            int currTime = (int) (time - beginTime / 1000);
            if (currTime == -1) {
                return;
            }
            LogUtil2.d("播放时间>>>>>>" + currTime + "秒");
            activity.runOnUiThread(() -> updateProgress(time, currTime));
        }

        /**
         * 视频打开失败
         */
        void onPlayFailed() {

            // Hides the loading view so taps work again, then stops the stream so the play button
            // reads as not playing.
            loadingView.setVisibility(View.GONE);
            ActivityHelper.showToast(context, "画面打开失败,请检查网络或秘钥后重试!");
            stopPlayback(playType);
        }

        /**
         * 视频打开成功
         */
        void onPlayStarted() {

            loadingView.setVisibility(View.GONE);
            btnVideoPlay.setSelected(true);
            // Seeking is enabled only once the stream has started; initView disabled it.
            sbVideoBack.setCanTouchAble(true);
        }

        void updateProgress(long time, int currTime) {
            // time is in seconds, so it is scaled to milliseconds for formatTime.
            tvVideoStartTime.setText(DateUtil.formatTime(time * 1000));
            sbVideoBack.setProgress(currTime);
        }
    }

    void onBackClick(View v) {
        pop();
    }

    /**
     * Type 1 hides the status and title bars, forces landscape and fills the screen. Type 2
     * restores the bars and portrait and sets the video height to 400 scaled units. Any other
     * value does nothing.
     */
    private void setFullScreen(int type) {

        ViewGroup.LayoutParams params = rlVideoWindow.getLayoutParams();
        switch (type) {
            case 1:
                if (statusView != null) {
                    statusView.setVisibility(View.GONE);
                }
                titleBar.setVisibility(View.GONE);
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                params.width = ScreenUtil.getScreenWidth(context);
                params.height = ScreenUtil.getScreenHeight(context);
                rlVideoWindow.setLayoutParams(params);
                MediaPlayHelper.setFullScreen(activity);
                break;
            case 2:
                if (statusView != null) {
                    statusView.setVisibility(View.VISIBLE);
                }
                titleBar.setVisibility(View.VISIBLE);
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                params.width = ScreenUtil.getScreenWidth(context);
                params.height = ScreenAdapter.scaleHeight(400);
                rlVideoWindow.setLayoutParams(params);
                MediaPlayHelper.quitFullScreen(activity);
                break;
        }
    }
}
