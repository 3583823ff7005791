/*
 * Order reply: an address, the order id and amount, tn, the pay channel and two further URLs, all
 * read-only strings.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;

/**
 * 订单Bean
 */
public class OrderBean implements Serializable {

    private static final long serialVersionUID = -3415744295945881579L;

    private String url;

    private String orderid;

    /**
     * The amount is kept as the received string and is not parsed or validated here.
     */
    private String amount;

    private String tn;

    private String paychannel;

    private String prepay_url;

    private String mweburl;

    public String getUrl() {
        return url;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getAmount() {
        return amount;
    }

    public String getTn() {
        return tn;
    }

    public String getPaychannel() {
        return paychannel;
    }

    public String getPrepay_url() {
        return prepay_url;
    }

    public String getMweburl() {
        return mweburl;
    }

}
