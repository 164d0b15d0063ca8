/*
 * Draws a separator for every RecyclerView child and reserves room below each item. The
 * two-argument constructor reads the theme's listDivider drawable, and the four-argument one also
 * sets the thickness and builds a fill Paint in the given color. onDraw picks drawVertical or
 * drawHorizontal by orientation, and each paints the drawable, the colored rectangle, or both into
 * the same bounds.
 */
package com.dalbenix.smartkeyphone.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * If the theme defines no listDivider, the drawable is null and only the paint, if any, draws.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable divider;
    private int orientation;
    private Paint paint;
    /**
     * Thickness in pixels, 1 by default; it is both the drawn size and the bottom gap that
     * getItemOffsets reserves.
     */
    private int dividerSize = 1;

    public DividerItemDecoration(Context context, int orientation) {
        // Only the two LinearLayoutManager constants are accepted; any other value throws before
        // any state is set.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;

        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    public DividerItemDecoration(Context context, int orientation, int dividerSize, int color) {
        this(context, orientation);
        this.dividerSize = dividerSize;

        // The drawable loaded by the chained constructor is kept, so both get drawn, and the paint
        // is drawn second, on top of the drawable.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The band starts below the child's bottom margin: a bottom of 200, a margin of 10 and
            // a size of 1 give a band from 210 to 211 that spans the padded width.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;

            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }

            if(paint != null) {
                c.drawRect(left,top, right, bottom,paint);
            }
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Here the band sits to the right of each child's right margin and spans the parent's
            // padded height.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;

            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }

            if(paint != null) {
                c.drawRect(left,top, right, bottom,paint);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Replaces any offsets with a dividerSize gap under each item, whichever orientation was
        // chosen.
        outRect.set(0, 0, 0, dividerSize);
    }
}
