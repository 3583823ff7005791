/*
 * One recharge record: order time and id, pay channel, amount, platb and pay status, all read-only
 * strings.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;

/**
 * 充值记录Bean
 */
public class RechargeRecordBean implements Serializable {

    private static final long serialVersionUID = 3933781827095607105L;

    private String orderTime;

    private String orderid;

    private String paychannel;

    /**
     * amount and platb are strings here, so summing them needs parsing; ConsumeRecordBean holds
     * platb as an int.
     */
    private String amount;

    private String platb;

    private String payStatus;

    public String getOrderTime() {
        return orderTime;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getPaychannel() {
        return paychannel;
    }

    public String getAmount() {
        return amount;
    }

    public String getPlatb() {
        return platb;
    }

    public String getPayStatus() {
        return payStatus;
    }

}
