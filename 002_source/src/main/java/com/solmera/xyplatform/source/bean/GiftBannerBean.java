/*
 * Describes one gift banner: id, a time window, a type, several URLs, and optionally a nested gift
 * or app-download bean. All fields are read-only through getters.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;

/**
 * 礼包Banner广告Bean
 */
public class GiftBannerBean implements Serializable {

    private static final long serialVersionUID = 1947996788391001863L;

    private String          id;

    /**
     * Stored as longs that default to 0 when unset; no window check is made here.
     */
    private long            startTime;

    private long            endTime;

    private int             type;

    private String          url;

    private String          urlShort;

    private String          contentUrl;

    /**
     * Either nested bean may be null, and nothing here ties one to type.
     */
    private GiftBean        giftBean;

    private AppDownLoadBean downLoadBean;

    public String getId() {
        return id;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlShort() {
        return urlShort;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public GiftBean getGiftBean() {
        return giftBean;
    }

    public AppDownLoadBean getDownLoadBean() {
        return downLoadBean;
    }

}
