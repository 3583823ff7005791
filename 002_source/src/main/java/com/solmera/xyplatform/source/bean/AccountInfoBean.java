/*
 * Holds a user's basic account details: id and account name, type and flag fields as ints, contact
 * and real-name strings, an integration string, a count and a float balance. Unset ints and the
 * float default to 0, and strings to null.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;

/**
 * 账户基本信息Bean
 */
public class AccountInfoBean implements Serializable {

    private static final long serialVersionUID = 162880397484763556L;

    private String uid;

    private String account;

    /**
     * atype, haspwd and safeq are plain ints; this class does not check or limit their values.
     */
    private int    atype;

    private int    haspwd;

    private int    safeq;

    private String mobile;

    private String integration;

    private String realname;

    private String idcard;

    private int    upcount;

    /**
     * Held as a float, so a setPlatb value keeps its fraction, unlike the int platb in
     * ConsumeRecordBean.
     */
    private float  platb;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getAtype() {
        return atype;
    }

    public void setAtype(int atype) {
        this.atype = atype;
    }

    public int getHaspwd() {
        return haspwd;
    }

    public void setHaspwd(int haspwd) {
        this.haspwd = haspwd;
    }

    public void setSafeq(int safeq) {
        this.safeq = safeq;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIntegration() {
        return integration;
    }

    public String getRealname() {
        return realname;
    }

    public String getIdcard() {
        return idcard;
    }

    public int getUpcount() {
        return upcount;
    }

    public void setUpcount(int upcount) {
        this.upcount = upcount;
    }

    public float getPlatb() {
        return platb;
    }

    public void setPlatb(float platb) {
        this.platb = platb;
    }

}
