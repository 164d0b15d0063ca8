/*
 * Orders IndexMenuList items by handing each comparison to the static IndexPresenter.compareMenus,
 * whose sign decides which item comes first.
 */
package com.dalbenix.smartkeyphone.ui.home;

import com.dalbenix.smartkeyphone.bean.IndexMenuList;

import java.util.Comparator;

final class IndexMenuComparator implements Comparator {
    private static final IndexMenuComparator instance = new IndexMenuComparator();

    private IndexMenuComparator() {
    }

    @Override
    public int compare(Object first, Object second) {
        // Raw Comparator: both arguments are cast, so sorting a list that holds any other type
        // throws ClassCastException.
        return IndexPresenter.compareMenus((IndexMenuList)first, (IndexMenuList)second);
    }

    public static Comparator getInstance() {
        return instance;
    }
}
