/*
 * Pager adapter that gives endless swiping by reporting ten copies of the real pages and mapping
 * each position back with a modulo; finishUpdate moves the pager away from either end without
 * animation.
 */
package com.dalbenix.smartkeyphone.widget;

import android.view.View;
import android.view.ViewGroup;

import com.dalbenix.smartkeyphone.base.RecyclingPagerAdapter;

public abstract class CarouselPagerAdapter<V extends CarouselViewPager> extends RecyclingPagerAdapter {
    protected V pager;

    public CarouselPagerAdapter(V carouselView) {
        pager = carouselView;
    }

    @Override
    public final void finishUpdate(ViewGroup container) {
        if (getCount() > 1) {
            int currentItem = pager.getCurrentItem();
            if (currentItem == 0) {
                // With 3 real pages the count is 30: landing on 0 jumps to 3 and landing on 29
                // jumps to 2, and both show the same real page.
                pager.setCurrentItem(getRealCount(), false);
            } else if (currentItem == getCount() - 1) {
                pager.setCurrentItem(getRealCount() - 1, false);
            }
        }
    }

    @Override
    public final int getCount() {
        final long realCount = getRealCount();
        return (int) (realCount > 1 ? getRealCount() * 10 : realCount);
    }

    public abstract int getRealCount();

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 在界面中的位置
        int realPosition = position % getRealCount();
        return getRealView(convertView, parent, realPosition);
    }

    public abstract View getRealView(View convertView, ViewGroup parent, int realPosition);
}
