/*
 * Adds a token string to the ret, error and msg fields inherited from ResponseBean.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;

/**
 * 找回密码返回Bean
 */
public class FindPasswordBean extends ResponseBean implements Serializable {

    private static final long serialVersionUID = 1250981601274807607L;

    private String token;

    public String getToken() {
        return token;
    }

}
