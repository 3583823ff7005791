/*
 * Wraps one OrderBean as the data payload of a serializable ResponseBean subclass.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;

/**
 * 订单返回Bean
 */
public class OrderResponseBean extends ResponseBean implements Serializable {

    private static final long serialVersionUID = 5018891028092111017L;
    
    /**
     * Null until setData; getData returns the stored reference.
     */
    private OrderBean         data;

    public OrderBean getData() {
        return data;
    }

    public void setData(OrderBean data) {
        this.data = data;
    }
    
}
