/*
 * Wraps one LoginMsgBean in data, alongside the ret, error and msg fields of ResponseBean.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;

/**
 * 登录公告消息返回Bean
 */
public class LoginMsgResponseBean extends ResponseBean implements Serializable {

    private static final long serialVersionUID = 755732712884309299L;

    private LoginMsgBean data;

    public LoginMsgBean getData() {
        return data;
    }

}
