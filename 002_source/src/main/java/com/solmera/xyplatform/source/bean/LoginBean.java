/*
 * Login result: the user id, a token and the account name, all read-only strings with no setters.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;

/**
 * 登录Bean
 */
public class LoginBean implements Serializable {

    private static final long serialVersionUID = 2866671301798464744L;

    private String uid;

    private String token;

    private String account;

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getAccount() {
        return account;
    }

}
