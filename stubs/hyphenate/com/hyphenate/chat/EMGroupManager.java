// Stand-in for the Hyphenate IM SDK (com.hyphenate.chat.EMGroupManager): groups with an owner and
// members, invitations, applications, blocking; every member concerned hears of each change.
package com.hyphenate.chat;

import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps every group in EMChatServer's shared map and checks the logged-in account's role, from
 * requireUser, before each change. The group, joined and owned helpers throw HyphenateException
 * when the group is missing, the account is not a member, or it is not the owner. Notices go
 * through tell, which hands EMChatServer.notify an event; on delivery, that event calls every
 * listener registered on the receiving client's group manager. The stub keeps no group admins, so
 * the owner-only calls here refuse admins that the SDK would accept.
 */
public class EMGroupManager {

    public enum EMGroupStyle {
        EMGroupStylePrivateOnlyOwnerInvite, EMGroupStylePrivateMemberCanInvite,
        EMGroupStylePublicJoinNeedApproval, EMGroupStylePublicOpenJoin
    }

    private interface GroupEvent {
        void on(EMGroupChangeListener listener);
    }

    private final List<EMGroupChangeListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * The server's side of an owner transfer, which the back end calls (the app tells only the back
     * end): the group goes to the member and the members hear onOwnerChanged.
     */
    public static void changeOwnerOnServer(final String groupId, final String newOwner) {
        // Not an SDK method: in the SDK the owner's own client calls changeOwner. Here an unknown
        // groupId gives a null group and a NullPointerException, not a HyphenateException.
        EMGroup group = server().groups.get(groupId);
        final String oldOwner = group.owner;
        group.owner = newOwner;
        for (String member : group.memberList()) {
            tell(member, l -> l.onOwnerChanged(groupId, newOwner, oldOwner));
        }
    }

    private static EMChatServer server() {
        return EMChatServer.INSTANCE;
    }

    private static void tell(String name, final GroupEvent event) {
        server().notify(name, new EMChatServer.Event() {
            @Override
            public void deliver(EMClient client) {
                for (EMGroupChangeListener listener : client.groupManager().listeners) {
                    event.on(listener);
                }
            }
        });
    }

    private static EMGroup group(String groupId) throws HyphenateException {
        EMGroup group = groupId == null ? null : server().groups.get(groupId);
        if (group == null) {
            throw new HyphenateException(EMError.GROUP_INVALID_ID, "no group " + groupId);
        }
        return group;
    }

    /** The group, when the logged-in account is in it. */
    private static EMGroup joined(String groupId, String user) throws HyphenateException {
        EMGroup group = group(groupId);
        if (!group.members.contains(user)) {
            throw new HyphenateException(EMError.GROUP_NOT_JOINED, user + " is not in group " + groupId);
        }
        return group;
    }

    /** The group, when the logged-in account owns it. */
    private static EMGroup owned(String groupId, String user) throws HyphenateException {
        EMGroup group = group(groupId);
        if (!user.equals(group.owner)) {
            throw new HyphenateException(EMError.GROUP_PERMISSION_DENIED, user + " does not own group " + groupId);
        }
        return group;
    }

    private static void join(EMGroup group, String member) throws HyphenateException {
        synchronized (group) {
            if (group.blocked.contains(member)) {
                throw new HyphenateException(EMError.GROUP_PERMISSION_DENIED, member + " is blocked in " + group.getGroupId());
            }
            if (!group.members.contains(member) && group.members.size() >= group.maxUsers) {
                throw new HyphenateException(EMError.GROUP_MEMBERS_FULL, "group " + group.getGroupId() + " is full");
            }
            group.members.add(member);
            group.invitees.remove(member);
            group.applicants.remove(member);
        }
    }

    private static boolean autoAccepts(String member) {
        EMClient client = EMClient.getInstance();
        return member.equals(client.getCurrentUser()) ? client.autoAcceptGroupInvitation()
                : server().account(member).autoAcceptGroupInvitation;
    }

    /**
     * Invites member: it joins at once when the group needs no confirmation or the member's
     * client auto-accepts (it hears onAutoAcceptInvitationFromGroup, the inviter
     * onInvitationAccepted); otherwise it hears onInvitationReceived and joins on accepting.
     */
    private static void invite(final EMGroup group, final String inviter, final String member, final String reason)
            throws HyphenateException {
        final String groupId = group.getGroupId();
        if (!group.inviteNeedConfirm || autoAccepts(member)) {
            join(group, member);
            tell(member, l -> l.onAutoAcceptInvitationFromGroup(groupId, inviter, reason));
            tell(inviter, l -> l.onInvitationAccepted(groupId, member, reason));
        } else {
            synchronized (group) {
                group.invitees.add(member);
            }
            tell(member, l -> l.onInvitationReceived(groupId, group.getGroupName(), inviter, reason));
        }
    }

    public EMGroup getGroup(String groupId) {
        EMGroup group = groupId == null ? null : server().groups.get(groupId);
        String user = EMClient.getInstance().getCurrentUser();
        return group != null && group.members.contains(user) ? group : null;
    }

    public EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        EMClient.getInstance().requireUser();
        return group(groupId);
    }

    public List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        String user = EMClient.getInstance().requireUser();
        List<EMGroup> joined = new ArrayList<>();
        synchronized (server().groups) {
            for (EMGroup group : server().groups.values()) {
                if (group.members.contains(user)) {
                    joined.add(group);
                }
            }
        }
        return joined;
    }

    /** Creates a group owned by the logged-in account and invites the members. */
    public EMGroup createGroup(String groupName, String desc, String[] allMembers, String reason,
                               EMGroupOptions option) throws HyphenateException {
        String user = EMClient.getInstance().requireUser();
        if (groupName == null || groupName.isEmpty()) {
            throw new HyphenateException(EMError.GENERAL_ERROR, "a group needs a name");
        }
        EMGroup group = new EMGroup(server().newGroupId(), groupName, desc, user, option);
        server().groups.put(group.getGroupId(), group);
        for (String member : allMembers) {
            if (!member.equals(user)) {
                invite(group, user, member, reason);
            }
        }
        return group;
    }

    /** The owner adds members without asking them. */
    public void addUsersToGroup(String groupId, String[] newMembers) throws HyphenateException {
        final String user = EMClient.getInstance().requireUser();
        final EMGroup group = owned(groupId, user);
        for (final String member : newMembers) {
            join(group, member);
            tell(member, l -> l.onAutoAcceptInvitationFromGroup(groupId, user, null));
        }
    }

    /** A member invites others. */
    public void inviteUser(String groupId, String[] beInvited, String reason) throws HyphenateException {
        String user = EMClient.getInstance().requireUser();
        EMGroup group = joined(groupId, user);
        for (String member : beInvited) {
            invite(group, user, member, reason);
        }
    }

    public void removeUserFromGroup(final String groupId, String username) throws HyphenateException {
        final EMGroup group = owned(groupId, EMClient.getInstance().requireUser());
        synchronized (group) {
            if (username.equals(group.owner) || !group.members.remove(username)) {
                throw new HyphenateException(EMError.GROUP_NOT_JOINED, username + " is not a member of " + groupId);
            }
        }
        tell(username, l -> l.onUserRemoved(groupId, group.getGroupName()));
    }

    /** Asks to join: an open group takes the account at once, else its owner hears the request. */
    public void applyJoinToGroup(final String groupId, final String reason) throws HyphenateException {
        final String user = EMClient.getInstance().requireUser();
        final EMGroup group = group(groupId);
        if (group.members.contains(user)) {
            throw new HyphenateException(EMError.GROUP_ALREADY_JOINED, user + " is already in " + groupId);
        }
        if (group.blocked.contains(user)) {
            throw new HyphenateException(EMError.GROUP_PERMISSION_DENIED, user + " is blocked in " + groupId);
        }
        if (group.style == EMGroupStyle.EMGroupStylePublicOpenJoin) {
            join(group, user);
            return;
        }
        synchronized (group) {
            group.applicants.add(user);
        }
        tell(group.owner, l -> l.onRequestToJoinReceived(groupId, group.getGroupName(), user, reason));
    }

    /** The owner lets an applicant in; the applicant hears onRequestToJoinAccepted. */
    public void acceptApplication(String username, final String groupId) throws HyphenateException {
        final String user = EMClient.getInstance().requireUser();
        final EMGroup group = owned(groupId, user);
        if (!group.applicants.contains(username)) {
            throw new HyphenateException(EMError.USER_NOT_FOUND, username + " did not apply to " + groupId);
        }
        join(group, username);
        tell(username, l -> l.onRequestToJoinAccepted(groupId, group.getGroupName(), user));
    }

    /** Joins a group the account was invited to; the inviter hears onInvitationAccepted. */
    public EMGroup acceptInvitation(final String groupId, String inviter) throws HyphenateException {
        final String user = EMClient.getInstance().requireUser();
        EMGroup group = group(groupId);
        if (!group.invitees.contains(user)) {
            throw new HyphenateException(EMError.GROUP_PERMISSION_DENIED, user + " was not invited to " + groupId);
        }
        join(group, user);
        tell(inviter, l -> l.onInvitationAccepted(groupId, user, null));
        return group;
    }

    /** A member (not the owner) leaves; the owner hears onMemberExited. */
    public void leaveGroup(final String groupId) throws HyphenateException {
        final String user = EMClient.getInstance().requireUser();
        EMGroup group = joined(groupId, user);
        if (user.equals(group.owner)) {
            throw new HyphenateException(EMError.GROUP_PERMISSION_DENIED, "the owner cannot leave " + groupId);
        }
        synchronized (group) {
            group.members.remove(user);
            group.msgBlockedBy.remove(user);
        }
        if (EMClient.getInstance().getOptions().deleteMessagesAsExitGroup) {
            EMClient.getInstance().chatManager().deleteConversation(groupId, true);
        }
        tell(group.owner, l -> l.onMemberExited(groupId, user));
    }

    /** The owner ends the group; the other members hear onGroupDestroyed. */
    public void destroyGroup(final String groupId) throws HyphenateException {
        String user = EMClient.getInstance().requireUser();
        final EMGroup group = owned(groupId, user);
        server().groups.remove(groupId);
        for (String member : group.memberList()) {
            if (!member.equals(user)) {
                tell(member, l -> l.onGroupDestroyed(groupId, group.getGroupName()));
            }
        }
    }

    public void changeGroupName(String groupId, String changedGroupName) throws HyphenateException {
        EMGroup group = owned(groupId, EMClient.getInstance().requireUser());
        group.groupName = changedGroupName;
    }

    /** The logged-in member stops receiving the group's messages. */
    public void blockGroupMessage(String groupId) throws HyphenateException {
        String user = EMClient.getInstance().requireUser();
        EMGroup group = joined(groupId, user);
        synchronized (group) {
            group.msgBlockedBy.add(user);
        }
    }

    public void unblockGroupMessage(String groupId) throws HyphenateException {
        String user = EMClient.getInstance().requireUser();
        EMGroup group = joined(groupId, user);
        synchronized (group) {
            group.msgBlockedBy.remove(user);
        }
    }

    /** The owner removes a member and keeps it from joining again. */
    public void blockUser(final String groupId, String username) throws HyphenateException {
        final EMGroup group = owned(groupId, EMClient.getInstance().requireUser());
        if (username.equals(group.owner)) {
            throw new HyphenateException(EMError.GROUP_PERMISSION_DENIED, "the owner cannot be blocked");
        }
        boolean wasMember;
        synchronized (group) {
            wasMember = group.members.remove(username);
            group.blocked.add(username);
        }
        if (wasMember) {
            tell(username, l -> l.onUserRemoved(groupId, group.getGroupName()));
        }
    }

    public void unblockUser(String groupId, String username) throws HyphenateException {
        EMGroup group = owned(groupId, EMClient.getInstance().requireUser());
        synchronized (group) {
            group.blocked.remove(username);
        }
    }

    public List<String> getBlockedUsers(String groupId) throws HyphenateException {
        EMGroup group = owned(groupId, EMClient.getInstance().requireUser());
        synchronized (group) {
            return new ArrayList<>(group.blocked);
        }
    }

    /** The members other than the owner, pageSize at a time from cursor ("" or null: the first page). */
    public EMCursorResult<String> fetchGroupMembers(String groupId, String cursor, int pageSize) throws HyphenateException {
        EMGroup group = joined(groupId, EMClient.getInstance().requireUser());
        List<String> members = group.memberList();
        members.remove(group.owner);
        int start = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        int end = Math.min(members.size(), start + pageSize);
        List<String> page = new ArrayList<>(members.subList(Math.min(start, end), end));
        return new EMCursorResult<>(page, end < members.size() ? String.valueOf(end) : null);
    }

    public void addGroupChangeListener(EMGroupChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeGroupChangeListener(EMGroupChangeListener listener) {
        listeners.remove(listener);
    }
}
