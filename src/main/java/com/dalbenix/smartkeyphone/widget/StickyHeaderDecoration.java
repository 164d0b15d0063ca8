package com.dalbenix.smartkeyphone.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Group headers over a vertical list: the rows that share a header name form a group, a band
 * with the name is drawn above its first row, and the band of the top group sticks to the top
 * until the next group pushes it away.
 */
public abstract class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private int headerHeight = 60;
    private int paddingLeft = 20;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bandPaint = new Paint();

    public StickyHeaderDecoration() {
        textPaint.setTextSize(28);
        textPaint.setColor(0xff333333);
        bandPaint.setColor(0xfff2f2f2);
    }

    /** The header name of the row at position. */
    public abstract String getHeaderName(int position);

    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
    }

    public void setTextSize(int textSize) {
        textPaint.setTextSize(textSize);
    }

    public void setTextColor(int textColor) {
        textPaint.setColor(textColor);
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    private boolean isFirstInGroup(int position) {
        if (position == 0) {
            return true;
        }
        String name = getHeaderName(position);
        return name != null && !name.equals(getHeaderName(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, position != RecyclerView.NO_POSITION && isFirstInGroup(position) ? headerHeight : 0, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            String name = getHeaderName(position);
            if (name == null) {
                continue;
            }
            int bottom;
            if (i == 0) {
                // The top group's band sticks, pushed up by the next group's first row.
                bottom = Math.max(headerHeight, child.getTop());
                int next = position + 1;
                if (next < state.getItemCount() && isFirstInGroup(next) && child.getBottom() < headerHeight) {
                    bottom = child.getBottom();
                }
            } else if (isFirstInGroup(position)) {
                bottom = child.getTop();
            } else {
                continue;
            }
            c.drawRect(left, bottom - headerHeight, right, bottom, bandPaint);
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            float baseline = bottom - headerHeight / 2f - (metrics.ascent + metrics.descent) / 2;
            c.drawText(name, left + paddingLeft, baseline, textPaint);
        }
    }
}
