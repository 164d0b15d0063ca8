/*
 * Builds a horizontal row of dot ImageViews and marks one as selected through its enabled state.
 * Every constructor ends in applyAttributes, which reads the count, background, selection, size
 * and spacing and then creates the dots. setSelectPosition only flips the enabled flags of
 * existing dots, while resetDots rebuilds the row. Without attributes the count is 0, so no dots
 * appear until resetDots is called.
 */
package com.dalbenix.smartkeyphone.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baideshi.community.R;
import com.dalbenix.smartkeyphone.res.AttrStyleables;

public class IndicatorDotView extends LinearLayout {

    private int selectedPosition;

    private int dotCount;

    private int dotDrawable;

    private float dotSpacing;

    private float itemWidth;

    private float itemHeight;

    public IndicatorDotView(Context context) {
        super(context);
        applyAttributes(null);
    }

    public IndicatorDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public IndicatorDotView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        if (null != attrs) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AttrStyleables.IndicatorDotView);
            dotCount = typedArray.getInt(0, 0);
            dotDrawable = typedArray.getResourceId(4, R.drawable.life_top_point_bg);
            selectedPosition = typedArray.getInt(5, 0);
            // The dimension defaults are raw pixels, not dp.
            itemWidth = typedArray.getDimension(2, 20.0f);
            itemHeight = typedArray.getDimension(3, 20.0f);
            dotSpacing = typedArray.getDimension(1, 10.0f);
            typedArray.recycle();
        }
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        addDots();
    }

    private void addDots() {
        for (int i = 0; i < dotCount; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setBackgroundResource(dotDrawable);
            // Only the dot whose index equals selectedPosition is enabled; the background resource
            // decides how that looks.
            dot.setEnabled(i == selectedPosition);
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams((int) itemWidth, (int) itemHeight);
            if (i > 0) {
                dotParams.leftMargin = (int) dotSpacing;
            }
            dot.setLayoutParams(dotParams);
            addView(dot);
        }
    }

    public void setSelectPosition(int selectPosition) {
        // Positions past the last dot are ignored; a negative position passes the check and leaves
        // every dot disabled.
        if (dotCount <= 0 || selectPosition <= (dotCount - 1)) {
            this.selectedPosition = selectPosition;
            for (int i = 0; i < dotCount; i++) {
                View dot = getChildAt(i);
                dot.setEnabled(i == selectPosition);
            }
        }
    }

    public void resetDots(int dotCount, int selectPosition) {
        // Negative values clamp to 0, but a selection beyond the count is kept, so resetDots(3, 5)
        // builds three disabled dots.
        this.dotCount = dotCount < 0 ? 0 : dotCount;
        this.selectedPosition = selectPosition < 0 ? 0 : selectPosition;
        this.removeAllViews();
        addDots();
    }
}
