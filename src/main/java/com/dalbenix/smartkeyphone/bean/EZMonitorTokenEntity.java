/*
 * Holds a single token string, null until setToken is called.
 */
package com.dalbenix.smartkeyphone.bean;

public class EZMonitorTokenEntity {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
