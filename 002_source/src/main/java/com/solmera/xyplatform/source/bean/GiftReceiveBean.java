/*
 * Reply to a gift claim: an int code, a message and the received gift code nested in data.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;

/**
 * 领取礼包返回Bean
 */
public class GiftReceiveBean implements Serializable {

    private static final long serialVersionUID = 3578977294615488L;

    /**
     * This class does not extend ResponseBean, so its status sits in code rather than ret.
     */
    private int          code;

    private String       msg;

    private GiftCodeBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public GiftCodeBean getData() {
        return data;
    }

    /**
     * 领取到的礼包码
     */
    public static class GiftCodeBean implements Serializable {

        private static final long serialVersionUID = -3678992344911870181L;

        private String code;

        public String getCode() {
            return code;
        }
    }

}
