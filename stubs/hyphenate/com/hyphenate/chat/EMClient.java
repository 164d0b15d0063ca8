// Stand-in for the Hyphenate IM SDK (com.hyphenate.chat.EMClient): this device's chat client.
// It keeps its own account list (EMChatServer): an account's first login sets its password,
// later logins must give the same one. Results and listeners come on the main thread.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static EMClient instance;

    private EMOptions options = new EMOptions();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMContactManager contactManager = new EMContactManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMCallManager callManager = new EMCallManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private volatile String currentUser;
    private boolean debugMode;

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    /** Takes the app's settings; the client works without it, on the defaults. */
    public void init(android.content.Context context, EMOptions options) {
        this.options = options;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }

    public EMOptions getOptions() {
        return options;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isConnected() {
        return currentUser != null;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    /**
     * Logs the account in: an empty name or password, another account still logged in, or a
     * password other than the one the account first logged in with fail. On success the messages
     * and events kept for the account arrive, then connection listeners hear onConnected.
     */
    public void login(final String username, final String password, final EMCallBack callback) {
        final EMChatServer server = EMChatServer.INSTANCE;
        server.post(new Runnable() {
            @Override
            public void run() {
                int error = 0;
                if (username == null || username.isEmpty()) {
                    error = EMError.INVALID_USER_NAME;
                } else if (password == null || password.isEmpty()) {
                    error = EMError.INVALID_PASSWORD;
                } else if (currentUser != null && !currentUser.equals(username)) {
                    error = EMError.USER_ALREADY_LOGIN;
                } else {
                    EMChatServer.Account account = server.account(username);
                    synchronized (account) {
                        if (account.password == null) {
                            account.password = password;
                        } else if (!account.password.equals(password)) {
                            error = EMError.USER_AUTHENTICATION_FAILED;
                        }
                    }
                    if (error == 0) {
                        account.autoAcceptGroupInvitation = options.autoAcceptGroupInvitation;
                        synchronized (account.conversations) {
                            for (EMConversation conversation : account.conversations.values()) {
                                conversation.unload();
                            }
                        }
                        currentUser = username;
                    }
                }
                if (error != 0) {
                    callback.onError(error, "login failed: " + error);
                    return;
                }
                callback.onSuccess();
                server.deliverPending(username, EMClient.this);
                for (EMConnectionListener listener : connectionListeners) {
                    listener.onConnected();
                }
            }
        });
    }

    /** Ends a running call and logs out; the account keeps its data for its next login. */
    public void logout(boolean unbindToken, final EMCallBack callback) {
        EMChatServer.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                if (currentUser == null) {
                    callback.onError(EMError.USER_NOT_LOGIN, "not logged in");
                    return;
                }
                callManager.hangUp();
                EMChatServer.INSTANCE.account(currentUser).autoAcceptGroupInvitation = options.autoAcceptGroupInvitation;
                currentUser = null;
                callback.onSuccess();
            }
        });
    }

    /** Whether the logged-in account auto-joins groups it is invited to. */
    boolean autoAcceptGroupInvitation() {
        return options.autoAcceptGroupInvitation;
    }

    /** Throws unless an account is logged in; returns it. */
    String requireUser() throws com.hyphenate.exceptions.HyphenateException {
        String user = currentUser;
        if (user == null) {
            throw new com.hyphenate.exceptions.HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        }
        return user;
    }
}
