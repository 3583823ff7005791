/*
 * Carries one account string; with no setter, it is only read, through getAccount.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;

/**
 * 随机帐号Bean
 */
public class AccountBean implements Serializable {

    private static final long serialVersionUID = 4163791789629945269L;

    private String account;

    public String getAccount() {
        return account;
    }

}
