/*
 * Lays RadioGroup children out left to right and moves a child to a new line when it would pass
 * the right edge. onMeasure measures every child and adds up line heights and the widest line to
 * size the group. onLayout repeats the same wrapping walk with the final width to place each
 * child. Both walks cast each child's params to MarginLayoutParams, so children must carry
 * margin-capable layout params.
 */
package com.dalbenix.smartkeyphone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

public class FlowRadioGroup extends RadioGroup {

    public FlowRadioGroup(Context context) {
        super(context);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int viewCount = getChildCount();
        int lineHeight = 0;
        // maxWidth includes padding, which is why the wrap test adds paddingRight to the running
        // x.
        int maxWidth = r - l;
        int startX = getPaddingLeft();
        int startY = getPaddingTop();
        for (int i = 0; i < viewCount; i++) {
            View child = getChildAt(i);
            ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // Example: width 300, no padding or margins, three children 120 wide and 40 tall; the
            // first two sit at x 0 and 120, the third would end at 360, so it starts a new line at
            // x 0, y 40.
            if (startX + lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin + getPaddingRight() > maxWidth) {
                startX = getPaddingLeft();
                startY += lineHeight;
                lineHeight = getChildAt(i).getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            } else {
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
            child.layout(startX + lp.leftMargin, startY + lp.topMargin, startX + lp.leftMargin + child.getMeasuredWidth(),
                    startY + lp.topMargin + child.getMeasuredHeight());
            startX += lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int realWidth = 0; // 换行后的实际宽度
        int realHeight = 0; // 换行后的实际高度
        int itemLineHeight = 0; // 一行的行高
        int itemLineWidth = 0; // 一行的宽度
        int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int specHeight = MeasureSpec.getSize(heightMeasureSpec);
        int specHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        int contentHeight = 0;
        int contentWidth = 0;

        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int viewCount = getChildCount();
        for (int i = 0; i < viewCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int itemWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // A wrap closes the current line: its width joins the running maximum, its height
            // (contentHeight) is added to the total, and this child starts the next line.
            if (itemLineWidth + itemWidth + getPaddingLeft() + getPaddingRight() > specWidth) {
                realWidth = Math.max(itemLineWidth, realWidth);
                itemLineWidth = itemWidth;
                itemLineHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                realHeight += contentHeight;
            } else {
                itemLineWidth += itemWidth;
                itemLineHeight = Math.max(contentHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
            contentHeight = itemLineHeight;
            contentWidth = realWidth;
            // No wrap closes the last line, so its height and width are added here; three 120 by
            // 40 children at width 300 give 240 by 80.
            if (i == viewCount -1) {
                realHeight += contentHeight;
                realWidth = Math.max(itemLineWidth, contentWidth);
            }
        }
        int width = realWidth + getPaddingLeft() + getPaddingRight();
        int height = realHeight + getPaddingTop() + getPaddingBottom();
        // EXACTLY keeps the parent's size; the other modes use the wrapped content plus padding.
        setMeasuredDimension(specWidthMode == MeasureSpec.EXACTLY ? specWidth : width,
                specHeightMode == MeasureSpec.EXACTLY ? specHeight : height);
    }
}
