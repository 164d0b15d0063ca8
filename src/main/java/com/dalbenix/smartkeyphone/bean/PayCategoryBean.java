/*
 * Pairs an int image value with a type string; both fields are set and read without checks.
 */
package com.dalbenix.smartkeyphone.bean;

public class PayCategoryBean {
    private int image;
    private String type;

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
