/*
 * Maps custom text messages to custom row classes in two steps. getCustomChatRowType turns a
 * message's attributes and direction into an integer view type, and getCustomChatRow builds the
 * row class for that integer, so both must agree on the constants. Types that depend on direction
 * use the constant for sent messages and the next integer for received ones, which is why some
 * constants leave a gap, e.g. 21 for sent shared goods and 22 for received.
 */
package com.hyphenate.chatui.widget.chatrow;

import android.content.Context;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * 自定义的会话条目
 * 接收到对应的消息, 再选择正确的条目去创建
 */
public final class DefaultChatRowProvider implements com.hyphenate.easeui.widget.chatrow.EaseChatRowProvider {

    private static final int CHATROW_VOICE_CALL = 14;

    private static final int CHATROW_VIDEO_CALL = 16;

    private static final int CHATROW_GROUP_NOTIFICATION = 18;

    private static final int CHATROW_JOIN_GROUP_INVITATION = 20;

    // 分享物品
    private static final int CHATROW_SHARE_GOODS = 21;

    private static final int CHATROW_ESTATE_SERVICE = 23;

    private static final int CHATROW_ORDER_NOTICE = 24;

    private static final int CHATROW_ACTION_PROMOTE = 25;

    private static final int CHATROW_MLQ_DYNAMIC = 26;

    private static final int CHATROW_SYSTEM_NOTICE = 27;


    @Override
    public int getCustomChatRowTypeCount() {
        // Equals the number of distinct values the types can take: 14 through 27 inclusive gives
        // 27 - 14 + 1 = 14, which counts the received variants 15, 17, 19 and 22. A new type or
        // direction pair needs this raised.
        return 14;
    }

    @Override
    public int getCustomChatRowType(EMMessage message) {
        // Stays -1 for non-text messages and for text messages with none of the attributes below.
        int type = -1;
        switch (message.getType()) {
            // The checks run in this order and the first hit wins, so a message carrying both
            // "is_voice_call" and "em_shareGood" becomes a voice-call row. A string attribute
            // counts as present whenever it is non-null, even if empty.
            case TXT: {
                // 收到的消息使用发送类型的下一个类型
                if (message.getBooleanAttribute("is_voice_call", false)) {
                    type = message.direct() == EMMessage.Direct.RECEIVE ? (CHATROW_VOICE_CALL + 1) : CHATROW_VOICE_CALL;
                } else if (message.getBooleanAttribute("is_video_call", false)) {
                    type = message.direct() == EMMessage.Direct.RECEIVE ? (CHATROW_VIDEO_CALL + 1) : CHATROW_VIDEO_CALL;
                } else if (message.getStringAttribute("em_group_action", null) != null) {
                    type = message.direct() == EMMessage.Direct.RECEIVE ? (CHATROW_GROUP_NOTIFICATION + 1) : CHATROW_GROUP_NOTIFICATION;
                } else if (message.getStringAttribute("em_join_group_message", null) != null) {
                    // Join-group invitations, like the estate, order, promote, dynamic and system
                    // types below, keep one view type whether sent or received.
                    type = CHATROW_JOIN_GROUP_INVITATION;
                } else if (message.getStringAttribute("em_shareGood", null) != null) {
                    // A received share has direct() RECEIVE, giving 21 + 1 = 22, while a sent one
                    // stays at 21. Both build ChatRowShareGoods.
                    type = message.direct() == EMMessage.Direct.RECEIVE ? (CHATROW_SHARE_GOODS + 1) : CHATROW_SHARE_GOODS;
                } else if (message.getStringAttribute("em_estate_message", null) != null) {
                    type = CHATROW_ESTATE_SERVICE;
                } else if (message.getStringAttribute("em_order_message", null) != null) {
                    type = CHATROW_ORDER_NOTICE;
                } else if (message.getStringAttribute("em_action_promote", null) != null) {
                    type = CHATROW_ACTION_PROMOTE;
                } else if (message.getStringAttribute("em_mlq_dynamic", null) != null) {
                    type = CHATROW_MLQ_DYNAMIC;
                } else if (message.getStringAttribute("em_system_message", null) != null) {
                    type = CHATROW_SYSTEM_NOTICE;
                }
                break;
            }
            default:
                break;
        }
        return type;
    }


    @Override
    public EaseChatRow getCustomChatRow(Context context, EMMessage message, int position, int viewType, com.hyphenate.easeui.adapter.EaseMessageAdapter itemClickListener) {
        // Stays null for any viewType not listed, including the -1 from getCustomChatRowType.
        EaseChatRow reView = null;


        switch (viewType) {
            // Each sent and received pair falls through to one class. The row classes shown here
            // pick their layout from the message direction themselves.
            case CHATROW_VOICE_CALL:
            case CHATROW_VOICE_CALL + 1:
                reView = new ChatRowVoiceCall(context, message, position, itemClickListener);
                break;
            case CHATROW_VIDEO_CALL:
            case CHATROW_VIDEO_CALL + 1:
                reView = new ChatRowVideoCall(context, message, position, itemClickListener);
                break;
            case CHATROW_GROUP_NOTIFICATION:
            case CHATROW_GROUP_NOTIFICATION + 1:
                reView = new ChatRowGroupAction(context, message, position, itemClickListener);
                break;
            case CHATROW_JOIN_GROUP_INVITATION:
                reView = new ChatRowJoinGroup(context, message, position, itemClickListener);
                break;
            case CHATROW_SHARE_GOODS: //分享物品
            case CHATROW_SHARE_GOODS + 1:
                reView = new ChatRowShareGoods(context, message, position, itemClickListener);
                break;
            case CHATROW_ESTATE_SERVICE:  //物业通知
                reView = new ChatRowEstateService(context, message, position, itemClickListener);
                break;
            case CHATROW_ORDER_NOTICE:  //订单通知
                reView = new ChatRowOrderNotice(context, message, position, itemClickListener);

                break;
            case CHATROW_ACTION_PROMOTE:
                reView = new ChatRowActionPromote(context, message, position, itemClickListener);

                break;
            case CHATROW_MLQ_DYNAMIC:  //动态通知
                reView = new ChatRowMlqDynamic(context, message, position, itemClickListener);
                break;
            case CHATROW_SYSTEM_NOTICE:  //系统通知
                reView = new ChatRowSystemNotice(context, message, position, itemClickListener);
                break;
            default:
                break;
        }

        return reView;
    }


}
