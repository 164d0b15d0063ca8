/*
 * Holds three counts, attentNumber, fansNumber and postNumber, as strings exactly as set; callers
 * must parse them before arithmetic, and each is null until its setter runs.
 */
package com.dalbenix.smartkeyphone.bean;

public class PostAndFollowAndFansNumber {
    private String attentNumber  ;
    private String fansNumber  ;
    private String postNumber  ;

    public String getAttentNumber() {
        return attentNumber;
    }

    public String getFansNumber() {
        return fansNumber;
    }

    public String getPostNumber() {
        return postNumber;
    }

    public void setAttentNumber(String attentNumber) {
        this.attentNumber = attentNumber;
    }

    public void setFansNumber(String fansNumber) {
        this.fansNumber = fansNumber;
    }

    public void setPostNumber(String postNumber) {
        this.postNumber = postNumber;
    }
}
