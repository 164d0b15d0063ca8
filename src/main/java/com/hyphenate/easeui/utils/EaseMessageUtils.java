/*
 * Builds and inspects chat messages for the conversation and contact screens. It maps integer chat
 * types to conversation types, creates big-expression text messages tagged with attributes, and
 * turns a message into a short preview string. The preview path reads the message type and its
 * attributes. For group chats it asks EaseUserUtils for the sender's title, which resolves the
 * user through the cache or the profile provider. Initial letters come from the pinyin of the
 * title's first character, with "#" as the fallback, and assignInitialLetter stores that letter on
 * the user so EaseUserUtils.sortUsers can order contacts by it.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.util.HanziToPinyin;
import com.renvafen.utils.StringUtil;

import java.util.List;

/**
 * 聊天消息工具
 */
public class EaseMessageUtils {
    /**
     * 获取对应环信聊天会话类型
     */
    public static EMConversation.EMConversationType
    conversationTypeOf(int chatType) {
        EMConversation.EMConversationType type;
        // Only 1 and 2 are recognised; any other value, including 0 or a negative number, becomes
        // ChatRoom, so chatType 3 yields ChatRoom.
        switch (chatType) {
            case 1:
                type = EMConversation.EMConversationType.Chat;
                break;
            case 2:
                type = EMConversation.EMConversationType.GroupChat;
                break;
            default:
                type = EMConversation.EMConversationType.ChatRoom;
        }
        return type;
    }

    /**
     * 构建大表情发送信息
     * @param to              消息接收方
     * @param expressionName  表情名称
     * @param expressionId    表情id
     */
    public static EMMessage
    createExpressionMessage(String to, String expressionName, String expressionId) {
        // The visible text is the name in square brackets, so "smile" is sent as "[smile]";
        // getMessageDigest shows that text as the preview when em_is_big_expression is set.
        EMMessage message = EMMessage.createTxtSendMessage("[" + expressionName + "]", to);
        // A null id leaves em_expression_id unset, but the big-expression flag below is still
        // written.
        if (expressionId != null) {
            message.setAttribute("em_expression_id", expressionId);
        }
        message.setAttribute("em_is_big_expression", true);
        return message;
    }

