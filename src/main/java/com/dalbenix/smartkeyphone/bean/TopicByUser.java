/*
 * Carries one post's data: counts, text, two time values, author details in UserBean, image links
 * and a list of PostCommentVos comment entries. Values pass through plain accessors. getPostType
 * is the only getter that changes what it returns, turning null into an empty string. The user
 * object and both lists are null until set and are handed out by reference.
 */
package com.dalbenix.smartkeyphone.bean;

import java.util.List;

/**
 * Description:查询自己的发帖列表
 */

public class TopicByUser {

    private String actionURl;
    /**
     * Counts are ints that default to 0 when never set, so an unset count cannot be told apart
     * from a real zero.
     */
    private int praiseNumber;
    private String newsId;
    private String postName;
    /**
     * The field is isPostZan, but its accessors are isPostZan() and setPostZan(). The setter
     * parameter drops the is prefix, so the assignment needs no this.
     */
    private boolean isPostZan;
    private int commentNumber;
    /**
     * postTime is text while createTime is a long. They are stored separately, and nothing
     * converts one into the other.
     */
    private String postTime;
    private UserBean user;
    private String summary;
    private long createTime;
    private String postTypeName;
    private String postType;
    private int autoId;
    private List<String> imgeUrlList;
    private List<PostCommentVos> postCommentVos;

    public String getActionURl() {
        return actionURl;
    }

    public void setActionURl(String actionURl) {
        this.actionURl = actionURl;
    }

    public int getPraiseNumber() {
        return praiseNumber;
    }

    public void setPraiseNumber(int praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public boolean isPostZan() {
        return isPostZan;
    }

    public void setPostZan(boolean postZan) {
        isPostZan = postZan;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public String getPostTime() {
        return postTime;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getPostTypeName() {
        return postTypeName;
    }

    public void setPostTypeName(String postTypeName) {
        this.postTypeName = postTypeName;
    }

    public String getPostType(){
        // Null becomes "", so callers can call equals or length on the result without a null
        // check; e.g. an unset postType returns "" while "2" returns "2".
        return postType== null ? "" : postType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public int getAutoId() {
        return autoId;
    }

    public void setAutoId(int autoId) {
        this.autoId = autoId;
    }

    public List<String> getImgeUrlList() {
        // Returns the stored list itself, so a caller's changes to it change this object. It is
        // null if never set.
        return imgeUrlList;
    }

    public void setImgeUrlList(List<String> imgeUrlList) {
        this.imgeUrlList = imgeUrlList;
    }

    public List<PostCommentVos> getPostCommentVos() {
        return postCommentVos;
    }

    public void setPostCommentVos(List<PostCommentVos> postCommentVos) {
        this.postCommentVos = postCommentVos;
    }

    /**
     * Author details, all strings and null until set.
     */
    public static class UserBean {

        private String tEaseMobID;
        private String name;
        private String photoUrl;
        private String tUserId;
        private String nickName;

        /**
         * The accessor capitalises the T (getTEaseMobID) while the field starts with a lowercase
         * t, and tUserId follows the same pattern.
         */
        public String getTEaseMobID() {
            return tEaseMobID;
        }

        public void setTEaseMobID(String tEaseMobID) {
            this.tEaseMobID = tEaseMobID;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public String getTUserId() {
            return tUserId;
        }

        public void setTUserId(String tUserId) {
            this.tUserId = tUserId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }

    /**
     * One comment entry holding content, time and user name as strings. The time is not parsed
     * here.
     */
    public static class PostCommentVos{
        private String postCommentContent;
        private String postCommentTime;
        private String postCommentUserName;

        public String getPostCommentContent() {
            return postCommentContent;
        }

        public void setPostCommentContent(String postCommentContent) {
            this.postCommentContent = postCommentContent;
        }

        public String getPostCommentTime() {
            return postCommentTime;
        }

        public void setPostCommentTime(String postCommentTime) {
            this.postCommentTime = postCommentTime;
        }

        public String getPostCommentUserName() {
            return postCommentUserName;
        }

        public void setPostCommentUserName(String postCommentUserName) {
            this.postCommentUserName = postCommentUserName;
        }
    }


}
