/*
 * A plain holder for one delivery option's price and time, both kept as text, plus a selection
 * flag that starts false so no option is chosen until setSelected(true) is called.
 */
package com.dalbenix.smartkeyphone.bean;

/**
 * 商家切换配送时间和配送费
 */
public class ShopSwitchDeliveryTime{
    private String price;
    private String time;
    private boolean isSelected = false;

    public String getPrice() {
        return this.price;
    }

    public String getTime() {
        return this.time;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
