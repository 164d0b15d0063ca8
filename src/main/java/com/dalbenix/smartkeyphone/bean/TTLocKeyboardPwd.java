/*
 * Carries a keyboard password string and its integer id beside the inherited error code, message
 * and cache flag; check isSuccess before reading them.
 */
package com.dalbenix.smartkeyphone.bean;

public class TTLocKeyboardPwd extends TTLockHttpResult {

    private String keyboardPwd;
    private int keyboardPwdId;

    public String getKeyboardPwd() {
        return keyboardPwd;
    }

    public int getKeyboardPwdId() {
        return keyboardPwdId;
    }

    public void setKeyboardPwd(String keyboardPwd) {
        this.keyboardPwd = keyboardPwd;
    }

    public void setKeyboardPwdId(int keyboardPwdId) {
        this.keyboardPwdId = keyboardPwdId;
    }
}
