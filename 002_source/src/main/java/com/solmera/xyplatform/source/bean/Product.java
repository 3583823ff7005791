/*
 * One item in the points mall: id, title, price string, icon and an int exchange_mod, all read
 * through getters.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;

/**
 * 积分商城商品Bean
 */
public class Product implements Serializable {

    private static final long serialVersionUID = 3257173802219359180L;

    private String id;

    private String title;

    private String price;

    private String icon;

    /**
     * Defaults to 0 when unset; its values are not defined in this class.
     */
    private int    exchange_mod;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getIcon() {
        return icon;
    }

    public int getExchange_mod() {
        return exchange_mod;
    }

}
