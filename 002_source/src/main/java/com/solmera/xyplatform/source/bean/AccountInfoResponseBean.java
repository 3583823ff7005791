/*
 * Carries an AccountInfoBean as its data payload on top of whatever ResponseBean holds, and can be
 * serialized.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;

/**
 * 账户基本信息返回Bean
 */
public class AccountInfoResponseBean extends ResponseBean implements Serializable {

    private static final long serialVersionUID = 3433072127499241128L;
    
    /**
     * Null until setData is called.
     */
    private AccountInfoBean   data;

    public AccountInfoBean getData() {
        return data;
    }

    public void setData(AccountInfoBean data) {
        this.data = data;
    }
    
}
