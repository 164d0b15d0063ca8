/*
 * A black frame holding a VideoView, a title strip at the top, and a centred button whose label
 * switches between play and pause. setUp must come first: it stores the URL that start needs,
 * hands it to the VideoView, and records a screen mode that backPress can step back from. Play
 * state is read from the VideoView itself and is not kept here.
 */
package com.renvafen.videoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.renvafen.common.R;

/**
 * 视频播放 View：VideoView 加标题和一个播放/暂停按钮
 */
public class JCVideoPlayerStandard extends FrameLayout {

    /**
     * These screen modes are only stored and compared in this class; nothing here resizes the view
     * for them.
     */
    public static final int SCREEN_NORMAL = 0;
    public static final int SCREEN_LIST = 1;
    public static final int SCREEN_FULLSCREEN = 2;

    private final VideoView videoView;
    private final TextView titleView;
    private final TextView playButton;
    private int screen = SCREEN_NORMAL;
    /**
     * The mode backPress returns to. It is never fullscreen, so leaving fullscreen lands on normal
     * or list.
     */
    private int originScreen = SCREEN_NORMAL;
    private String url;

    public JCVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        titleView = new TextView(context);
        titleView.setTextColor(0xFFFFFFFF);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // This is 12dp in pixels; at density 3.0 it gives 36 pixels of padding on each side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, padding);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        playButton = new TextView(context);
        playButton.setTextColor(0xFFFFFFFF);
        playButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        playButton.setPadding(padding, padding, padding, padding);
        playButton.setBackgroundColor(0x80000000);
        playButton.setText(R.string.video_play);
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button reads the playing state from the VideoView, so its toggle matches
                // actual playback.
                if (videoView.isPlaying()) {
                    pause();
                } else {
                    start();
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // When the video ends, the label goes back to play and the button is shown, so the
                // next tap calls start.
                playButton.setText(R.string.video_play);
                playButton.setVisibility(VISIBLE);
            }
        });
    }

    /**
     * @param url    视频地址
     * @param screen SCREEN_NORMAL、SCREEN_LIST 或 SCREEN_FULLSCREEN
     * @param title  标题
     */
    public void setUp(String url, int screen, String title) {
        this.url = url;
        this.screen = screen;
        // Entering in fullscreen makes normal the mode to return to. For example, setUp(url,
        // SCREEN_FULLSCREEN, t) leaves originScreen at SCREEN_NORMAL.
        this.originScreen = screen == SCREEN_FULLSCREEN ? SCREEN_NORMAL : screen;
        titleView.setText(title);
        // A null URL sets no video source, and start then does nothing.
        if (url != null) {
            videoView.setVideoURI(Uri.parse(url));
        }
    }

    public void start() {
        if (url == null) return;
        videoView.start();
        playButton.setText(R.string.video_pause);
    }

    public void pause() {
        videoView.pause();
        playButton.setText(R.string.video_play);
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public int getScreen() {
        return screen;
    }

    /**
     * 返回键：全屏时退回原来的大小并消费这次返回，否则不消费
     */
    public boolean backPress() {
        // A second back press after leaving fullscreen returns false, because the mode is no
        // longer fullscreen.
        if (screen == SCREEN_FULLSCREEN) {
            screen = originScreen;
            return true;
        }
        return false;
    }

    /** 停止播放并释放播放器 */
    public void release() {
        // After stopPlayback the VideoView needs a new source, so setUp must run again before
        // start will play.
        videoView.stopPlayback();
        playButton.setText(R.string.video_play);
    }
}
