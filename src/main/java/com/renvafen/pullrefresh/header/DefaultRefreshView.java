/*
 * Header view for the pull-to-refresh layout that shows an arrow image and a hint text, driven
 * through the RefreshHeader callbacks. While the user pulls, onPull scales the image with the pull
 * distance and switches the hint between the normal and ready text. onLoading starts a frame
 * animation and onReset stops it and restores the normal hint. initView builds that animation once
 * and sets it as the image's drawable, so the callbacks only need to start and stop it.
 */
package com.renvafen.pullrefresh.header;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvafen.common.R;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.utils.LogUtil2;

/**
 * 基础下拉刷新 Header
 */
public class DefaultRefreshView extends LinearLayout implements PullRefreshLayout.RefreshHeader {

    private ImageView arrowImage;
    /**
     * Also serves as the arrow image's content, so starting it animates the image in place.
     */
    private AnimationDrawable loadingAnimation;

    private TextView hintText;

    public DefaultRefreshView(Context context) {
        this(context, null);
    }

    public DefaultRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Uses the theme-less getDrawable below API 21 and passes a null theme from API 21 on.
     */
    private Drawable getDrawableCompat(int resId) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            return getResources().getDrawable(resId);
        } else {
            return getResources().getDrawable(resId, null);
        }
    }

    @SuppressWarnings("deprecation")
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_pull_refresh_header, this);

        arrowImage = (ImageView) findViewById(R.id.iv_pull_refresh_arrow);
        hintText = (TextView) findViewById(R.id.tv_pull_refresh);

        // From API 23 the animation comes from a resource, and the cast needs that resource to be
        // an animation list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            loadingAnimation = (AnimationDrawable) getDrawableCompat(R.drawable.pull_refresh_loading);
        } else {
            // Below API 23 an equivalent animation is built by hand: five frames of 100, 200, 200,
            // 200 and 100 ms, 800 ms per cycle.
            loadingAnimation = new AnimationDrawable();
            loadingAnimation.addFrame(getDrawableCompat(R.drawable.icon_pull_refresh_1), 100);
            loadingAnimation.addFrame(getDrawableCompat(R.drawable.icon_pull_refresh_2), 200);
            loadingAnimation.addFrame(getDrawableCompat(R.drawable.icon_pull_refresh_3), 200);
            loadingAnimation.addFrame(getDrawableCompat(R.drawable.icon_pull_refresh_4), 200);
            loadingAnimation.addFrame(getDrawableCompat(R.drawable.icon_pull_refresh_5), 100);
        }
        arrowImage.setImageDrawable(loadingAnimation);
    }

    // PullToRefresh #

    @Override
    public void onLoading() {
        hintText.setText(R.string.pull_refresh_header_hint_loading);
        if (loadingAnimation != null) {
            loadingAnimation.start();
        }
    }

    @Override
    public void onReset() {
        hintText.setText(R.string.pull_refresh_header_hint_normal);
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
    }

    @Override
    public void onPull(int offset, int total, int refreshOffset) {

        // Scale runs linearly from 0.1 to 1.0 over 0..total, e.g. offset 50 of total 200 gives 0.1
        // + 0.9 × 0.25 = 0.325; offsets outside that range keep the last scale.
        if (0 <= offset && offset <= total) {
            float fraction = 0.1f;
            fraction += 0.9f * ((float) offset / total);
            LogUtil2.debug("缩放系数>>>>>>>" + fraction);
            ViewCompat.setScaleX(arrowImage, fraction);
            ViewCompat.setScaleY(arrowImage, fraction);
        }

        // From total on, releasing starts the refresh, so the ready hint shows.
        if (offset >= total) {
            hintText.setText(R.string.pull_refresh_header_hint_ready);
        } else {
            hintText.setText(R.string.pull_refresh_header_hint_normal);
        }
    }
}
