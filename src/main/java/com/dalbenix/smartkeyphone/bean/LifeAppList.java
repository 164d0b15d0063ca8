/*
 * Pairs an int image with a name string; the int reads as 0 until it is set.
 */
package com.dalbenix.smartkeyphone.bean;

public class LifeAppList {
    private int image;
    private String name;

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
