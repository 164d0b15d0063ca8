/*
 * Adds a user name to the fields inherited from TTLockHttpResult.
 */
package com.dalbenix.smartkeyphone.bean;

public class TTLockLogin extends TTLockHttpResult {
    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
