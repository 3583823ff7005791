/*
 * Extends ResponseBean with a single ZhifuInfoBean payload held in data; it stays null until
 * setData is called.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;

public class ZhifuInfoResponseBean extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 4852921099907005999L;

    private ZhifuInfoBean data;

    public ZhifuInfoBean getData() {
        return data;
    }

    public void setData(ZhifuInfoBean data) {
        this.data = data;
    }
}
