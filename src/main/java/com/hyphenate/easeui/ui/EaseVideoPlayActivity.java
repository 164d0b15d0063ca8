package com.hyphenate.easeui.ui;

import android.os.Bundle;

import com.hyphenate.easeui.ResourceIds;
import com.renvafen.videoplayer.JCVideoPlayerStandard;

public class EaseVideoPlayActivity extends EaseBaseActivity {


    JCVideoPlayerStandard playerView;

    @Override
    public void onBackPressed() {
        // Back closes the activity only when playerView.藨() returns false.
        if (!playerView.藨()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, after the base class has handled it.
        playerView.俅();
    }

    @Override
    protected int getLayoutId() {
        return ResourceIds.layout.ease_activity_video_play;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        playerView = (JCVideoPlayerStandard) findViewById(ResourceIds.id.vv_video_help);
        String videoUrl = getIntent().getStringExtra("VideoUrl");     //视频链接
        String videoTitle = getIntent().getStringExtra("VideoTitle"); //标题
        // A missing title is passed as an empty string. The URL is passed on even when null.
        if (videoTitle == null)
            videoTitle = "";
        playerView.驶(videoUrl, 1, videoTitle);
    }
}
