/*
 * Holds a building's door-unit key figures: remaining keys, total free keys and the fee for
 * issuing a key. Nothing ties surpluskeyNum to freeKeyNum, and keyFee is a double, so amounts are
 * binary floating point.
 */
package com.dalbenix.smartkeyphone.bean;

/**
 * 门口机分享剩余钥匙数量,门口机发放钥匙用的金额
 */
public class FreeKeyNumberAndKeyFeeByBuildingId {

    private int surpluskeyNum;//剩余钥匙数量
    private double keyFee; // 门口机发放钥匙用的金额
    private int freeKeyNum; // 总的免费钥匙数量
    public int getSurpluskeyNum() {
        return surpluskeyNum;
    }

    public double getKeyFee() {
        return keyFee;
    }

    public int getFreeKeyNum() {
        return freeKeyNum;
    }

    public void setSurpluskeyNum(int surpluskeyNum) {
        this.surpluskeyNum = surpluskeyNum;
    }

    public void setKeyFee(double keyFee) {
        this.keyFee = keyFee;
    }

    public void setFreeKeyNum(int freeKeyNum) {
        this.freeKeyNum = freeKeyNum;
    }
}
