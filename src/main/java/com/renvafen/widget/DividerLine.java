/*
 * A plain view used as a divider line, with a default divider color.
 */
package com.renvafen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.renvafen.common.R;

/**
 * 分隔线；未设背景时用默认的分隔线颜色
 */
public class DividerLine extends View {

    public DividerLine(Context context) {
        this(context, null);
    }

    public DividerLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The super constructor has already applied any XML background, so a background set in the
        // layout file is kept.
        if (getBackground() == null) {
            setBackgroundResource(R.color.widget_divider);
        }
    }
}
