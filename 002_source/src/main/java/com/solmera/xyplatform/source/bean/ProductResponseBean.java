/*
 * Reply for the points-mall list: data wraps a list of Product, alongside ResponseBean's ret,
 * error and msg.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 积分商城商品列表返回Bean
 */
public class ProductResponseBean extends ResponseBean implements Serializable {

    private static final long serialVersionUID = -1977133070741719820L;

    private ProductData data;

    public ProductData getData() {
        return data;
    }

    /**
     * 商品列表
     */
    public static class ProductData implements Serializable {

        private static final long serialVersionUID = -405433034245247187L;

        /**
         * May be null as well as empty, so check both before iterating.
         */
        private List<Product> list;

        public List<Product> getList() {
            return list;
        }
    }

}
