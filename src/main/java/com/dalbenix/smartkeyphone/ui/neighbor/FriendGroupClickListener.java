/*
 * Forwards a click on a recommended friend group's view to
 * NeighborInterestGroupFragment.onJoinGroup, passing the group bound at creation and the clicked
 * view.
 */
package com.dalbenix.smartkeyphone.ui.neighbor;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.RecommendedGroups;

final class FriendGroupClickListener implements View.OnClickListener {
    private final NeighborInterestGroupFragment groupFragment;
    private final RecommendedGroups.FriendGroupsBean friendGroup;

    private FriendGroupClickListener(NeighborInterestGroupFragment groupFragment,
                                     RecommendedGroups.FriendGroupsBean friendGroup) {
        this.groupFragment = groupFragment;
        this.friendGroup = friendGroup;
    }

    /**
     * Each call returns a new listener bound to one group, so each group needs its own instance;
     * with the constructor private, this is the only way to make one.
     */
    public static View.OnClickListener create(NeighborInterestGroupFragment groupFragment,
                                              RecommendedGroups.FriendGroupsBean friendGroup) {
        return new FriendGroupClickListener(groupFragment, friendGroup);
    }

    @Override
    public void onClick(View v) {
        groupFragment.onJoinGroup(friendGroup, v);
    }
}
