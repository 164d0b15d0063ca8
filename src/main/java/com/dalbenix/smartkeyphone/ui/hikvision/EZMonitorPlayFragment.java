/*
 * Shows one camera's live stream and lets the user browse and replay a day's recordings from the
 * device. initView reads the camera from the fragment arguments; initPlayer then creates the
 * EZPlayer, binds it to the SurfaceView, starts live video and loads the current day's recording
 * clips into the time bar. The player reports progress and errors as numbered messages to a
 * main-thread handler, which updates the loading view and play buttons. Releasing the time bar, or
 * pressing play in playback mode, goes through seekPlayback, which switches from live to recorded
 * playback. The day bounds live in two calendars shared with the background record search and
 * guarded by the fragment's lock.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.images.preview.util.ImageSaver;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.ListUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.ScreenAdapter;
import com.renvafen.utils.ScreenUtil;
import com.renvafen.utils.StringUtil;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.CustomPopupWindow;
import com.renvafen.widget.LoadingView;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.EZMonitorVideoEntity;
import com.dalbenix.smartkeyphone.util.DateUtil;
import com.dalbenix.smartkeyphone.util.MediaPlayHelper;
import com.dalbenix.smartkeyphone.util.SoundPlayer;
import com.dalbenix.smartkeyphone.util.TaskExecutor;
import com.dalbenix.smartkeyphone.widget.EZTimeBar.EZTimeBarView;
import com.dalbenix.smartkeyphone.widget.EZTimeBar.RecordTimeClip;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 萤石直播
 */
