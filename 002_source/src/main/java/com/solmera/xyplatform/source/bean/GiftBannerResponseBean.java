/*
 * Wraps one GiftBannerBean in data, alongside the ret, error and msg fields of ResponseBean.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;

/**
 * 礼包Banner广告返回Bean
 */
public class GiftBannerResponseBean extends ResponseBean implements Serializable {

    private static final long serialVersionUID = 3052709419262632846L;

    private GiftBannerBean data;

    public GiftBannerBean getData() {
        return data;
    }

}
