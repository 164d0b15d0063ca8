// Stand-in for the Hyphenate (Easemob) chat server, kept in this process: the accounts with their
// stored conversations, contacts and blacklists, the groups, and the routing of messages and
// events to the account they are for. An account that is not logged in on this device keeps its
// events until it logs in. Accounts named gate<machineId> are door machines: they answer an
// "opendoor" command as the machine does. The groups start as those of the back-end stand-in's
// data file (setting ydj.server.data, default stubs/server/seed.json), so that the groups the back
// end lists exist here too.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class EMChatServer {

    interface Event {
        void deliver(EMClient client);
    }

    static final class Account {
        final String name;
        String password;
        boolean autoAcceptGroupInvitation = true;
        final Set<String> contacts = new LinkedHashSet<>();
        final Set<String> invitedBy = new LinkedHashSet<>();
        final List<String> blacklist = new ArrayList<>();
        // Locked on itself, so a caller may copy its values while the chat thread adds to it.
        final Map<String, EMConversation> conversations = Collections.synchronizedMap(new LinkedHashMap<String, EMConversation>());
        final List<Event> pending = new ArrayList<>();

        Account(String name) {
            this.name = name;
        }

        EMConversation conversation(String id, EMConversation.EMConversationType type, boolean create) {
            synchronized (conversations) {
                EMConversation conversation = conversations.get(id);
                if (conversation == null && create) {
                    conversation = new EMConversation(id, type);
                    conversations.put(id, conversation);
                }
                return conversation;
            }
        }
    }

    static final EMChatServer INSTANCE = new EMChatServer();

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, EMGroup> groups = Collections.synchronizedMap(new LinkedHashMap<String, EMGroup>());
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int nextGroupId = 1;

    private EMChatServer() {
        String path = System.getProperty("ydj.server.data", System.getenv().getOrDefault("YDJ_SERVER_DATA", "stubs/server/seed.json"));
        try (Reader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            JsonObject seed = new Gson().fromJson(reader, JsonObject.class);
            Map<String, String> easeIds = new HashMap<>();
            for (JsonElement user : seed.getAsJsonArray("users")) {
                easeIds.put(user.getAsJsonObject().get("tUserId").getAsString(), user.getAsJsonObject().get("tEaseMobID").getAsString());
            }
            if (seed.has("groups")) {
                for (JsonElement element : seed.getAsJsonArray("groups")) {
                    JsonObject item = element.getAsJsonObject();
                    EMGroupOptions options = new EMGroupOptions();
                    options.maxUsers = 500;
                    options.style = EMGroupManager.EMGroupStyle.EMGroupStylePublicJoinNeedApproval;
                    EMGroup group = new EMGroup(item.get("groupId").getAsString(), item.get("groupName").getAsString(),
                            item.get("introduce").getAsString(), easeIds.get(item.get("ownerUserId").getAsString()), options);
                    for (JsonElement member : item.getAsJsonArray("memberIds")) {
                        group.members.add(easeIds.get(member.getAsString()));
                    }
                    groups.put(group.getGroupId(), group);
                }
            }
        } catch (IOException e) {
            // no data file: no groups to start with
        }
    }

    /** The account of that name; the back end registers every ease id it hands out. */
    synchronized Account account(String name) {
        Account account = accounts.get(name);
        if (account == null) {
            account = new Account(name);
            accounts.put(name, account);
        }
        return account;
    }

    synchronized String newGroupId() {
        return String.valueOf(System.currentTimeMillis() / 1000 * 100 + nextGroupId++);
    }

    void post(Runnable runnable) {
        handler.post(runnable);
    }

    /** Runs the event now when the account is logged in on this device, else when it logs in. */
    void notify(String name, final Event event) {
        final EMClient client = EMClient.getInstance();
        if (name.equals(client.getCurrentUser())) {
            post(new Runnable() {
                @Override
                public void run() {
                    event.deliver(client);
                }
            });
        } else {
            Account account = account(name);
            synchronized (account.pending) {
                account.pending.add(event);
            }
        }
    }

    /** Hands the account's kept events to the client that it just logged in on. */
    void deliverPending(String name, EMClient client) {
        Account account = account(name);
        List<Event> events;
        synchronized (account.pending) {
            events = new ArrayList<>(account.pending);
            account.pending.clear();
        }
        for (Event event : events) {
            event.deliver(client);
        }
    }

    /** Sends a message that its sender already stored: checks, routes, then reports to the sender. */
    void send(final EMMessage message) {
        post(new Runnable() {
            @Override
            public void run() {
                int error = route(message);
                EMCallBack callback = message.getMessageStatusCallback();
                if (error == 0) {
                    message.setStatus(EMMessage.Status.SUCCESS);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    message.setStatus(EMMessage.Status.FAIL);
                    if (callback != null) {
                        callback.onError(error, "send failed: " + error);
                    }
                }
            }
        });
    }

    private int route(EMMessage message) {
        String from = message.getFrom();
        if (from == null || !from.equals(EMClient.getInstance().getCurrentUser())) {
            return EMError.USER_NOT_LOGIN;
        }
        if (message.getTo() == null || message.getTo().isEmpty()) {
            return EMError.USER_NOT_FOUND;
        }
        EMMessageBody body = message.getBody();
        if (body instanceof EMFileMessageBody) {
            if (!new File(((EMFileMessageBody) body).getLocalUrl()).exists()) {
                return EMError.FILE_NOT_FOUND;
            }
            EMCallBack callback = message.getMessageStatusCallback();
            if (callback != null) {
                callback.onProgress(100, "100%");
            }
        }
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            if (account(message.getTo()).blacklist.contains(from)) {
                return EMError.USER_PERMISSION_DENIED;
            }
            if (message.getTo().startsWith("gate") && message.getType() == EMMessage.Type.CMD) {
                answerAsGate(message);
            } else {
                receive(message.getTo(), message);
            }
            return 0;
        }
        EMGroup group = groups.get(message.getTo());
        if (group == null) {
            return EMError.GROUP_INVALID_ID;
        }
        if (!group.members.contains(from)) {
            return EMError.GROUP_NOT_JOINED;
        }
        for (String member : group.memberList()) {
            if (!member.equals(from) && !group.msgBlockedBy.contains(member)) {
                receive(member, message);
            }
        }
        return 0;
    }

    /** Stores a copy with the receiving account (commands are not stored) and tells its listeners. */
    private void receive(String name, EMMessage message) {
        final EMMessage copy = message.copyForReceiver();
        final boolean cmd = copy.getType() == EMMessage.Type.CMD;
        if (!cmd) {
            account(name).conversation(copy.conversationId(), EMConversation.typeOf(copy.getChatType()), true).append(copy);
        }
        notify(name, new Event() {
            @Override
            public void deliver(EMClient client) {
                client.chatManager().dispatchReceived(copy, cmd);
            }
        });
    }

    /**
     * A door machine opens for an "opendoor" command as the back end's gates do
     * (backend.KeyApi.opensChatGate: the token is the app's signature of the time, and the sender
     * holds a key to the gate), and answers "openreceipt" with accpet "1"; else it stays shut and
     * answers "0". Without the back-end stand-in in this process no key is known: it stays shut.
     */
    private void answerAsGate(EMMessage command) {
        if (!"opendoor".equals(((EMCmdMessageBody) command.getBody()).action())) {
            return;
        }
        boolean opened;
        try {
            opened = (Boolean) Class.forName("backend.KeyApi")
                    .getMethod("opensChatGate", String.class, String.class, String.class, String.class)
                    .invoke(null, command.getTo().substring("gate".length()), command.getFrom(),
                            command.getStringAttribute("time", null), command.getStringAttribute("token", null));
        } catch (ReflectiveOperationException e) {
            opened = false;
        }
        EMMessage receipt = EMMessage.createSendMessage(EMMessage.Type.CMD);
        receipt.setFrom(command.getTo());
        receipt.setTo(command.getFrom());
        receipt.addBody(new EMCmdMessageBody("openreceipt"));
        receipt.setAttribute("time", String.valueOf(System.currentTimeMillis()));
        receipt.setAttribute("accpet", opened ? "1" : "0");
        receive(command.getFrom(), receipt);
    }
}
