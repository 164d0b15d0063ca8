// Stand-in for the Hyphenate IM SDK (com.hyphenate.chat.EMContactManager): friend requests,
// contacts and the blacklist of the logged-in account, kept by EMChatServer.
package com.hyphenate.chat;

import com.hyphenate.EMContactListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only its listener; its state lives in EMChatServer. Most calls find the logged-in account
 * through requireUser and change its lists. Where both sides change, they also change the other
 * account's lists under that account's lock. Events go through EMChatServer.notify, for the named
 * account's client to pass to its listener. Friend requests, contacts and blacklists exist only in
 * this process's EMChatServer, unlike the SDK, which keeps them on the Hyphenate server.
 */
public class EMContactManager {
    private EMContactListener listener;

    private static EMChatServer server() {
        return EMChatServer.INSTANCE;
    }

    private static EMChatServer.Account me() throws HyphenateException {
        return server().account(EMClient.getInstance().requireUser());
    }

    private static void tell(String name, EMChatServer.Event event) {
        server().notify(name, event);
    }

    /** Sends a friend request; the other account hears onContactInvited. */
    public void addContact(final String username, final String reason) throws HyphenateException {
        final EMChatServer.Account me = me();
        if (username == null || username.isEmpty() || username.equals(me.name)) {
            throw new HyphenateException(EMError.INVALID_USER_NAME, "invalid user name: " + username);
        }
        EMChatServer.Account other = server().account(username);
        synchronized (other) {
            if (other.blacklist.contains(me.name)) {
                throw new HyphenateException(EMError.USER_PERMISSION_DENIED, "blocked by " + username);
            }
            other.invitedBy.add(me.name);
        }
        tell(username, new EMChatServer.Event() {
            @Override
            public void deliver(EMClient client) {
                EMContactListener l = client.contactManager().listener;
                if (l != null) {
                    l.onContactInvited(me.name, reason);
                }
            }
        });
    }

    /** Accepts the friend request of username: both become contacts and both hear of it. */
    public void acceptInvitation(final String username) throws HyphenateException {
        final EMChatServer.Account me = me();
        synchronized (me) {
            if (!me.invitedBy.remove(username)) {
                throw new HyphenateException(EMError.USER_NOT_FOUND, "no request from " + username);
            }
            me.contacts.add(username);
        }
        EMChatServer.Account other = server().account(username);
        synchronized (other) {
            other.contacts.add(me.name);
        }
        tell(username, new EMChatServer.Event() {
            @Override
            public void deliver(EMClient client) {
                EMContactListener l = client.contactManager().listener;
                if (l != null) {
                    l.onFriendRequestAccepted(me.name);
                    l.onContactAdded(me.name);
                }
            }
        });
        tell(me.name, new EMChatServer.Event() {
            @Override
            public void deliver(EMClient client) {
                EMContactListener l = client.contactManager().listener;
                if (l != null) {
                    l.onContactAdded(username);
                }
            }
        });
    }

    /** Ends the friendship on both sides; the other account hears onContactDeleted. */
    public void deleteContact(String username) throws HyphenateException {
        final EMChatServer.Account me = me();
        synchronized (me) {
            if (!me.contacts.remove(username)) {
                throw new HyphenateException(EMError.USER_NOT_FOUND, username + " is not a contact");
            }
        }
        EMChatServer.Account other = server().account(username);
        synchronized (other) {
            other.contacts.remove(me.name);
        }
        tell(username, new EMChatServer.Event() {
            @Override
            public void deliver(EMClient client) {
                EMContactListener l = client.contactManager().listener;
                if (l != null) {
                    l.onContactDeleted(me.name);
                }
            }
        });
    }

    /** Blocks username's messages to the logged-in account (both: the other way too). */
    public void addUserToBlackList(String username, boolean both) throws HyphenateException {
        EMChatServer.Account me = me();
        synchronized (me) {
            if (!me.blacklist.contains(username)) {
                me.blacklist.add(username);
            }
        }
        if (both) {
            EMChatServer.Account other = server().account(username);
            synchronized (other) {
                if (!other.blacklist.contains(me.name)) {
                    other.blacklist.add(me.name);
                }
            }
        }
    }

    public void removeUserFromBlackList(String username) throws HyphenateException {
        EMChatServer.Account me = me();
        synchronized (me) {
            me.blacklist.remove(username);
        }
    }

    /** A copy of the blacklist; empty when nobody is logged in. */
    public List<String> getBlackListUsernames() {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            return new ArrayList<>();
        }
        EMChatServer.Account me = server().account(user);
        synchronized (me) {
            return new ArrayList<>(me.blacklist);
        }
    }

    public List<String> getAllContactsFromServer() throws HyphenateException {
        EMChatServer.Account me = me();
        synchronized (me) {
            return new ArrayList<>(me.contacts);
        }
    }

    public void setContactListener(EMContactListener listener) {
        this.listener = listener;
    }
}
