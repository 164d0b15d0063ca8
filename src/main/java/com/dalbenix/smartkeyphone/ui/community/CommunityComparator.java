/*
 * Orders CommunitysBean items by delegating to SwitchCommunityFragment.compareCommunities; because
 * it is stateless, one shared instance serves every sort.
 */
package com.dalbenix.smartkeyphone.ui.community;

import com.dalbenix.smartkeyphone.bean.CityCommunityBean;

import java.util.Comparator;

final class CommunityComparator implements Comparator {
    private static final CommunityComparator instance;

    static {
        instance = new CommunityComparator();
    }

    private CommunityComparator() {
    }

    public static Comparator getInstance() {
        return instance;
    }

    @Override
    public int compare(Object first, Object second) {
        // Both arguments must be CommunitysBean, or the casts throw ClassCastException.
        return SwitchCommunityFragment.compareCommunities((CityCommunityBean.CommunitysBean) first, (CityCommunityBean.CommunitysBean) second);
    }
}
