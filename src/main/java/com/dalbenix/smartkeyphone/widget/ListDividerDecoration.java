/*
 * RecyclerView decoration that draws the theme's list divider and reserves space for it. onDraw
 * paints a line under and to the right of each visible child, plus top and left edge lines for the
 * first row and column, grouped by the constructor's spanCount. getItemOffsets reads the span
 * count from the layout manager and drops the bottom or right gap only for staggered grids.
 */
package com.dalbenix.smartkeyphone.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    private static final int[] DIVIDER_ATTRS = new int[]{
            android.R.attr.listDivider};

    private Drawable divider;
    private int spanCount;


    public ListDividerDecoration(Context context, int spanCount) {
        final TypedArray typedArray = context.obtainStyledAttributes(DIVIDER_ATTRS);
        divider = typedArray.getDrawable(0);
        typedArray.recycle();
        // Used as a divisor in drawHorizontal and drawVertical, so it must be non-zero.
        this.spanCount = spanCount;
    }

    private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        // A GridLayoutManager falls through to false, as does any layout that is neither grid
        // type.
        if (layoutManager instanceof GridLayoutManager) {

        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                // 瀑布流列表
                if (pos >= childCount - childCount % spanCount)//如果是最后一行，则不需要绘制底部
                    return true;
            } else {
                // 瀑布流网格
                if ((pos + 1) % spanCount == 0)//如果是最后一行，则不需要绘制底部
                    return true;
            }
        }
        return false;
    }

    private int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }

        return spanCount;
    }


    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {

        } else if (layoutManager instanceof StaggeredGridLayoutManager) {

            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();

            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                // 瀑布流列表
                if ((pos + 1) % spanCount == 0) {//如果是最后一列，则不需要绘制右边
                    return true;
                }
            } else {
                // 瀑布流网格
                if (pos >= childCount - childCount % spanCount)//如果是最后一列，则不需要绘制右边
                {
                    return true;
                }
            }
        }
        return false;
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            // Extends right by one divider width so the horizontal line also covers the gap of the
            // vertical divider.
            final int right = child.getRight() + params.rightMargin + divider.getIntrinsicWidth();


            int top;
            int bottom;

            // i counts attached children, not adapter positions, so the top line goes on the first
            // spanCount children currently on screen.
            if (i / spanCount == 0) {
                // 第一行

                // 顶部
                top = 0;
                bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);

                // 底部
                top = child.getBottom() + params.bottomMargin;
                bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            } else {
                top = child.getBottom() + params.bottomMargin;
                bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;

            int left;
            int right;


            if (i % spanCount == 0) {
                // 第一列

                // 最左边的分界线
                left = 0;
                right = left + divider.getIntrinsicWidth();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);

                // 中间分界线
                left = child.getRight() + params.rightMargin;
                right = left + divider.getIntrinsicWidth();
            } else {
                left = child.getRight() + params.rightMargin;
                right = left + divider.getIntrinsicWidth();
            }
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);

        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // Uses the adapter's full item count, unlike the drawing methods, which walk only attached
        // children.
        int childCount = parent.getAdapter().getItemCount();
        int spanCount = getSpanCount(parent);
        // Last row is tested first, so an item that is both last row and last column still gets a
        // right offset.
        if (isLastRow(parent, itemPosition, spanCount, childCount))//如果是最后一行，则不需要绘制底部
        {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        } else if (isLastColumn(parent, itemPosition, spanCount, childCount))//如果是最后一列，则不需要绘制右边
        {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            // Also the result for list layouts: a right gap of one divider width and a bottom gap
            // of one divider height.
            outRect.set(0, 0, divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
        }
    }
}
