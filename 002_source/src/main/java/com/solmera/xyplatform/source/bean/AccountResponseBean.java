/*
 * Wraps a single AccountBean as the data payload of a ResponseBean subclass that can be
 * serialized.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;

/**
 * 账户信息返回Bean
 */
public class AccountResponseBean extends ResponseBean implements Serializable {

    private static final long serialVersionUID = 5008891025092111017L;
    
    /**
     * Stays null until setData; the getter returns the stored reference as is.
     */
    private AccountBean       data;

    public AccountBean getData() {
        return data;
    }

    public void setData(AccountBean data) {
        this.data = data;
    }
    
}
