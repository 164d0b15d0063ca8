/*
 * Builds chat messages of each kind for the target set by getInstance and hands them to the chat
 * SDK. Most go through sendMessage2, which marks group chat when chatType is 2 and sends the
 * message. It then posts "RefreshMessageList" on EventBus and asks the server to push a
 * notification to the recipient. Command messages and sendMessageDirect use the SDK alone, without
 * those extra steps. The one shared instance keeps the target and chat type from the latest
 * getInstance call, so each send goes to whoever was set last.
 */
package com.hyphenate.chatui.messaging;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.utils.EaseMessageUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.renvafen.utils.ListUtil;
import com.renvafen.utils.LogUtil2;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.schedulers.Schedulers;

/**
 * 功能描述：消息发送
 */
public class MessageSender {

    private static MessageSender instance;
    private String toUser;
    private int chatType;

    /**
     * Every call overwrites chatType and toUser on the shared instance under the class lock. The
     * send methods read them later without that lock, so fetch the instance right before sending.
     */
    public static MessageSender getInstance(int chatType, String toUser) {
        synchronized (MessageSender.class) {
            if (instance == null) {
                instance = new MessageSender();
            }
            instance.chatType = chatType;
            instance.toUser = toUser;
        }
        return instance;
    }

    /**
     * When @ members or @all are pending, the text goes to sendGroupText. That method
     * sends nothing unless chatType is 2.
     */
    public void sendText(String content) {
        EaseAtMessageHelper settings = EaseAtMessageHelper.getInstance();
        if (settings.hasAtUsers() || settings.isAtAll()) {
            sendGroupText(content);
        } else {
            EMMessage message = EMMessage.createTxtSendMessage(content, toUser);
            sendMessage2(message);
        }
    }

    public void sendImage(String content) {
        EMMessage message = EMMessage.createImageSendMessage(content, false, toUser);
        sendMessage2(message);
    }

    public void sendVoice(String filePath, int duration) {
        EMMessage message = EMMessage.createVoiceSendMessage(filePath, duration, toUser);
        sendMessage2(message);
    }

    public void sendVideo(String thumbPath, String localPath, int length) {
        EMMessage message = EMMessage.createVideoSendMessage(thumbPath, localPath, length, toUser);
        sendMessage2(message);
    }

    public void sendLocation(double latitude, double longitude, String address) {
        EMMessage message = EMMessage.createLocationSendMessage(latitude, longitude, address, toUser);
        sendMessage2(message);
    }

    public void sendFile(String localPath) {
        EMMessage message = EMMessage.createFileSendMessage(localPath, toUser);
        sendMessage2(message);
    }

    public void sendAttachment(String content, String imageUrl) {
        EMMessage message = EaseMessageUtils.createExpressionMessage(toUser, content, imageUrl);
        sendMessage2(message);
    }

    /**
     * 发送透传消息
     */
    public void sendCmd(String action) {
        sendCmdMessage(action, null);
    }

    /**
     * 发送透传消息
     */
    public void sendCmdMessage(String action, Map<String, Object> attrs) {
        //创建一条透传消息
        EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);

        //action可以自定义
        EMCmdMessageBody cmdBody = new EMCmdMessageBody(action);
        //发送给某个人
        cmdMsg.setTo(toUser);
        // Only String-valued attributes are copied; values of other types are skipped. No group
        // chat type, refresh event or push is applied on this path.
        if (attrs != null) {
            for (Map.Entry<String, Object> entry : attrs.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                if (value != null && value instanceof String) {
                    cmdMsg.setAttribute(key, (String) value);
                }
            }
        }
        cmdMsg.addBody(cmdBody);
        //发送消息
        EMClient.getInstance().chatManager().sendMessage(cmdMsg);
    }

    public void sendMessageDirect(EMMessage message) {
        // Status is reset to CREATE before sending. Unlike sendMessage2, no chat type is set here,
        // and neither the refresh event nor a push follows.
        message.setStatus(EMMessage.Status.CREATE);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    public void sendTextWithAttributes(String text, Map<String, Object> attrs) {
        EMMessage message = EMMessage.createTxtSendMessage(text, toUser);
        // Same filter as sendCmdMessage: attribute values that are not Strings are dropped.
        if (attrs != null) {
            for (Map.Entry<String, Object> entry : attrs.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                if (value != null && value instanceof String) {
                    message.setAttribute(key, (String) value);
                }
            }
        }
        sendMessage2(message);
    }

    public static void pushAliyunNotification(String toUsername, String  title, String content) {
        // Static and independent of the shared target. The request runs on the IO scheduler and
        // its outcome is only logged, so a failed push does not affect the message already handed
        // to the SDK.
        LogUtil2.i("阿里云推送接收人用户id: " + toUsername + " 推送人名称: " + title + " 推送内容: " + content);
        RetrofitClient.getCloudApi().push(1,
                "account", toUsername, 0, title, content,
                "1", "1", null, null, true, null)
                .subscribeOn(Schedulers.io())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        LogUtil2.i("请求服务器发送阿里推送成功!");
                    }

                    @Override
                    public void onFailure(String error, String code) {
                        LogUtil2.e("发送阿里推送失败>>>" + error);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    private void pushNotification(EMMessage message) {
        // The recipient is the message's user name passed through stripIdPrefix, and the title is
        // the current user's display name. Content starts as the body's string with "txt:"
        // removed. Image, video, location and file messages replace it with fixed bracketed
        // labels, while other types such as voice keep the body string.
        String pushUserId = EaseUserUtils.stripIdPrefix(message.getUserName());
        String title = EaseUserUtils.getDisplayName(UserDataManager.getCurrentUser());
        String content = message.getBody().toString().replace("txt:", "");
        switch (message.getType()) {
            case IMAGE:
                content = "[图片]";
                break;
            case VIDEO :
                content = "[视频]";
                break;
            case LOCATION :
                content = "[位置]";
                break;
            case FILE :
                content = "[文件]";
                break;
        }
        pushAliyunNotification(pushUserId, title, content);
    }

    private void sendMessage2(EMMessage msg) {
        // A null message sends nothing. The chat type is set before the SDK send call, and the
        // refresh event and push follow only after the message has been handed to the SDK.
        if (msg == null) {
            return;
        }
        // 2: 群聊
        if (chatType == 2) {
            msg.setChatType(EMMessage.ChatType.GroupChat);
        }
        EMClient.getInstance().chatManager().sendMessage(msg);
        // notify new message
        EventBus.getDefault().post("RefreshMessageList");
        // push notification
        pushNotification(msg);
    }

    private void sendGroupText(String content) {
        if (chatType == 2) {
            // The at-list attribute is set before sendMessage2, so it goes out with the message.
            EMMessage message = EMMessage.createTxtSendMessage(content, toUser);
            EaseAtMessageHelper settings = EaseAtMessageHelper.getInstance();
            // With no @ members and "@所有人" in the text, the message is tagged "ALL";
            // otherwise it carries the pending @ members.
            if (ListUtil.isEmpty(settings.getAtUsers()) && settings.containsAtAll(content)) {
                message.setAttribute("em_at_list", "ALL");
            } else {
                message.setAttribute("em_at_list", settings.takeAtList());
            }
            sendMessage2(message);
        }
    }
}
