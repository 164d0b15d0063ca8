package com.dalbenix.smartkeyphone.widget.InfiniteCycleViewPager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A ViewPager whose pages go round: past the last page comes the first again, both ways. The
 * adapter set is the real one (getCount = the real pages); positions the caller sees and gives
 * (getRealItem, setCurrentItem) are real page indexes, and setCurrentItem(-1) or
 * setCurrentItem(count) wrap.
 */
public class HorizontalInfiniteCycleViewPager extends ViewPager {

    /** Copies of the real pages laid end to end. */
    private static final int CYCLES = 400;

    private PagerAdapter realAdapter;

    public HorizontalInfiniteCycleViewPager(Context context) {
        super(context);
    }

    public HorizontalInfiniteCycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        PagerAdapter old = getAdapter();
        if (old instanceof CycleAdapter) {
            ((CycleAdapter) old).detach();
        }
        realAdapter = adapter;
        super.setAdapter(adapter == null ? null : new CycleAdapter(adapter));
        resetCycle();
    }

    private int realCount() {
        return realAdapter == null ? 0 : realAdapter.getCount();
    }

    /** The real index of the page shown, or -1 when there are no pages. */
    public int getRealItem() {
        int count = realCount();
        return count == 0 ? -1 : getCurrentItem() % count;
    }

    /** Moves to the real page item, the shortest way round. */
    @Override
    public void setCurrentItem(int item) {
        int count = realCount();
        if (count <= 1) {
            super.setCurrentItem(0);
            return;
        }
        super.setCurrentItem(getCurrentItem() + (item - getRealItem()), true);
    }

    /** Goes back to the first real page, in the middle of the cycle. */
    public void resetCycle() {
        int count = realCount();
        super.setCurrentItem(count <= 1 ? 0 : count * (CYCLES / 2), false);
    }

    private class CycleAdapter extends PagerAdapter {
        private final PagerAdapter real;
        private final DataSetObserver observer;
        private int lastCount;

        CycleAdapter(PagerAdapter real) {
            this.real = real;
            lastCount = real.getCount();
            observer = new DataSetObserver() {
                @Override
                public void onChanged() {
                    int before = lastCount;
                    lastCount = CycleAdapter.this.real.getCount();
                    notifyDataSetChanged();
                    if (before <= 1 && lastCount > 1) {
                        resetCycle();
                    }
                }
            };
            real.registerDataSetObserver(observer);
        }

        void detach() {
            real.unregisterDataSetObserver(observer);
        }

        private int realPosition(int position) {
            return position % real.getCount();
        }

        @Override
        public int getCount() {
            int count = real.getCount();
            return count <= 1 ? count : count * CYCLES;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return real.instantiateItem(container, realPosition(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            real.destroyItem(container, realPosition(position), object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            real.setPrimaryItem(container, realPosition(position), object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return real.isViewFromObject(view, object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            real.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            real.finishUpdate(container);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Parcelable saveState() {
            return real.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            real.restoreState(state, loader);
        }
    }
}
