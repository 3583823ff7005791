/*
 * Payment details the game passes in when it starts a purchase. The constructor is the only place
 * the five fields are set, and there are no setters, so an instance never changes. The amount is
 * kept as a String and the server ID as an int.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;

/**
 * 游戏发起支付时传入的支付信息Bean
 */
public class XYSDKPayBean implements Serializable {

    private static final long serialVersionUID = -2215063187904352791L;

    // 应用（商品）名称
    private String appName;
    // 应用（商品）详细描述
    private String appDetail;
    // 支付金额
    private String amount;
    // 透传信息
    private String extra;
    // 游戏服务器ID
    private int    serverID;

    /**
     * Stores each argument as given, with no checks, so null strings and any server ID are kept
     * unchanged.
     */
    public XYSDKPayBean(String appName, String appDetail, String amount, String extra, int serverID) {
        super();
        this.appName = appName;
        this.appDetail = appDetail;
        this.amount = amount;
        this.extra = extra;
        this.serverID = serverID;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppDetail() {
        return appDetail;
    }

    public String getAmount() {
        return amount;
    }

    public String getExtra() {
        return extra;
    }

    public int getServerID() {
        return serverID;
    }

}
