/*
 * Holds one goods comment: its text, time, poster name and photo, an id, an integer mark, a list
 * of nested reply records and a list of image strings. Each field is set and read only through its
 * own accessor, with no checks, copies or defaults.
 */
package com.dalbenix.smartkeyphone.bean;

import java.util.List;

public class ShopGoodsComment {


    private String commentContent;
    private String goodsCommentTime;
    private String userName;
    private String userPhoto;
    private String autoId;
    /**
     * This is the only numeric field, and it stays 0 when never set.
     */
    private int mark;
    /**
     * Each setter stores the list reference it is given, and the getter hands that same reference
     * back. Both lists therefore stay null until set, and a change made through a returned list is
     * seen by every later caller.
     */
    private List<GoodsReplyListBean> goodsReplyList;
    private List<String> imageList;

    public String getAutoId() {
        return autoId;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getGoodsCommentTime() {
        return goodsCommentTime;
    }

    public List<GoodsReplyListBean> getGoodsReplyList() {
        return goodsReplyList;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public int getMark() {
        return mark;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setAutoId(String autoId) {
        this.autoId = autoId;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setGoodsCommentTime(String goodsCommentTime) {
        this.goodsCommentTime = goodsCommentTime;
    }

    public void setGoodsReplyList(List<GoodsReplyListBean> goodsReplyList) {
        this.goodsReplyList = goodsReplyList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    /**
     * Static nested, so a reply can be built without an outer comment instance; each reply keeps
     * only its content and its time, both as text.
     */
    public static class GoodsReplyListBean {

        private String goodsReplyContent;
        private String goodsReplyTime;

        public String getGoodsReplyContent() {
            return goodsReplyContent;
        }

        public String getGoodsReplyTime() {
            return goodsReplyTime;
        }

        public void setGoodsReplyContent(String goodsReplyContent) {
            this.goodsReplyContent = goodsReplyContent;
        }

        public void setGoodsReplyTime(String goodsReplyTime) {
            this.goodsReplyTime = goodsReplyTime;
        }
    }
}
