/*
 * Plays one video whose link and title come from the "VideoUrl" and "VideoTitle" intent extras,
 * letting the player handle back presses first and releasing it on every pause.
 */
package com.hyphenate.easeui.ui;

import android.os.Bundle;

import com.hyphenate.easeui.R;
import com.renvafen.videoplayer.JCVideoPlayerStandard;

public class EaseVideoPlayActivity extends EaseBaseActivity {


    JCVideoPlayerStandard playerView;

    @Override
    public void onBackPressed() {
        // Back closes the activity only when the player does not take it.
        if (!playerView.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, not only when finishing, so the player is released whenever the
        // activity leaves the foreground.
        playerView.release();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ease_activity_video_play;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        playerView = (JCVideoPlayerStandard) findViewById(R.id.vv_video_help);
        String videoUrl = getIntent().getStringExtra("VideoUrl");     //视频链接
        String videoTitle = getIntent().getStringExtra("VideoTitle"); //标题
        // A missing title becomes an empty string before it is handed to setUp.
        if (videoTitle == null)
            videoTitle = "";
        playerView.setUp(videoUrl, 1, videoTitle);
    }
}
