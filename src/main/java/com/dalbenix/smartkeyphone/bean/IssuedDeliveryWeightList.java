/*
 * One weight option: a name, a price kept as a string rather than a number, and a selected flag
 * that stays false until setSelected(true) is called.
 */
package com.dalbenix.smartkeyphone.bean;

public class IssuedDeliveryWeightList {
    private String name;
    private String price;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
