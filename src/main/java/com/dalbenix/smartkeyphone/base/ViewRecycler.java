/*
 * Per-type cache of page views for RecyclingPagerAdapter. setViewTypeCount must run first: it
 * builds one SparseArray per type keyed by position, with scrapHeap aliasing the type-0 array.
 * addScrapView and scrapActiveViews fill these arrays, and getScrapView takes views back out. With
 * a single type, the type argument is ignored and everything goes through scrapHeap.
 */
package com.dalbenix.smartkeyphone.base;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

/**
 * View的回收器 提供复用View的功能
 */
public class ViewRecycler {
    private View[] activeViews = new View[0];
    private int[] activeTypes = new int[0];

    private SparseArray<View> scrapHeap;
    private SparseArray<View>[] typeScrapHeaps;

    private int viewTypeCount;

    /**
     * 删除超出 activeViews 数量的缓存视图
     */
    private void trimScrap() {
        // Keeps at most activeViews.length entries per type by removing from the highest keys
        // down. Example: 5 cached with 3 active gives excess 2, j 4 and endAt 2, so the entries at
        // indexes 4 and 3 go. When excess is zero or negative, the loop does not run.
        final int activeLength = activeViews.length;
        final int typeCount = viewTypeCount;
        final SparseArray<View>[] scrapViewsByType = typeScrapHeaps;

        for (int i = 0; i < typeCount; i++) {
            final SparseArray<View> scrap = scrapViewsByType[i];
            final int scrapCount = scrap.size();
            final int excess = scrapCount - activeLength;
            int j = scrapCount - 1;
            final int endAt = j - excess;
            while (j > endAt) {
                scrap.remove(scrap.keyAt(j));
                j--;
            }
        }
    }

    /**
     * 从SparseArray<View>这个map中获取元素，不成功则获取最后一个元素
     */
    static View pollFromScrap(SparseArray<View> source, int position) {
        int size = source.size();
        if (size > 0) {
            int index = -1;
            View result = null;
            // Scans keys in ascending order for an exact position match. result is overwritten on
            // each pass, so it is only used when a match breaks the loop.
            for (int i = 0; i < size; i++) {
                int key = source.keyAt(i);
                result = source.get(key);
                if (key == position) {
                    index = key;
                    break;
                }
            }

            if (index == -1) {// 表示该position还没创建过缓存
                // With no match, the entry at the last index is taken, which holds the highest
                // position key. For keys 1, 4 and 7 and position 3, the view at 7 is returned and
                // removed.
                int lastKey = size - 1;
                result = source.valueAt(lastKey);
                source.remove(source.keyAt(lastKey));

                return result;
            } else {
                source.remove(index);

                return result;
            }
        } else {
            return null;
        }
    }


    /**
     * 验证类型相关
     */
    protected boolean isValidType(int viewType) {
        return viewType >= 0;
    }

    /**
     * 从对应类型的缓存中取出视图
     */
    View getScrapView(int position, int viewType) {
        if (viewTypeCount == 1) {
            return pollFromScrap(scrapHeap, position);
        } else {
            // With several types, a type outside 0..count-1 yields null, so the caller creates a
            // fresh view.
            if (viewType >= 0 && viewType < typeScrapHeaps.length) {
                return pollFromScrap(typeScrapHeaps[viewType], position);
            } else {
                return null;
            }
        }
    }

    /**
     * 把 activeViews 中缓存的视图移入 scrap 缓存
     */
    void scrapActiveViews() {
        final View[] activeViews = this.activeViews;
        final int[] activeTypes = this.activeTypes;
        final boolean multipleScraps = viewTypeCount > 1;
        SparseArray<View> scrapViews = scrapHeap;

        for (int i = activeViews.length - 1; i >= 0; i--) {
            View victim = activeViews[i];
            if (victim != null) {
                // Slots are cleared before the type check, so views with a negative type are
                // dropped rather than cached.
                int whichScrap = activeTypes[i];

                activeViews[i] = null;
                activeTypes[i] = -1;

                if (!isValidType(whichScrap)) {
                    /*
                     * 处理 viewType < 0 时
                     */
                    continue;
                }

                if (multipleScraps) {
                    scrapViews = typeScrapHeaps[whichScrap];
                }

                // The slot index i becomes the scrap key.
                scrapViews.put(i, victim);

                if (android.os.Build.VERSION.SDK_INT >= 14) {
                    victim.setAccessibilityDelegate(null);
                }
            }
        }

        trimScrap();
    }

    /**
     * 多类型时设置 ViewRecycler#viewTypeCount
     */
    public void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        //noinspection unchecked
        SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrapViews[i] = new SparseArray<>();
        }
        this.viewTypeCount = viewTypeCount;
        scrapHeap = scrapViews[0];
        typeScrapHeaps = scrapViews;
    }

    /**
     * 手动回收视图
     */
    void addScrapView(View scrap, int position, int viewType) {
        if (viewTypeCount == 1) {
            scrapHeap.put(position, scrap);
        } else {
            // Here viewType indexes typeScrapHeaps directly, so it has to lie in 0..count-1.
            typeScrapHeaps[viewType].put(position, scrap);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            scrap.setAccessibilityDelegate(null);
        }
    }
}
