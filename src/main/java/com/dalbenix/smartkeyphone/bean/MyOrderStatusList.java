/*
 * Holds one order status entry: a name and phone under the send prefix, an integer sort value, and
 * the state's name and time. All values are kept exactly as given, with no validation or
 * conversion; stateTime is a string, so any time formatting happens in callers.
 */
package com.dalbenix.smartkeyphone.bean;

public class MyOrderStatusList {
    private String sendName;
    private String sendPhone;
    private int sort ;
    private String stateName  ;
    private String stateTime  ;

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getSendPhone() {
        return sendPhone;
    }

    public void setSendPhone(String sendPhone) {
        this.sendPhone = sendPhone;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getStateTime() {
        return stateTime;
    }

    public void setStateTime(String stateTime) {
        this.stateTime = stateTime;
    }
}
