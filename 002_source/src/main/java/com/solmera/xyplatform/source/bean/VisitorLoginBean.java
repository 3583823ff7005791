/*
 * Holds the uid, token and account of a session. AlipayLoginCallback needs a non-empty uid and
 * token and a non-null account before it saves them.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;

/**
 * 游客登录Bean
 */
public class VisitorLoginBean implements Serializable {

    private static final long serialVersionUID = 2813662282940985517L;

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
