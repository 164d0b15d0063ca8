/*
 * Holds the login name and password of the test account that LoginPresenterImpl.loadCurrentUser
 * fetches and hands to the view through onUserLoaded.
 */
package com.dalbenix.smartkeyphone.bean;

public class TestUserBean {
    private String loginName;
    private String password;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
