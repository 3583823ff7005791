/*
 * Wraps one OrderInfoBean as the data payload of a serializable ResponseBean subclass.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;

/**
 * 订单信息返回Bean
 */
public class OrderInfoResponseBean extends ResponseBean implements Serializable {

    private static final long serialVersionUID = 5018891028092111017L;
    
    /**
     * Null until setData is called.
     */
    private OrderInfoBean     data;

	public OrderInfoBean getData() {
		return data;
	}

	public void setData(OrderInfoBean data) {
		this.data = data;
	}
    
}
