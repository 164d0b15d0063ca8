// Stand-in for the Hyphenate IM SDK (com.hyphenate.chat.EMGroup): a group with its owner, members,
// blocked users and the members that blocked its messages.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Package-private fields that EMGroupManager edits directly; unlike the SDK's EMGroup, it has no
 * getOwner or getMembers.
 */
public class EMGroup {
    private final String groupId;
    String groupName;
    final String description;
    String owner;
    final int maxUsers;
    final boolean inviteNeedConfirm;
    final EMGroupManager.EMGroupStyle style;
    final Set<String> members = new LinkedHashSet<>();
    final Set<String> blocked = new LinkedHashSet<>();
    final Set<String> msgBlockedBy = new LinkedHashSet<>();
    final Set<String> applicants = new LinkedHashSet<>();
    final Set<String> invitees = new LinkedHashSet<>();

    EMGroup(String groupId, String groupName, String description, String owner, EMGroupOptions options) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.description = description;
        this.owner = owner;
        this.maxUsers = options.maxUsers;
        this.inviteNeedConfirm = options.inviteNeedConfirm;
        this.style = options.style;
        members.add(owner);
    }

    synchronized List<String> memberList() {
        return new ArrayList<>(members);
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getDescription() {
        return description;
    }

    /** Whether the logged-in account blocked this group's messages. */
    public boolean isMsgBlocked() {
        return msgBlockedBy.contains(EMClient.getInstance().getCurrentUser());
    }
}
