/*
 * Holds one order record as a flat set of f_-prefixed fields, all strings except the int status
 * f_stat, with a getter and setter per field and no logic between them. Amounts, times, retry
 * counts and the push status are kept as text, so nothing here parses, validates or converts them.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;

/**
 * 订单信息Bean
 */
public class OrderInfoBean implements Serializable {

    /**
     * Changing this value breaks deserialization of instances serialized with the old value.
     */
    private static final long serialVersionUID = 5008891025208111017L;
    
    private String f_orderid;
    
    private String f_uid;

    private String f_appid;

    private String f_serverid;

    private String f_plat;

    /**
     * Kept as a String, so the amount carries whatever text was set, with no numeric range or
     * rounding applied here.
     */
    private String f_amount;

    private String f_gameb;

    private String f_paychannel;

    private String f_corder;

    private String f_source1;

    private String f_source2;

    private String f_cip;

    private String f_ctime;

    private String f_ftime;

    private String f_retrytime;

    /**
     * A String rather than a number, so any increment of the retry count must parse and reformat
     * it outside this class.
     */
    private String f_retrynum;

    private String f_macaddr;

    private String f_extra1;

    /**
     * The only int field; it reads 0 when never set, which cannot be told apart from an explicit
     * 0.
     */
    private int f_stat;

    private String f_errmsg;

    private String f_dev;

    private String f_sendtime;

    private String f_payurl;
    
    private String f_pushstat;

	/**
	 * Under JavaBeans naming, getF_orderid and setF_orderid expose a property named f_orderid,
	 * matching the field, and every other accessor pair follows the same pattern; renaming a field
	 * or its accessors changes that property name for anything that reads the bean by property.
	 */
	public String getF_orderid() {
		return f_orderid;
	}

	public void setF_orderid(String f_orderid) {
		this.f_orderid = f_orderid;
	}

	public String getF_uid() {
		return f_uid;
	}

	public void setF_uid(String f_uid) {
		this.f_uid = f_uid;
	}

	public String getF_appid() {
		return f_appid;
	}

	public void setF_appid(String f_appid) {
		this.f_appid = f_appid;
	}

	public String getF_serverid() {
		return f_serverid;
	}

	public void setF_serverid(String f_serverid) {
		this.f_serverid = f_serverid;
	}

	public String getF_plat() {
		return f_plat;
	}

	public void setF_plat(String f_plat) {
		this.f_plat = f_plat;
	}

	public String getF_amount() {
		return f_amount;
	}

	public void setF_amount(String f_amount) {
		this.f_amount = f_amount;
	}

	public String getF_gameb() {
		return f_gameb;
	}

	public void setF_gameb(String f_gameb) {
		this.f_gameb = f_gameb;
	}

	public String getF_paychannel() {
		return f_paychannel;
	}

	public void setF_paychannel(String f_paychannel) {
		this.f_paychannel = f_paychannel;
	}

	public String getF_corder() {
		return f_corder;
	}

	public void setF_corder(String f_corder) {
		this.f_corder = f_corder;
	}

	public String getF_source1() {
		return f_source1;
	}

	public void setF_source1(String f_source1) {
		this.f_source1 = f_source1;
	}

	public String getF_source2() {
		return f_source2;
	}

	public void setF_source2(String f_source2) {
		this.f_source2 = f_source2;
	}

	public String getF_cip() {
		return f_cip;
	}

	public void setF_cip(String f_cip) {
		this.f_cip = f_cip;
	}

	public String getF_ctime() {
		return f_ctime;
	}

	public void setF_ctime(String f_ctime) {
		this.f_ctime = f_ctime;
	}

	public String getF_ftime() {
		return f_ftime;
	}

	public void setF_ftime(String f_ftime) {
		this.f_ftime = f_ftime;
	}

	public String getF_retrytime() {
		return f_retrytime;
	}

	public void setF_retrytime(String f_retrytime) {
		this.f_retrytime = f_retrytime;
	}

	public String getF_retrynum() {
		return f_retrynum;
	}

	public void setF_retrynum(String f_retrynum) {
		this.f_retrynum = f_retrynum;
	}

	public String getF_macaddr() {
		return f_macaddr;
	}

	public void setF_macaddr(String f_macaddr) {
		this.f_macaddr = f_macaddr;
	}

	public String getF_extra1() {
		return f_extra1;
	}

	public void setF_extra1(String f_extra1) {
		this.f_extra1 = f_extra1;
	}

	/**
	 * Returns the primitive, so callers never see null for the status, unlike the String getters.
	 */
	public int getF_stat() {
		return f_stat;
	}

	public void setF_stat(int f_stat) {
		this.f_stat = f_stat;
	}

	public String getF_errmsg() {
		return f_errmsg;
	}

	public void setF_errmsg(String f_errmsg) {
		this.f_errmsg = f_errmsg;
	}

	public String getF_dev() {
		return f_dev;
	}

	public void setF_dev(String f_dev) {
		this.f_dev = f_dev;
	}

	public String getF_sendtime() {
		return f_sendtime;
	}

	public void setF_sendtime(String f_sendtime) {
		this.f_sendtime = f_sendtime;
	}

	public String getF_payurl() {
		return f_payurl;
	}

	public void setF_payurl(String f_payurl) {
		this.f_payurl = f_payurl;
	}

	public String getF_pushstat() {
		return f_pushstat;
	}

	public void setF_pushstat(String f_pushstat) {
		this.f_pushstat = f_pushstat;
	}

}
