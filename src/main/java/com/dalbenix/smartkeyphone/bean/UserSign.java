/*
 * Holds three int values, thirtyReward, fifteenReward and integrationNum, with plain accessors.
 * Each reads 0 until set, so a missing value and a real zero look the same.
 */
package com.dalbenix.smartkeyphone.bean;

/**
 * Description: 签到
 */

public class UserSign {

    private int thirtyReward;
    private int fifteenReward;
    private int integrationNum;

    public int getThirtyReward() {
        return thirtyReward;
    }

    public void setThirtyReward(int thirtyReward) {
        this.thirtyReward = thirtyReward;
    }

    public int getFifteenReward() {
        return fifteenReward;
    }

    public void setFifteenReward(int fifteenReward) {
        this.fifteenReward = fifteenReward;
    }

    public int getIntegrationNum() {
        return integrationNum;
    }

    public void setIntegrationNum(int integrationNum) {
        this.integrationNum = integrationNum;
    }
}
