/*
 * PagerAdapter that reuses page views. Destroyed pages go into a ViewRecycler keyed by position
 * and view type, and instantiateItem hands a cached view to getView as convertView. Each page's
 * key object is the View itself. A view type of -1 opts a position out of recycling.
 */
package com.dalbenix.smartkeyphone.base;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/*
 * 自定义的ViewPager的Adapter，实现了View的复用
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {
    private final ViewRecycler recycler;

    /**
     * 默认的
     */
    public RecyclingPagerAdapter() {
        this(new ViewRecycler());
    }

    /**
     * 用于子类在外面自定义ViewRecycler的参数
     *
     * @param recycler ViewRecycler
     */
    RecyclingPagerAdapter(ViewRecycler recycler) {
        this.recycler = recycler;
        // getViewTypeCount runs during construction, before subclass fields are set, so an
        // override should not depend on them.
        this.recycler.setViewTypeCount(getViewTypeCount());
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);

        int viewType = getItemViewType(position);
        if (viewType != -1) {
            //回收View
            recycler.addScrapView(view, position, viewType);
        }
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        //获取View类型
        int viewType = getItemViewType(position);

        //获取View，先从缓存中获取，获取不到就创建
        View view;
        if (viewType == -1) {
            view = getView(position, null, container);
        } else {
            // The recycler prefers the view last scrapped at this same position. Otherwise it
            // returns another cached view of the type, or null when none is cached.
            View cachedView = recycler.getScrapView(position, viewType);
            view = getView(position, cachedView, container);
        }

        //添加到容器
        container.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // This matches because instantiateItem returns the added view itself.
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        //回收屏幕上的View
        recycler.scrapActiveViews();
        // Active views are moved to scrap first, so they are cached before the pager re-queries
        // its items.
        super.notifyDataSetChanged();
    }

    /**
     * 用于子类重写，获取View
     *
     * @param position    position
     * @param convertView 可能会为null，则需要重新创建
     * @param container   container
     * @return 具体的View
     */
    abstract public View getView(int position, View convertView, ViewGroup container);

    /**
     * 用于子类重写，默认是单类型
     *
     * @return ViewType数量
     */
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * 用于子类重写，默认是单类型
     *
     * @param position 当前位置
     * @return 类型
     */
    public int getItemViewType(int position) {
        return 0;
    }
}
