/*
 * Holds the Info string and postZanNumber. The count is kept as text, so callers parse it before
 * treating it as a number.
 */
package com.dalbenix.smartkeyphone.bean;

/**
 * Description:点赞成功后返回的赞数量
 */

public class TopicLiked {

    private String Info;
    private String postZanNumber;

    public String getInfo() {
        return Info;
    }

    public void setInfo(String Info) {
        this.Info = Info;
    }

    public String getPostZanNumber() {
        return postZanNumber;
    }

    public void setPostZanNumber(String postZanNumber) {
        this.postZanNumber = postZanNumber;
    }
}
