/*
 * Carries an ArrayList of PayChannelBean entries as the data of a ResponseBean subclass.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 支付渠道列表返回Bean
 */
public class PayChannelsResponseBean extends ResponseBean implements Serializable {

    private static final long                 serialVersionUID = 5018891020092111017L;
    
    /**
     * Typed as ArrayList, not List, so setData takes only that class and keeps it by reference.
     */
    private ArrayList<PayChannelBean> data;

    public ArrayList<PayChannelBean> getData() {
        return data;
    }

    public void setData(ArrayList<PayChannelBean> data) {
        this.data = data;
    }
    
}
