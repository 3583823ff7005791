/*
 * Describes one login notice: id, a time window, a type, title and content text, two URLs, and an
 * optional nested gift or download bean, all exposed through getters only.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;

/**
 * 登录公告消息Bean
 */
public class LoginMsgBean implements Serializable {

    private static final long serialVersionUID = -3606589797977129539L;

    private String          id;

    /**
     * Longs defaulting to 0 when unset; no window check happens here.
     */
    private long            startTime;

    private long            endTime;

    private int             type;

    private String          title;

    private String          content;

    private String          url;

    /**
     * Spelled contenturl here, while GiftBannerBean uses contentUrl for its own field.
     */
    private String          contenturl;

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

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getContenturl() {
        return contenturl;
    }

    public GiftBean getGiftBean() {
        return giftBean;
    }

    public AppDownLoadBean getDownLoadBean() {
        return downLoadBean;
    }

}
