/*
 * Collects device, app and account details as mutable string fields, plus an int dtype and a
 * player level string. It is filled either through the thirteen-argument constructor or through
 * setters, and, unlike its neighbouring beans, it does not implement Serializable.
 */
package com.solmera.xyplatform.source.bean;

/**
 * 手机信息封装类
 */
public class PhoneInfo {

    private String sysver; // 系统版本号
    private String channel; // 渠道号
    private String appver; // 游戏包版本号
    private String terminal; // 终端类型
    private String model; // 设备号
    private String phone; // 手机号
    private String mfr; // 生产厂商
    private String res; // 分辨率
    private String appid; // APPId
    private String uid; // 帐号ID
    private String did; // 设备ID
    private String nettype; // 网络类型
    private String carrier; // 运营商
    /**
     * macaddr and clientVersion have no constructor parameter, so they stay null unless setMacaddr
     * or setClientVersion is called.
     */
    private String macaddr; // 物理地址
    private String clientVersion; // 客户端版本

    /**
     * Starts at 3 for every instance, whichever constructor is used, and changes only through
     * setDtype; neither constructor takes it.
     */
    private int    dtype   = 3;

    /**
     * Starts as an empty string rather than null, so getApp_lv returns a non-null value until
     * setApp_lv is passed null.
     */
    private String app_lv = "";// 玩家等级

    /**
     * Leaves every String field null except app_lv, and leaves dtype at 3; callers must fill the
     * rest through setters.
     */
    public PhoneInfo() {
    }

    /**
     * sdk常量信息
     * @param sysver
     *            系统版本号
     * @param channel
     *            渠道号
     * @param appver
     *            游戏包版本号
     * @param terminal
     *            终端类型
     * @param model
     *            设备号
     * @param phone
     *            手机号
     * @param mfr
     *            生产厂商
     * @param res
     *            分辨率
     * @param appid
     *            APPId
     * @param uid
     *            帐号ID
     * @param did
     *            设备ID
     * @param nettype
     *            网络类型
     * @param carrier
     *            运营商
     */
    public PhoneInfo(String sysver, String channel, String appver, String terminal, String model, String phone,
                     String mfr, String res, String appid, String uid, String did, String nettype, String carrier) {
        // Copies the thirteen arguments into the matching fields in order; since all are Strings,
        // swapping two arguments still compiles, so callers must keep the parameter order exactly.
        this.sysver = sysver;
        this.channel = channel;
        this.appver = appver;
        this.terminal = terminal;
        this.model = model;
        this.phone = phone;
        this.mfr = mfr;
        this.res = res;
        this.appid = appid;
        this.uid = uid;
        this.did = did;
        this.nettype = nettype;
        this.carrier = carrier;
    }

    public String getSysver() {
        return sysver;
    }

    public void setSysver(String sysver) {
        this.sysver = sysver;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getAppver() {
        return appver;
    }

    public void setAppver(String appver) {
        this.appver = appver;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMfr() {
        return mfr;
    }

    public void setMfr(String mfr) {
        this.mfr = mfr;
    }

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getNettype() {
        return nettype;
    }

    public void setNettype(String nettype) {
        this.nettype = nettype;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getMacaddr() {
        return macaddr;
    }

    public void setMacaddr(String macaddr) {
        this.macaddr = macaddr;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    /**
     * Returns 3 unless setDtype has been called.
     */
    public int getDtype() {
        return dtype;
    }

    public void setDtype(int dtype) {
        this.dtype = dtype;
    }

    /**
     * Under JavaBeans naming this getter and setApp_lv expose a property named app_lv, matching
     * the field.
     */
    public String getApp_lv() {
        return app_lv;
    }

    public void setApp_lv(String app_lv) {
        this.app_lv = app_lv;
    }

}
