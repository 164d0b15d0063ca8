/*
 * Holds the fields of one push payload: an icon link, a jump link, a conversation id, a push type
 * and a message id. Only the push type is given a default when read; the other getters return null
 * when unset.
 */
package com.dalbenix.smartkeyphone.bean;

public class AliPushEntity {
    private String imgUrl;            //图标
    private String url;                //消息跳转 大图跳转
    private String conversationId;    // 聊天Id
    private String pushType;
    private String messageId;//消息ID

    public String getConversationId() {
        return conversationId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getPushType() {
        // An unset type reads as an empty string, so callers can compare it with equals without a
        // null check.
        return pushType ==null?"":pushType;
    }

    public String getUrl() {
        return url;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
