/*
 * Header offset strategy that takes the smaller of two distances computed from the tops and the
 * child height.
 */
package com.renvafen.pullrefresh.offset;

import com.renvafen.pullrefresh.PullRefreshLayout;

/**
 * 计算 Header 偏移量
 */
public class OffsetCalculator implements PullRefreshLayout.OffsetStrategy {

    @Override
    public int calculateOffset(int pullDownDX, int pullRefreshViewHeight, int fromTop, int toTop, int edge,
                               int childHeight) {

        int a = toTop - fromTop;
        // Example: fromTop 0, toTop 100, childHeight 300 gives a = 100 and d = 100 − 150 = −50, so
        // −50 is returned.
        int d = toTop - (childHeight / 2 + fromTop / 2);

        return Math.min(a, d);
    }
}
