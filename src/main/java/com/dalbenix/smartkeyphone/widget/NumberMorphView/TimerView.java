package com.dalbenix.smartkeyphone.widget.NumberMorphView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A digit of the dynamic door password; each change morphs over the period.
 */
public class TimerView extends NumberMorphView {

    public TimerView(Context context) {
        super(context);
    }

    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The morph duration in milliseconds. */
    public void setPeriod(double period) {
        duration = (long) period;
    }
}