public class EZMonitorPlayFragment extends BaseFragment implements SurfaceHolder.Callback {
    /**
     * View fields are filled by the binder's bind when the view is created and nulled by
     * ButterKnife.unbind in onDestroyView, so code reached after that must not assume they are
     * set.
     */
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.sv_ez_video)
    SurfaceView svEZVideo;
    @Bind(R.id.loading_view)
    LoadingView loadingView;
    @Bind(R.id.btn_video_control_play)
    ImageView btnVideoControlPlay;
    @Bind(R.id.btn_video_control_sound)
    ImageView btnVideoControlSound;
    @Bind(R.id.btn_video_control_multi_screen)
    ImageView btnVideoControlMultiScreen;
    /**
     * Its text shows the level last chosen in the quality popup and changes only when
     * setVideoLevel succeeds.
     */
    @Bind(R.id.btn_video_control_quality)
    TextView btnVideoControlQuality;
    @Bind(R.id.btn_video_control_full_screen)
    ImageView btnVideoControlFullScreen;
    // 开始播放按钮
    @Bind(R.id.btn_video_start_play)
    ImageView btnVideoStartPlay;
    @Bind(R.id.ll_video_control)
    LinearLayout llVideoControl;
    @Bind(R.id.ll_live_video_bottom)
    LinearLayout llLiveVideoBottom;
    /**
     * Selected means a local recording is in progress; onClick flips it on each press.
     */
    @Bind(R.id.ll_video_live_record)
    LinearLayout llLiveVideoRecord;
    @Bind(R.id.ll_live_record_state)
    LinearLayout llLiveRecordState;
    /**
     * Counts elapsed recording time from the base set when recording starts.
     */
    @Bind(R.id.tv_monitor_record_time)
    Chronometer tvMonitorRecordTime;
    @Bind(R.id.tv_current_week)
    TextView tvCurrentWeek;
    @Bind(R.id.tv_current_time)
    TextView tvCurrentTime;
    @Bind(R.id.tv_current_date)
    TextView tvCurrentDate;
    @Bind(R.id.ll_empty_record_video)
    LinearLayout llEmptyRecordVideo;
    @Bind(R.id.ez_time_bar)
    EZTimeBarView mEZTimeBar;

    /**
     * Read from the arguments in initView. While it is null, initPlayer creates no player and the
     * whole play path stays inactive.
     */
    private EZMonitorVideoEntity.ListBean.VideoBean videoBean = null;
    private SurfaceHolder surfaceHolder = null;
    /**
     * Stays null until initPlayer succeeds. Click handlers call it without a null check and rely
     * on the loading guard in onClick while nothing has played yet.
     */
    private EZPlayer player = null;
    /**
     * Both calendars always point at the same selected day. Day navigation, queryRecordFiles and
     * showRecordClips all read or change them inside synchronized (this), since the record search
     * runs away from the main thread.
     */
    private Calendar startCalendar = Calendar.getInstance(), endCalendar = Calendar.getInstance();
    /**
     * Only seekPlayback sets this true and message 201 or a quality change clears it, so it marks
     * recorded-playback mode rather than whether video is running. Every start, stop and pause
     * branch picks the playback or live call from it.
     */
    private boolean isPlaying = false; // 播放的状态
    /**
     * Created on first use in showQualityPopup and kept for reuse. onSupportInvisible dismisses
     * it.
     */
    private CustomPopupWindow qualityPopup; // 视频画质设置菜单

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ez_monitor_play;
    }

    public static EZMonitorPlayFragment newInstance(Bundle args) {
        EZMonitorPlayFragment fragment = new EZMonitorPlayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A GONE title bar means full-screen mode, so Back first returns to portrait and consumes the
     * event. Only in portrait does it leave the fragment.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (titleBar.getVisibility() == View.GONE) {
            switchScreenMode(2);
            return true;
        } else {
            return super.onBackPressedSupport();
        }
    }

    /**
     * Bound to the main looper, so the player's messages, and the 1101 sent from the screenshot
     * worker, touch views on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtil2.d("播放UI事件码>>>>>>" + msg.what);
            // After unbind the view fields are null. Testing one of them skips any message that
            // slipped past removeCallbacksAndMessages.
            if (btnVideoControlPlay != null) {
                switch (msg.what) {
                    // 102 and 205 are handled alike: hide loading, mark the play button active and
                    // hide the big start button. 205 additionally resets the time bar.
                    case 102:
                        loadingView.setVisibility(View.GONE);
                        btnVideoControlPlay.setSelected(true);
                        btnVideoStartPlay.setVisibility(View.GONE);
                        break;
                    case 103: // 实时播放错误
                        // msg.obj may be null, in which case nothing is shown and the error is
                        // only absent from the log.
                        ErrorInfo liveErrorInfo = (ErrorInfo) msg.obj;
                        if (liveErrorInfo != null) {
                            LogUtil2.e("实时播放错误>>>" + liveErrorInfo.toString());
                            ActivityHelper.showToast(mContext, liveErrorInfo.description);
                        }
                        break;
                    // 133 and 221 restore the stopped look: loading hidden, play button cleared,
                    // start button shown.
                    case 133:
                        loadingView.setVisibility(View.GONE);
                        btnVideoControlPlay.setSelected(false);
                        btnVideoStartPlay.setVisibility(View.VISIBLE);
                        break;
                    // Only this message clears playback mode, so the next start goes back to live
                    // video. Loading visibility is left as it is.
                    case 201:
                        btnVideoControlPlay.setSelected(false);
                        btnVideoStartPlay.setVisibility(View.VISIBLE);
                        isPlaying = false;
                        break;
                    case 205:
                        loadingView.setVisibility(View.GONE);
                        btnVideoControlPlay.setSelected(true);
                        btnVideoStartPlay.setVisibility(View.GONE);
                        mEZTimeBar.reset();
                        break;
                    case 206: // 回放错误
                        ErrorInfo playBackErrorInfo = (ErrorInfo) msg.obj;
                        if (playBackErrorInfo != null) {
                            LogUtil2.e("回放错误>>>" + playBackErrorInfo.toString());
                            ActivityHelper.showToast(mContext, playBackErrorInfo.description);
                        }
                        break;
                    case 221:
                        loadingView.setVisibility(View.GONE);
                        btnVideoControlPlay.setSelected(false);
                        btnVideoStartPlay.setVisibility(View.VISIBLE);
                        break;
                    case 1101: // 截图已保存
                        ActivityHelper.showToast(mContext, "截图成功，已保存在手机相册中!");
                        break;
                    default:
                        break;
                }
            }
        }
    };

    @OnClick({R.id.btn_video_start_play, R.id.btn_video_control_play, R.id.btn_video_control_sound,
            R.id.btn_video_control_multi_screen, R.id.btn_video_control_quality,
            R.id.btn_video_control_full_screen, R.id.ll_video_live_screenshot,
            R.id.ll_video_live_record, R.id.iv_monitor_record_pre, R.id.iv_monitor_record_next})
    public void onClick(View view) {
        // While loading is shown, every click here is ignored. This also stops a second start or
        // seek before the player has reported back.
        if (loadingView.getVisibility() == View.VISIBLE) return;
        switch (view.getId()) {
            case R.id.btn_video_start_play://播放视频
                loadingView.setVisibility(View.VISIBLE);
                btnVideoStartPlay.setVisibility(View.GONE);
                // In playback mode, start resumes at the time bar's current position; otherwise it
                // restarts live video.
                if (isPlaying) {
                    seekPlayback(mEZTimeBar.getCurrentTimeInMillisecond());
                } else {
                    player.startRealPlay();
                }
                break;
            case R.id.btn_video_control_play://暂停/播放
                // A selected play button means a stream is running, so this press stops it.
                // Playback mode updates the buttons right away.
                if (btnVideoControlPlay.isSelected()) {
                    if (isPlaying) {
                        player.stopPlayback();
                        btnVideoControlPlay.setSelected(false);
                        btnVideoStartPlay.setVisibility(View.VISIBLE);
                    } else {
                        // For live video the buttons are left unchanged here and change only when
                        // the player reports back through the handler.
                        player.stopRealPlay();
                    }
                } else {
                    loadingView.setVisibility(View.VISIBLE);
                    btnVideoStartPlay.setVisibility(View.GONE);
                    if (isPlaying) {
                        seekPlayback(mEZTimeBar.getCurrentTimeInMillisecond());
                    } else {
                        player.startRealPlay();
                    }
                }
                break;
            case R.id.btn_video_control_sound://声音
                // A selected sound button means muted. Pressing it reopens sound and clears the
                // flag; pressing it unselected mutes.
                if (btnVideoControlSound.isSelected()) {//open sound
                    player.openSound();
                    btnVideoControlSound.setSelected(false);
                } else {//close sound
                    player.closeSound();
                    btnVideoControlSound.setSelected(true);
                }
                break;
            case R.id.btn_video_control_quality://画质
                showQualityPopup();
                break;
            case R.id.btn_video_control_full_screen://全屏
                // Title bar visibility serves as the full-screen flag: visible means portrait, so
                // switch to mode 1, else back to mode 2.
                if (titleBar.getVisibility() == View.VISIBLE) {
                    switchScreenMode(1);
                } else {
                    switchScreenMode(2);
                }
                break;
            case R.id.ll_video_live_screenshot://截图
                // Capturing and saving the picture runs on the executor. The result toast comes
                // back through the handler as message 1101.
                TaskExecutor.getInstance().execute(this::saveScreenshot);
                break;
            case R.id.ll_video_live_record://录制
                if (llLiveVideoRecord.isSelected()) {
                    llLiveVideoRecord.setSelected(false);
                    llLiveRecordState.setVisibility(View.GONE);
                    tvMonitorRecordTime.stop();
                    // The chronometer and state view are stopped first. The success toast appears
                    // only when the player reports the recording stopped.
                    if (player.stopLocalRecord()) {
                        ActivityHelper.showToast(mContext, "录制成功，已保存在手机相册中!");
                    }
                } else {
                    llLiveVideoRecord.setSelected(true);
                    llLiveRecordState.setVisibility(View.VISIBLE);
                    // Resetting the base to now makes the chronometer count from 00:00 for each
                    // new recording.
                    tvMonitorRecordTime.setBase(SystemClock.elapsedRealtime());
                    tvMonitorRecordTime.start();
                    // Starting the recording runs on the executor, while the UI switches to the
                    // recording state at once.
                    TaskExecutor.getInstance().execute(this::startLocalRecord);
                }
                break;
            case R.id.iv_monitor_record_pre: // 上一日
                // Holds the lock that queryRecordFiles takes, so the search never copies one
                // calendar moved and the other not.
                synchronized (this) {
                    // Both move by one day; for example 5th 00:00:00–23:59:59 becomes 4th
                    // 00:00:00–23:59:59. queryRecordFiles pins the times again, so only the date
                    // matters.
                    startCalendar.add(Calendar.DAY_OF_MONTH, -1);
                    endCalendar.add(Calendar.DAY_OF_MONTH, -1);
                    loadRecordFiles();
                    tvCurrentDate.setText(DateUtil.formatDate(startCalendar.getTime()));
                    tvCurrentWeek.setText(String.format("%1$s，", DateUtil.getWeekdayName(startCalendar.getTime(), startCalendar)));
                }
                break;
            case R.id.iv_monitor_record_next: // 下一日
                synchronized (this) {
                    startCalendar.add(Calendar.DAY_OF_MONTH, 1);
                    endCalendar.add(Calendar.DAY_OF_MONTH, 1);
                    loadRecordFiles();
                    tvCurrentDate.setText(DateUtil.formatDate(startCalendar.getTime()));
                    tvCurrentWeek.setText(String.format("%1$s，", DateUtil.getWeekdayName(startCalendar.getTime(), startCalendar)));
                }
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        // The title bar's left area pops this fragment, like Back in portrait mode.
        titleBar.setLeftLayoutClickListener(this::onBackClick);

        // 获取传递过来的摄像头对象
        videoBean = getArguments().getParcelable("video_data");
        if (videoBean != null) {
            // Loading stays visible until a player message hides it, so clicks are blocked until
            // the first stream reports back.
            loadingView.setVisibility(View.VISIBLE);
            String videoName = videoBean.getName();
            if (StringUtil.isNotEmpty(videoName)) {
                titleBar.setTitle(videoName);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops live video and releases the player through both the player and the SDK before the
        // fragment drops it.
        if (player != null) {
            player.stopRealPlay();
            player.release();
            EZOpenSDK.getInstance().releasePlayer(player);
        }
        if (mEZTimeBar != null) {
            mEZTimeBar.release();
        }
        if (handler != null) {
            // Removing all pending messages keeps queued player events from running after the
            // views are unbound below.
            handler.removeCallbacksAndMessages(null);
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (qualityPopup != null) {
            qualityPopup.dismiss();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) {
            // A new surface must be handed to the player, or frames would go to the destroyed one.
            player.setSurfaceHold(holder);
        }
        surfaceHolder = holder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player != null) {
            // Detaching the surface stops the player drawing on a surface that no longer exists.
            player.setSurfaceHold(null);
        }
        surfaceHolder = null;
    }

    @Override
    protected void initPlayer(Bundle savedInstanceState) {
        super.initPlayer(savedInstanceState);
        if (videoBean != null) {
            // Registering this fragment as callback keeps the player attached to whichever surface
            // is current across recreation.
            surfaceHolder = svEZVideo.getHolder();
            surfaceHolder.addCallback(this);
            // Requires videoBean, which is read in initView.
            player = EZOpenSDK.getInstance().createPlayer(videoBean.getDeviceNum(), videoBean.getCameraNum());

            if (player != null) {
                // The handler is set before startRealPlay so the first status message reaches the
                // UI.
                player.setHandler(handler);
                player.setSurfaceHold(surfaceHolder);
                player.startRealPlay();

                // This one Date is captured by the bar listener below and overwritten on each
                // move, so it shows the initial date only until then.
                Date date = new Date();
                Calendar calendar = Calendar.getInstance();
                tvCurrentWeek.setText(String.format("%1$s，",
                        DateUtil.getWeekdayName(date, calendar)));
                tvCurrentDate.setText(DateUtil.formatDate(date));
                // Loads clips for the calendars' current day, which start at the fragment's
                // creation day.
                loadRecordFiles();
                mEZTimeBar.reset();
                mEZTimeBar.setOnBarMoveListener(new EZTimeBarView.OnBarMoveListener() {
                    @Override
                    public void onBarMoving(long startTimeInMillisecond, long stopTimeInMillisecond,
                                            long currentTimeInMillisecond) {
                        // Called while the bar is being dragged. It only updates the time label;
                        // no seek happens until onBarStopped.
                        date.setTime(currentTimeInMillisecond);
                        tvCurrentTime.setText(DateUtil.formatTime(date));
                    }

                    @Override
                    public void onBarStopped(long startTimeInMillisecond, long stopTimeInMillisecond, long currentTimeInMillisecond) {
                        LogUtil2.d("选择录像回放时间>>>" + DateUtil.formatDateTime(currentTimeInMillisecond));
                        // Releasing the bar starts playback from the released time if it lies
                        // inside a loaded clip.
                        seekPlayback(currentTimeInMillisecond);
                    }
                });
            } else {
                ActivityHelper.showToast(mContext, "播放器创建失败!");
                pop();
            }
        }
    }

    /**
     * 查找历史视频文件
     */
    @SuppressWarnings("unchecked")
    void queryRecordFiles(ObservableEmitter emitter) throws Exception {
        // Runs inside Observable.create and emits one list of clips, each clipped to the selected
        // day. A throw from the SDK search reaches the observer's onError.
        Calendar dayStart, dayEnd;
        // The calendars are pinned to the day's bounds and copied under the lock, so a day change
        // on the UI thread cannot shift them during the slow search.
        synchronized (this) {
            startCalendar.set(Calendar.HOUR_OF_DAY, 0);
            startCalendar.set(Calendar.MINUTE, 0);
            startCalendar.set(Calendar.SECOND, 0);
            endCalendar.set(Calendar.HOUR_OF_DAY, 23);
            endCalendar.set(Calendar.MINUTE, 59);
            endCalendar.set(Calendar.SECOND, 59);
            dayStart = (Calendar) startCalendar.clone();
            dayEnd = (Calendar) endCalendar.clone();
        }
        LogUtil2.d("查找开始日期>>>" + DateUtil.formatDateTime(dayStart.getTimeInMillis()) +
                "\n结束日期>>>" + DateUtil.formatDateTime(dayEnd.getTimeInMillis()));
        List<EZDeviceRecordFile> recordFiles = EZOpenSDK.getInstance().searchRecordFileFromDevice(
                videoBean.getDeviceNum(), videoBean.getCameraNum(), dayStart, dayEnd);

        LogUtil2.d("搜索到的历史记录>>>>>>>" + JsonUtil.getInstance().toJson(recordFiles));

        List<RecordTimeClip> list = new ArrayList<>();
        for (EZDeviceRecordFile ezDeviceRecordFile : recordFiles) {
            // These locals shadow the startCalendar field, so the day bounds below are read from
            // the dayStart and dayEnd copies.
            Calendar startCalendar = ezDeviceRecordFile.getStartTime();
            Calendar stopCalendar = ezDeviceRecordFile.getStopTime();
            if (startCalendar != null && stopCalendar != null) {
                long startTime = startCalendar.getTimeInMillis();
                long stopTime = stopCalendar.getTimeInMillis();
                // Clips that cross midnight are cut to the day; a file from 23:30 the previous day
                // to 00:20 becomes 00:00:00–00:20.
                if (startTime < dayStart.getTimeInMillis()) {
                    startTime = dayStart.getTimeInMillis();
                }
                if (stopTime > dayEnd.getTimeInMillis()) {
                    stopTime = dayEnd.getTimeInMillis();
                }
                LogUtil2.d("开始时间>>>" + DateUtil.formatDateTime(startTime) + "\n>>>结束时间" + DateUtil.formatDateTime(stopTime));
                list.add(new RecordTimeClip(startTime, stopTime));
            }
        }
        // Only onNext is called, so the observer's onComplete is never reached from here.
        emitter.onNext(list);
    }

    /**
     * 加载录像文件
     */
    private void loadRecordFiles() {
        // The query runs through the RxSchedulers.ioMainSingle transformer, and the observer shows
        // the clips or an error toast.
        Observable.create(this::queryRecordFiles)
                .compose(RxSchedulers.ioMainSingle())
                .safeSubscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onNext(Object value) {
                        showRecordClips((List<RecordTimeClip>) value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the exception's message, or a fixed text when no exception object
                        // arrived.
                        if (e != null) {
                            ActivityHelper.showToast(mContext, e.getMessage());
                        } else {
                            ActivityHelper.showToast(mContext, "未知错误!");
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 显示录像片段
     */
    void showRecordClips(List<RecordTimeClip> list) {
        if (mEZTimeBar != null) {
            // An empty or null list hides the time bar and shows the empty-records layout instead.
            if (!ListUtil.isNotEmpty(list)) {
                mEZTimeBar.setVisibility(View.GONE);
                llEmptyRecordVideo.setVisibility(View.VISIBLE);
                return;
            }
            llEmptyRecordVideo.setVisibility(View.GONE);
            mEZTimeBar.setVisibility(View.VISIBLE);
            synchronized (this) {
                // The bar spans the selected day and starts at its first second. Reading the
                // calendars takes the lock they are changed under.
                mEZTimeBar.setTimeRange(startCalendar.getTimeInMillis(), endCalendar.getTimeInMillis(),
                        startCalendar.getTimeInMillis());
            }
            mEZTimeBar.setRecordDataExistTimeClipsList(list);
            mEZTimeBar.setRecordEnabled(true);
        }
    }

    /**
     * 转到历史时间点
     */
    private void seekPlayback(long seekStartTimeInMillisecond) {
        // The running stream is stopped with the call matching the current mode before the new
        // playback starts.
        if (isPlaying) {
            player.stopPlayback();
        } else {
            player.stopRealPlay();
        }
        // 获取这个时间所在的录像片段
        long realStopTime = 0;
        // Finds the clip containing the seek time and keeps its stop time. If clips overlap, the
        // last match in the list wins.
        for (RecordTimeClip mRecordTimeClip : mEZTimeBar.getRecordDataExistTimeClipsList()) {
            if (seekStartTimeInMillisecond >= mRecordTimeClip.getStartTime()
                    && seekStartTimeInMillisecond <= mRecordTimeClip.getStopTime()) {
                realStopTime = mRecordTimeClip.getStopTime();
            }
        }

        // Zero means no clip contains the seek time. Then the stream stays stopped and nothing new
        // starts.
        if (realStopTime != 0) {
            Calendar startCalendar = Calendar.getInstance();
            Calendar stopCalendar = Calendar.getInstance();
            startCalendar.setTimeInMillis(seekStartTimeInMillisecond);
            stopCalendar.setTimeInMillis(realStopTime);
            loadingView.setVisibility(View.VISIBLE);
            player.startPlayback(startCalendar, stopCalendar);
            // Set only after startPlayback is issued, so later start and stop presses use the
            // playback calls.
            isPlaying = true;
        }
    }

    /**
     * 切换屏幕模式: 1 全屏横屏, 2 竖屏
     */
    private void switchScreenMode(int screenMode) {
        // Mode 1 hides the title bar, controls and bottom area and turns the surface to landscape
        // at full screen size. Mode 2 restores all of them.
        ViewGroup.LayoutParams lp = svEZVideo.getLayoutParams();
        switch (screenMode) {
            case 1:
                if (statusView != null) {
                    statusView.setVisibility(View.GONE);
                }
                // 全屏显示player
                titleBar.setVisibility(View.GONE);
                llVideoControl.setVisibility(View.GONE);
                llLiveVideoBottom.setVisibility(View.GONE);
                // 全屏横屏
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                // The screen size is read right after the orientation request.
                lp.width = ScreenUtil.getScreenWidth(mContext);
                lp.height = ScreenUtil.getScreenHeight(mContext);
                svEZVideo.setLayoutParams(lp);
                MediaPlayHelper.setLandscape(mActivity);
                break;
            case 2:
                if (statusView != null) {
                    statusView.setVisibility(View.VISIBLE);
                }
                titleBar.setVisibility(View.VISIBLE);
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                lp.width = ScreenUtil.getScreenWidth(mContext);
                // The portrait height is a scaled fixed value, not derived from the video.
                lp.height = ScreenAdapter.scaleHeight(468);
                svEZVideo.setLayoutParams(lp);
                MediaPlayHelper.setPortrait(mActivity);
                llVideoControl.setVisibility(View.VISIBLE);
                llLiveVideoBottom.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 设置播放画质菜单
     */
    private void showQualityPopup() {
        // The content view and its three level handlers are created once. Later calls only show
        // the same popup again.
        if (qualityPopup == null) {
            View v = ActivityHelper.inflate(mContext, R.layout.dialog_ez_video_quality_view);
            ScreenAdapter.scaleView(v);
            qualityPopup = new CustomPopupWindow(mContext).setContentView(v).setArrowResource(R.drawable.triangle_play_quality_arrow)
                    .setGravity(3).setOffsetX(0).setOffsetY(ScreenAdapter.scaleHeight(6));
            ButterKnife.findById(v, R.id.tv_video_quality_hd)
                    .setOnClickListener(this::setHdQuality);
            ButterKnife.findById(v, R.id.tv_video_quality_sd)
                    .setOnClickListener(this::setSdQuality);
            ButterKnife.findById(v, R.id.tv_video_quality_smooth)
                    .setOnClickListener(this::setSmoothQuality);
        }
        // Shown from the root view, with the quality button as anchor.
        qualityPopup.show(rootView, btnVideoControlQuality);
    }

    //=====================================视频播放相关方法====================================
    void setSmoothQuality(View view) {
        // The menu closes before the stream change, whatever the outcome.
        qualityPopup.dismiss();
        // The current stream is stopped while the level changes and live video is restarted to
        // pick it up. If setVideoLevel throws, both the restart and the label change are skipped.
        try {
            stopCurrentStream();
            EZOpenSDK.getInstance().setVideoLevel(videoBean.getDeviceNum(),
                    videoBean.getCameraNum(), 0);
            player.startRealPlay();
            btnVideoControlQuality.setText("流畅");
        } catch (BaseException e) {
            e.printStackTrace();
        }
    }

    void setSdQuality(View view) {
        qualityPopup.dismiss();
        try {
            // Same steps as setSmoothQuality with level 1 and the matching label.
            stopCurrentStream();
            EZOpenSDK.getInstance().setVideoLevel(videoBean.getDeviceNum(),
                    videoBean.getCameraNum(), 1);
            player.startRealPlay();
            btnVideoControlQuality.setText("标清");
        } catch (BaseException e) {
            e.printStackTrace();
        }
    }

    void setHdQuality(View view) {
        qualityPopup.dismiss();
        try {
            // Same steps as setSmoothQuality with level 2 and the matching label.
            stopCurrentStream();
            EZOpenSDK.getInstance().setVideoLevel(videoBean.getDeviceNum(),
                    videoBean.getCameraNum(), 2);
            player.startRealPlay();
            btnVideoControlQuality.setText("高清");
        } catch (BaseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops whichever stream is running. Leaving playback mode here means a quality change always
     * resumes live video.
     */
    private void stopCurrentStream() {
        if (isPlaying) {
            player.stopPlayback();
            isPlaying = false;
        } else {
            player.stopRealPlay();
        }
    }

    void saveScreenshot() {
        // The capture sound plays before capture, even when capturePicture then returns null and
        // nothing is saved.
        SoundPlayer.getInstance(mContext).playSound(R.raw.capture_picture, 0);
        Bitmap bitmap = player.capturePicture();
        if (bitmap != null) {
            // The file name carries the current millisecond time, so each capture gets its own
            // name.
            String filePath = ImageSaver.saveBitmap(bitmap,
                    "YunGuanJia_video_screenshot_" + System.currentTimeMillis() + ".jpg");
            ImageSaver.notifyGallery(mContext, filePath);
            // Posts the success toast to the main thread, since this runs on the executor.
            handler.sendEmptyMessage(1101);
        }
    }

    void startLocalRecord() {
        SoundPlayer.getInstance(mContext).playSound(R.raw.record, 0);
        // The recording path is built from the current time by MediaPlayHelper.formatFileName.
        String recordingPath = MediaPlayHelper.formatFileName(System.currentTimeMillis());
        player.startLocalRecordWithFile(recordingPath);
    }

    void onBackClick(View view) {
        pop();
    }
}
