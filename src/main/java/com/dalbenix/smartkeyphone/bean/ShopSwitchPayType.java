/*
 * Describes one selectable payment option: an int image, a name, introduce text, a payType string
 * and a selected flag.
 */
package com.dalbenix.smartkeyphone.bean;

public class ShopSwitchPayType {
    private int image;
    private String name;
    private String introduce;
    private String payType;
    /**
     * Starts false. setSelected marks only this option; nothing here clears the flag on other
     * options.
     */
    private boolean selected;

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

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
