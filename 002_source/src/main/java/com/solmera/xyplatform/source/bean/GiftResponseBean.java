/*
 * Reply for the gift list, nested three levels. data splits into self and other groups, and each
 * group holds summary info plus its list of GiftBean. Reaching a gift means calling getData, then
 * getSelf or getOther, then getResult, and any of these may return null.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 礼包列表返回Bean
 */
public class GiftResponseBean implements Serializable {

    private static final long serialVersionUID = 3014805358222022772L;

    /**
     * Like GiftReceiveBean, this is not a ResponseBean, so the status is this int code.
     */
    private int          code;

    private GiftDataBean data;

    public int getCode() {
        return code;
    }

    public GiftDataBean getData() {
        return data;
    }

    /**
     * 本游戏礼包(self)与其他游戏礼包(other)
     */
    public static class GiftDataBean implements Serializable {

        private static final long serialVersionUID = 1098203543523754683L;

        private GiftUserBean self;

        private GiftUserBean other;

        public GiftUserBean getSelf() {
            return self;
        }

        public GiftUserBean getOther() {
            return other;
        }
    }

    /**
     * 礼包分组：概要信息与礼包列表
     */
    public static class GiftUserBean implements Serializable {

        private static final long serialVersionUID = -3217065205382734159L;

        private GiftInfoBean   info;

        /**
         * May be null as well as empty, so check both before iterating.
         */
        private List<GiftBean> result;

        public GiftInfoBean getInfo() {
            return info;
        }

        public List<GiftBean> getResult() {
            return result;
        }
    }

    /**
     * 礼包分组概要信息
     */
    public static class GiftInfoBean implements Serializable {

        private static final long serialVersionUID = 181398258866637735L;

        private String icon;

        private String title;

        /**
         * total and newer are strings, not numbers, and must be parsed before any arithmetic.
         */
        private String total;

        private String newer;

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getTotal() {
            return total;
        }

        public String getNewer() {
            return newer;
        }
    }

}
