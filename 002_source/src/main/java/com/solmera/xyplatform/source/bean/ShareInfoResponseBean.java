/*
 * Pairs an int code with one ShareInfoBean as data, declaring both fields itself instead of
 * extending ResponseBean like the other response beans.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;

/**
 * 获取分享信息返回Bean
 */
public class ShareInfoResponseBean implements Serializable {

    private static final long    serialVersionUID = 6052819386177349224L;
    
    /**
     * Defaults to 0 when never set.
     */
    private int                  code;

    private ShareInfoBean        data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ShareInfoBean getData() {
        return data;
    }

    public void setData(ShareInfoBean data) {
        this.data = data;
    }
    
}
