/*
 * Handles a tap on the join icon of a recommended group. Only a join type of "0" acts: it logs the
 * group name, puts the group id into a Bundle under "groupId", and posts a StartBrotherEvent
 * carrying a new AddGroupVerifyFragment on the default EventBus so a subscriber elsewhere can open
 * it.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.os.Bundle;
import android.view.View;

import com.renvafen.utils.LogUtil2;
import com.dalbenix.smartkeyphone.bean.RecommendedGroups;
import com.dalbenix.smartkeyphone.bean.event.StartBrotherEvent;
import com.dalbenix.smartkeyphone.ui.contacts.AddGroupVerifyFragment;

import org.greenrobot.eventbus.EventBus;

final class GroupJoinClickListener implements View.OnClickListener {
    /**
     * Join state as a string; NeighborGroupAdapter passes the trimmed joined flag.
     */
    private final String joinType;
    private final RecommendedGroups.FriendGroupsBean group;

    private GroupJoinClickListener(final String joinType,
                                   final RecommendedGroups.FriendGroupsBean group) {
        this.joinType = joinType;
        this.group = group;
    }

    public static View.OnClickListener create(final String joinType,
                                              final RecommendedGroups.FriendGroupsBean group) {
        return new GroupJoinClickListener(joinType, group);
    }

    @Override
    public void onClick(View v) {
        // Any value other than "0", including null, makes the click do nothing; calling equals on
        // the literal avoids a null check.
        if ("0".equals(this.joinType)) {
            LogUtil2.log("点击了>>>>" + group.getGroupName());
            Bundle extra = new Bundle();
            extra.putString("groupId", this.group.getGroupId());
            EventBus.getDefault().post(new StartBrotherEvent(AddGroupVerifyFragment.newInstance(extra)));
        }
    }
}
