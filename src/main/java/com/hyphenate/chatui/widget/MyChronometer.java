/*
 * Adds no behaviour to Chronometer; the two-argument constructor lets layout XML inflate it with
 * attributes.
 */
package com.hyphenate.chatui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Chronometer;

/**
 * 通话计时
 */
public class MyChronometer extends Chronometer {

    public MyChronometer(Context context) {
        super(context);
    }

    public MyChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
