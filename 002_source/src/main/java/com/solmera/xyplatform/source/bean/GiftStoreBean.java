/*
 * Reply for the user's stored gifts: data holds a list of apps, and each app carries a name, an
 * icon and the gifts received for it. Unlike the other gift replies, it has no status field.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的礼包（礼包箱）返回Bean
 */
public class GiftStoreBean implements Serializable {

    private static final long serialVersionUID = 1034357017974754862L;

    private StoreDataBean data;

    public StoreDataBean getData() {
        return data;
    }

    /**
     * 礼包箱数据
     */
    public static class StoreDataBean implements Serializable {

        private static final long serialVersionUID = 3912190826408484098L;

        /**
         * May be null, and each AppBean's gifts list may be null too, so check both levels.
         */
        private List<AppBean> apps;

        public List<AppBean> getApps() {
            return apps;
        }
    }

    /**
     * 一个游戏及其已领取的礼包
     */
    public static class AppBean implements Serializable {

        private static final long serialVersionUID = 4178736340543672923L;

        private String         appName;

        private String         icon;

        private List<GiftBean> gifts;

        public String getAppName() {
            return appName;
        }

        public String getIcon() {
            return icon;
        }

        public List<GiftBean> getGifts() {
            return gifts;
        }
    }

}
