/*
 * Leaves a one-pixel gap to the right of and below each grid cell and paints those gaps in the
 * divider colour, so lines separate the cells. The last column gets no right gap.
 */
package com.dalbenix.smartkeyphone.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baideshi.community.R;

/**
 * One-pixel lines between the cells of a grid of spanCount columns.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final Paint paint = new Paint();

    public GridDividerItemDecoration(Context context, int spanCount) {
        this.spanCount = spanCount;
        paint.setColor(ContextCompat.getColor(context, R.color.divider_list));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The column comes from position % spanCount. With spanCount 3, positions 2, 5 and 8 get
        // no right gap and the others get 1 pixel; every cell gets a bottom gap.
        outRect.set(0, 0, position % spanCount == spanCount - 1 ? 0 : 1, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom line runs one pixel past the right edge to fill the corner where the two
            // gaps meet.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + 1, child.getBottom() + 1, paint);
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + 1, child.getBottom(), paint);
        }
    }
}
