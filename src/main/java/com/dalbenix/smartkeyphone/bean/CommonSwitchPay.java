/*
 * Describes one pay choice: an image held as an int, a display name, a pay type string and a
 * selected flag. The flag starts false, and nothing here clears it on other items when one is
 * chosen.
 */
package com.dalbenix.smartkeyphone.bean;

public class CommonSwitchPay {
    private int image;
    private String name;
    private String payType;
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
