/*
 * Sorts property user entries alphabetically by community name, using one shared instance, and
 * puts entries without a name last.
 */
package com.hyphenate.chatui.ui;

import com.dalbenix.smartkeyphone.bean.EstateServiceCallId;

import java.util.Comparator;

final class PropertyComparator implements Comparator {
    private static final PropertyComparator instance = new PropertyComparator();

    private PropertyComparator() {
    }

    public static Comparator getInstance() {
        return instance;
    }

    @Override
    public int compare(Object first, Object second) {
        String a = ((EstateServiceCallId.UserListBean) first).getCommunityName();
        String b = ((EstateServiceCallId.UserListBean) second).getCommunityName();
        // Null names go last: (null, "A") gives 1, ("A", null) gives -1, and two nulls give 0.
        // Otherwise String.compareTo orders by UTF-16 code units, so case matters.
        return a != null && b != null ? a.compareTo(b) : a != null ? -1 : b != null ? 1 : 0;
    }
}
