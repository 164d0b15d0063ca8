/*
 * Stacks four inflated layers in one FrameLayout: a surface layer whose visibility setState never
 * touches, and three control panels of which setState shows at most one. All three constructors
 * funnel into init, which inflates and adds each layer once and then applies the starting state.
 * The surface is added first, so the panels are drawn above it.
 */
package com.hyphenate.chatui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.baideshi.community.R;
import com.renvafen.utils.ActivityHelper;

public class VideoCallControlView extends FrameLayout {
    private View surfaceView;
    private View dialPhoneView;
    private View incomingView;
    private View startCallView;
    /**
     * Starts at 1, so a new view shows the dialing panel.
     */
    private int state = 1;

    public VideoCallControlView(Context context) {
        this(context, null);
    }

    public VideoCallControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoCallControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (surfaceView == null) {
            surfaceView = ActivityHelper.inflate(context, R.layout.video_call_surface_view_layout);
            addView(surfaceView);
        }

        if (dialPhoneView == null) {
            dialPhoneView = ActivityHelper.inflate(context, R.layout.video_call_dial_phone_layout);
            addView(dialPhoneView);
        }

        if (incomingView == null) {
            incomingView = ActivityHelper.inflate(context, R.layout.video_call_incoming_layout);
            addView(incomingView);
        }

        if (startCallView == null) {
            startCallView = ActivityHelper.inflate(context, R.layout.video_call_start_call_layout);
            addView(startCallView);
        }

        // This call is needed because until then all three panels keep whatever visibility their
        // layouts declare.
        setState(state);
    }

    /**
     * 1 = dialing, 2 = incoming, 3 = in call
     */
    public void setState(int state) {
        // The value is stored as given; anything other than 1, 2 or 3, for example 0, hides all
        // three panels and leaves only the surface layer.
        this.state = state;
        dialPhoneView.setVisibility(this.state == 1 ? VISIBLE : GONE);
        incomingView.setVisibility(this.state == 2 ? VISIBLE : GONE);
        startCallView.setVisibility(this.state == 3 ? VISIBLE : GONE);
    }
}
