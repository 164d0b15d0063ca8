/*
 * Holds userIntegration as an int and userMoney as a double. Both read 0 until set, so an unfilled
 * object looks like a zero balance.
 */
package com.dalbenix.smartkeyphone.bean;

/**
 * Description:用户可用积分与余额
 */

public class UserIntegration {

    private int userIntegration;
    private double userMoney;

    public int getUserIntegration() {
        return userIntegration;
    }

    public void setUserIntegration(int userIntegration) {
        this.userIntegration = userIntegration;
    }

    public double getUserMoney() {
        return userMoney;
    }

    public void setUserMoney(double userMoney) {
        this.userMoney = userMoney;
    }
}
