/*
 * Holds the bound details of one account: uid, mobile, email and five safeq-prefixed string
 * values, each stored and returned with no checking.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;

/**
 * 已绑定信息Bean
 */
public class BoundInfoBean implements Serializable {

    private static final long serialVersionUID = 5008892225002111017L;
    
    /**
     * Every field is a String and starts null, so a getter returns null for anything the caller or
     * mapper never set.
     */
    private String            uid;
    
    private String            mobile;

    private String            email;

    /**
     * safeq1, safeq2, safeqa, safeqb and safeq are independent fields; nothing here keeps them
     * consistent with each other, so a caller updating one must set the others itself.
     */
    private String            safeq1;

    private String            safeq2;

    private String            safeqa;

    private String            safeqb;

    private String            safeq;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSafeq1() {
        return safeq1;
    }

    public void setSafeq1(String safeq1) {
        this.safeq1 = safeq1;
    }

    public String getSafeq2() {
        return safeq2;
    }

    public void setSafeq2(String safeq2) {
        this.safeq2 = safeq2;
    }

    public String getSafeq() {
        return safeq;
    }

    public void setSafeq(String safeq) {
        this.safeq = safeq;
    }

    public String getSafeqa() {
        return safeqa;
    }

    public void setSafeqa(String safeqa) {
        this.safeqa = safeqa;
    }

    public String getSafeqb() {
        return safeqb;
    }

    public void setSafeqb(String safeqb) {
        this.safeqb = safeqb;
    }
    
}
