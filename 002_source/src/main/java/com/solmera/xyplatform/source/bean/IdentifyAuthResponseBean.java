/*
 * Adds a nested real-name and ID card pair under data to ResponseBean's ret, error and msg.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;

/**
 * 实名认证返回Bean
 */
public class IdentifyAuthResponseBean extends ResponseBean implements Serializable {

    private static final long serialVersionUID = -2078907892613080559L;

    /**
     * Stays null unless filled, and the getter creates nothing, so check it before reading
     * realname or idcard.
     */
    private IdentifyAuthBean data;

    public IdentifyAuthBean getData() {
        return data;
    }

    /**
     * 实名认证信息
     */
    public static class IdentifyAuthBean implements Serializable {

        private static final long serialVersionUID = -2991001368489480633L;

        private String realname;

        private String idcard;

        public String getRealname() {
            return realname;
        }

        public String getIdcard() {
            return idcard;
        }
    }

}
