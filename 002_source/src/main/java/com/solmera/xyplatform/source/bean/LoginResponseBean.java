/*
 * Wraps the LoginBean with uid, token and account in data, on top of ResponseBean.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;

/**
 * 登录返回Bean
 */
public class LoginResponseBean extends ResponseBean implements Serializable {

    private static final long serialVersionUID = -2650031911757344797L;

    private LoginBean data;

    public LoginBean getData() {
        return data;
    }

}
