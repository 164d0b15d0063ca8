/*
 * Pairs a text body with a list of image strings. The list is stored by reference and reads as
 * null until it is set.
 */
package com.dalbenix.smartkeyphone.bean;

import java.util.List;

public class CommonIssuedHistory {
    private String content;
    private List<String> imageList;

    public String getContent() {
        return content;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }
}
