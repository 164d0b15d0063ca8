/*
 * Pairs a reason text with a selection flag; both change only through the setters.
 */
package com.dalbenix.smartkeyphone.bean;

/**
 * 退单原因
 */
public class OrderBackOnlineReason {
    /**
     * 退单原因
     */
    private String reason;
    /**
     * 是否选中
     */
    private boolean isSelected;

    public String getReason() {
        return reason;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Builds a debug string; for reason "late" with the flag set, it gives
     * OrderBackOnlineReason{reason='late', isSelected=true}.
     */
    @Override
    public String toString() {
        return "OrderBackOnlineReason{" +
                "reason='" + reason + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
