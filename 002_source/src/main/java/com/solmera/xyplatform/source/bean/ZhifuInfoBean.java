/*
 * Holds the order ID returned by a platform-coin payment; nothing here assigns it.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;

/**
 * 平台币支付返回Bean
 */
public class ZhifuInfoBean implements Serializable {

    private static final long serialVersionUID = -3595833046987796720L;

    private String orderid;

    public String getOrderid() {
        return orderid;
    }

}
