/*
 * Adds an access_token string, named with its underscore, to the fields of TTLockHttpResult.
 */
package com.dalbenix.smartkeyphone.bean;

public class TTLockTokenInfo extends TTLockHttpResult {
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

}
