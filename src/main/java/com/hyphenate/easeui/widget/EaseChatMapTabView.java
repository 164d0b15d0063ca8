/*
 * Draws a map-search category tab as centred text. Selecting it recolours the text and marks it
 * with a strip along the bottom edge, drawn in onDraw after the normal text.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * 地图搜索分类标签：选中时文字变蓝并在底部画一条线
 */
public class EaseChatMapTabView extends AppCompatTextView {
    private static final int SELECTED_COLOR = Color.parseColor("#2196F3");
    private static final int NORMAL_COLOR = Color.parseColor("#333333");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EaseChatMapTabView(Context context) {
        this(context, null);
    }

    public EaseChatMapTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // The paint is only used for the bottom strip, so it always keeps the selected colour.
        paint.setColor(SELECTED_COLOR);
        setTextColor(NORMAL_COLOR);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
        // Forces onDraw to run again so the strip appears or disappears with the new state.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isSelected()) {
            // A 2 dp strip. For example, at density 3 it is 6 px high, drawn from height minus 6
            // up to height across the full width.
            float line = 2 * getResources().getDisplayMetrics().density;
            canvas.drawRect(0, getHeight() - line, getWidth(), getHeight(), paint);
        }
    }
}
