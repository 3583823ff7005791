/*
 * Describes one spending record: order time, app name, order id, pay status and an amount, all
 * read-only through getters.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;

/**
 * 消费记录Bean
 */
public class ConsumeRecordBean implements Serializable {

    private static final long serialVersionUID = -219623767492461796L;

    private String orderTime;

    private String appname;

    /**
     * An int here, so a fractional amount cannot be carried.
     */
    private int    platb;

    private String orderid;

    private String payStatus;

    public String getOrderTime() {
        return orderTime;
    }

    public String getAppname() {
        return appname;
    }

    public int getPlatb() {
        return platb;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getPayStatus() {
        return payStatus;
    }

}
