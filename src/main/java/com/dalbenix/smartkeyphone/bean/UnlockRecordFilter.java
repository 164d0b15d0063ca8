/*
 * One filter option for unlock records: a title and a selected flag that starts false.
 */
package com.dalbenix.smartkeyphone.bean;

public class UnlockRecordFilter {
    private String title;
    private boolean selected;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
