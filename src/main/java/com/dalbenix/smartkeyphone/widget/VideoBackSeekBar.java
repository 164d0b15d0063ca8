/*
 * SeekBar whose touch input can be turned off with setCanTouchAble(); touch is allowed by default.
 */
package com.dalbenix.smartkeyphone.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class VideoBackSeekBar extends AppCompatSeekBar {

    private boolean canTouch = true;

    public VideoBackSeekBar(Context context) {
        super(context);
    }

    public VideoBackSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoBackSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When touch is off, the event is consumed without reaching the SeekBar, so the thumb
        // cannot be dragged. When touch is on, the normal handling runs.
        return !canTouch || super.onTouchEvent(event);
    }

    public void setCanTouchAble(boolean canTouch) {
        this.canTouch = canTouch;
    }
}