    /**
     * 获取string资源文件
     */
    public static String
    getStringRes(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * 获取环信会话列表消息预览
     */
    public static String
    getMessageDigest(EMMessage message, Context context) {
        // Stays empty for message types that no case below handles, so those messages preview as
        // an empty string.
        String digest = "";
        String user = message.getFrom();
        switch (message.getType()) {
            case LOCATION: // 位置消息
                // Group chats name the sender: the resource string is used as a format with the
                // sender's title as its first argument, and the result is returned at once rather
                // than through the shared return.
                if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                    digest = getStringRes(context, R.string.location_recv);
                    digest = String.format(digest, EaseUserUtils.getUserTitleById(context, user));
                    return digest;
                } else {
                    digest = getStringRes(context, R.string.location_prefix);
                }
                break;
            case IMAGE: // 图片消息
                if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                    digest = String.format(getStringRes(context, R.string.picture_group),
                            EaseUserUtils.getUserTitleById(context, user));
                    return digest;
                } else {
                    digest = getStringRes(context, R.string.picture);
                }
                break;
            case VOICE: // 语音消息
                if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                    digest = String.format(getStringRes(context, R.string.voice_prefix_group),
                            EaseUserUtils.getUserTitleById(context, user));
                    return digest;
                } else {
                    digest = getStringRes(context, R.string.voice_prefix);
                }
                break;
            case VIDEO: // 视频消息
                // Unlike the image and voice branches, this group case breaks instead of
                // returning, which gives the same value through the final return.
                if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                    digest = String.format(getStringRes(context, R.string.video_group),
                            EaseUserUtils.getUserTitleById(context, user));
                } else {
                    digest = getStringRes(context, R.string.video);
                }
                break;
            case TXT: // 文本消息
                EMTextMessageBody textMessageBody = (EMTextMessageBody) message.getBody();
                String text = textMessageBody.getMessage();
                // Call records are text messages marked by attributes, and the call label is
                // prepended to the body text. The checks run in order, so a message flagged both
                // as a voice call and as a big expression previews as a voice call.
                if (message.getBooleanAttribute("is_voice_call", false)) {
                    digest = getStringRes(context, R.string.voice_call);
                    digest += text;
                } else if (message.getBooleanAttribute("is_video_call", false)) {
                    digest = getStringRes(context, R.string.video_call);
                    digest += text;
                } else if (message.getBooleanAttribute("em_is_big_expression", false)) {
                    // Non-empty text such as "[smile]" from createExpressionMessage is shown,
                    // prefixed in groups as "Title: [smile]"; empty text falls back to the generic
                    // dynamic-expression strings.
                    if (StringUtil.isNotEmpty(text)) {
                        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                            digest = String.format("%1$s: %2$s", EaseUserUtils.getUserTitleById(context, user), text);
                            return digest;
                        } else {
                            digest = text;
                        }
                    } else {
                        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                            digest = String.format(getStringRes(context, R.string.dynamic_expression_group),
                                    EaseUserUtils.getUserTitleById(context, user));
                            return digest;
                        } else {
                            digest = getStringRes(context, R.string.dynamic_expression);
                        }
                    }
                } else if (message.getStringAttribute("em_group_action", null) != null) {
                    digest = String.format(getStringRes(context, R.string.group_action), EaseUserUtils.getUserTitleById(context, user));
                    return digest;
                } else if (message.getStringAttribute("em_shareGood", null) != null) {
                    // Shared goods show a fixed prefix followed by the title resource, and the
                    // body text is ignored.
                    digest = String.format("[分享] %1$s", getStringRes(context, R.string.message_share_goods_title));
                } else {
                    if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                        // Plain group text prefers a prepared content attribute; only when that is
                        // null or empty is "Title: body" built from the sender and the body.
                        text = message.getStringAttribute("content", null);
                        if (StringUtil.isNotEmpty(text)) {
                            return text;
                        } else {
                            text = String.format("%1$s: %2$s", EaseUserUtils.getUserTitleById(context, user), textMessageBody.getMessage());
                            return text;
                        }
                    } else {
                        digest = text;
                    }
                }
                break;
            case FILE: // 文件消息
                if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                    digest = String.format(getStringRes(context, R.string.file_group),
                            EaseUserUtils.getUserTitleById(context, user));
                } else {
                    digest = getStringRes(context, R.string.file);
                }
                break;
        }

        return digest;
    }

    /**
     * 设置用户头字母
     */
    public static void assignInitialLetter(EaseUser user) {
        // Uses EaseUI's context, so the letter comes from the same title that lists show for this
        // user.
        String userTitle = EaseUserUtils.getUserTitle(EaseUI.getInstance().getContext(), user);
        user.setInitialLetter(getInitialLetter(userTitle));
    }

    /**
     * 获取头字母
     */
    public static String getInitialLetter(String username) {
        // Empty input and input whose first character is a digit both map to "#", which sortUsers
        // places last.
        if (TextUtils.isEmpty(username)) {
            return "#";
        } else if (Character.isDigit(username.charAt(0))) {
            return "#";
        } else {
            try {
                // Only the first character after trimming is converted; an all-whitespace name
                // trims to "" and substring throws, which the catch turns into "#".
                List<HanziToPinyin.Token> list = HanziToPinyin.getInstance()
                        .get(username.trim().substring(0, 1));
                if (list != null && list.size() > 0) {
                    String letter = list.get(0).target;
                   // The token's first letter is upper-cased for display and its lower-case form
                   // is range-checked, so a target of "zhang" yields "Z" while a target that does
                   // not start with a-z yields "#".
                   letter = letter.substring(0, 1).toUpperCase();
                    char first = letter.toLowerCase().charAt(0);
                    if (first < 'a' || first > 'z') {
                        return "#";
                    }
                    return letter;
                } else {
                    return "#";
                }
            } catch (Exception e) {
                // Any conversion failure, including an empty target string, also yields "#".
                return "#";
            }
        }
    }

    /**
     * 忽略通知
     */
    public static boolean
    isIgnoreNotification(EMMessage message) {
        // A missing attribute counts as false, so notifications are shown unless the sender set
        // the flag.
        return message.getBooleanAttribute("em_ignore_notification", false);
    }
}
