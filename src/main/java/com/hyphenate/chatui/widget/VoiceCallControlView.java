/*
 * Stacks three call-control panels in one FrameLayout and shows at most one of them through
 * setState. All three constructors funnel into init, which inflates and adds each panel once and
 * then applies the starting state. Unlike the video control view there is no surface layer, so a
 * state outside 1 to 3 leaves this view empty.
 */
package com.hyphenate.chatui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.baideshi.community.R;
import com.renvafen.utils.ActivityHelper;

public class VoiceCallControlView extends FrameLayout {
    private View dialPhoneView;
    private View incomingView;
    private View startCallView;
    /**
     * Starts at 2, so a new view shows the incoming-call panel rather than the dialing one.
     */
    private int state = 2;


    public VoiceCallControlView(Context context) {
        this(context, null);
    }

    public VoiceCallControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceCallControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (dialPhoneView == null) {
            dialPhoneView = ActivityHelper.inflate(context, R.layout.voice_call_dial_phone_layout);
            addView(dialPhoneView);
        }

        if (incomingView == null) {
            incomingView = ActivityHelper.inflate(context, R.layout.voice_call_incoming_layout);
            addView(incomingView);
        }

        if (startCallView == null) {
            startCallView = ActivityHelper.inflate(context, R.layout.voice_call_start_call_layout);
            addView(startCallView);
        }

        // Without this call all three panels would keep the visibility their layouts declare.
        setState(state);
    }

    /**
     * 1 = dialing, 2 = incoming, 3 = in call
     */
    public void setState(int state) {
        // The value is stored as given; for example 4 matches no panel, so every panel is hidden.
        this.state = state;
        dialPhoneView.setVisibility(this.state == 1 ? VISIBLE : GONE);
        incomingView.setVisibility(this.state == 2 ? VISIBLE : GONE);
        startCallView.setVisibility(this.state == 3 ? VISIBLE : GONE);
    }
}
