/*
 * Adds a nested title and icon detail under data to ResponseBean's fields.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;

/**
 * 商品详情返回Bean
 */
public class ProductDetail extends ResponseBean implements Serializable {

    private static final long serialVersionUID = 501820275682012579L;

    /**
     * Null unless filled, so getData().getTitle() needs a null check on getData first.
     */
    private DetailBean data;

    public DetailBean getData() {
        return data;
    }

    /**
     * 商品详情
     */
    public static class DetailBean implements Serializable {

        private static final long serialVersionUID = -71360908803767794L;

        private String title;

        private String icon;

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }
    }

}
