/*
 * Sends an open-door request to a gate machine through one of two channels chosen by the gate's
 * type and reports the outcome on an ActionCallback. Types "0" and "3" go as a Hyphenate CMD
 * message addressed to the gate. Type "1" goes as a text command over a socket to the app server
 * host on port 8266, and any other type is answered with onCancel. The socket path rewrites the
 * shared static serverHost to a bare host name before connecting.
 */
package com.dalbenix.smartkeyphone.util;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.renvafen.utils.LogUtil2;
import com.dalbenix.smartkeyphone.bean.GateMachineByBuildingIdAndUserId;
import com.dalbenix.smartkeyphone.ui2.ActionCallback;

public class DoorOpener {

    /**
     * Read once from ModulePreference's base URL when the class loads; sendSocketCommand strips it
     * in place, so it holds a bare host after the first socket command.
     */
    private static String serverHost = ModulePreference.getInstance().getBaseUrl();

    public static void openDoor(GateMachineByBuildingIdAndUserId gateMachine,
                                       String token, String timestamp, final ActionCallback callback) {
        if ("0".equals(gateMachine.getType()) || "3".equals(gateMachine.getType())) {
            // The gate answers with an "openreceipt" command, which ChatHelper posts as
            // "RemoteOpenDoorSuccess" or "RemoteOpenDoorFailed".
            String easeId = UserDataManager.getCurrentEaseMobId();
            EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
            EMCmdMessageBody body = new EMCmdMessageBody("opendoor");
            // The recipient id is "gate" followed by the gate machine id; the token, timestamp and
            // current user's Hyphenate id ride along as message attributes.
            message.setTo("gate" + gateMachine.getGateMachineId());
            message.setAttribute("SerialPort", 3);
            message.setAttribute("token", token);
            message.setAttribute("time", timestamp);
            message.setAttribute("easeid", easeId);
            message.addBody(body);
            message.setMessageStatusCallback(new EMCallBack() {
                @Override
                public void onSuccess() {
                    LogUtil2.info("发送开锁指令成功..............");
                    // onConfirm only means the command message was sent; whether the door opened
                    // arrives later as the receipt described above.
                    callback.onConfirm();
                }

                @Override
                public void onError(int i, String s) {
                    callback.onFailure();
                }

                @Override
                public void onProgress(int i, String s) {
                    LogUtil2.info("正在发送开锁指令.........." + i);
                }
            });
            EMClient.getInstance().chatManager().sendMessage(message);
        } else if ("1".equals(gateMachine.getType())) {
            String userId = UserDataManager.getCurrentUserId();
            // 用户ID最多取前8位
            String failureTag = userId;
            if (failureTag != null && failureTag.length() > 8) {
                failureTag = failureTag
                        .substring(0, 8);
            }
            // The command is ":23S", the gate machine number, "Bb", the shortened user id and a
            // carriage return, e.g. number 05 and user 12345678 give ":23S05Bb12345678\r".
            sendSocketCommand(":23S" + gateMachine.getGateMachineNo() + "Bb" +
                            failureTag + "\r",
                    callback);
        } else {
            callback.onCancel();
        }
    }

    private static void sendSocketCommand(final String cmd, final ActionCallback callback) {
        try {
            SocketClient client = new SocketClient() {
                @Override
                public void onConnected(final SocketConnection connection) {
                    LogUtil2.info("连接成功.............");
                    boolean result = connection.send(cmd);
                    LogUtil2.info(result ? "发送成功!" : "发送失败.........");
                }

                @Override
                public void onReceive(SocketConnection connection, String message) {
                    LogUtil2.info("接收数据>>>>>>" + message);
                    String data = "";
                    // A null reply is treated as an empty string, which then falls through to
                    // onRetry.
                    if (message != null) {
                        data = message;
                    }
                    // "BBsucces" or any reply containing "bB" counts as opened and goes to
                    // onStart; a reply of exactly six characters is handed to onSubmit unchanged;
                    // anything else leads to onRetry.
                    if ("BBsucces".equals(data) || data.contains("bB")) {
                        if (callback != null) {
                            // IndexPresenter reports an opened door on onStart.
                            callback.onStart();
                        }
                    } else {
                        if (data.length() == 6) {
                            if (callback != null) {
                                callback.onSubmit(data);
                            }
                        } else {
                            if (callback != null) {
                                callback.onRetry();
                            }
                        }
                    }
                    // The connection is closed after the first reply, so each command has exactly
                    // one reply handled.
                    connection.close();
                }

                @Override
                public void onDisconnected(SocketConnection connection) {
                    LogUtil2.info("连接已断开............");
                }

                @Override
                public void onConnectFailed() {
                    LogUtil2.error("连接失败............");
                    // Unlike onReceive, this path and the catch below call the callback without a
                    // null check, so callers must pass a non-null callback.
                    callback.onFailure();
                }
            };
            serverHost = serverHost.replace("http://", "").replace("/", "");
            if (serverHost.contains(":")) {
                serverHost = serverHost.substring(0, serverHost.indexOf(":"));
            }
            client.connect(serverHost, 8266);
        } catch (Exception ex) {
            ex.printStackTrace();
            callback.onFailure();
        }
    }

}
