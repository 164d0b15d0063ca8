/*
 * Holds an action link and a giveIntegration value, both as plain strings, so any numeric use of
 * the latter needs parsing by the caller.
 */
package com.dalbenix.smartkeyphone.bean;

public class AddCommunityBBS {
    private String actionURl;
    private String giveIntegration;

    public String getActionURl() {
        return actionURl;
    }

    public String getGiveIntegration() {
        return giveIntegration;
    }

    public void setActionURl(String actionURl) {
        this.actionURl = actionURl;
    }

    public void setGiveIntegration(String giveIntegration) {
        this.giveIntegration = giveIntegration;
    }
}
