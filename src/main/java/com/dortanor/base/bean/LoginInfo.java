/*
 * A token and a user name, read-only; null until filled from outside.
 */
package com.dortanor.base.bean;

public class LoginInfo {
    private String app_sso_token;
    private String userName;

    public String getApp_sso_token() {
        return app_sso_token;
    }

    public String getUserName() {
        return userName;
    }
}
