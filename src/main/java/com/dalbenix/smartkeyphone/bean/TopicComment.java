/*
 * Holds one comment as three strings: comment, userRealName and giveIntegration. giveIntegration
 * stays text, so callers must parse it before any arithmetic.
 */
package com.dalbenix.smartkeyphone.bean;

/**
 * 社区评论
 */
public class TopicComment {

    private String comment;
    private String userRealName;
    private String giveIntegration;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    public String getGiveIntegration() {
        return giveIntegration;
    }

    public void setGiveIntegration(String giveIntegration) {
        this.giveIntegration = giveIntegration;
    }
}
