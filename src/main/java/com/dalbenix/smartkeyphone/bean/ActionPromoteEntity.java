/*
 * Holds the title, target link and image link for one promoted action as three strings. Getters
 * return exactly what the setters stored, or null if a field was never set.
 */
package com.dalbenix.smartkeyphone.bean;

public class ActionPromoteEntity {
    private String actionTitle;
    private String actionUrl;
    private String actionImageUrl;

    public String getActionImageUrl() {
        return actionImageUrl;
    }

    public String getActionTitle() {
        return actionTitle;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionImageUrl(String actionImageUrl) {
        this.actionImageUrl = actionImageUrl;
    }

    public void setActionTitle(String actionTitle) {
        this.actionTitle = actionTitle;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }
}
