/*
 * Describes one payment channel: its code and name, an int index, an image, the offered amounts,
 * and for card payments a list of card types, each with its own amounts.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 支付渠道Bean
 */
public class PayChannelBean implements Serializable {

    private static final long serialVersionUID = 4038469136444692498L;

    private String         paychannel;

    private String         name;

    /**
     * Defaults to 0 when unset; this class does not sort by it or check it.
     */
    private int            index;

    private String         img;

    /**
     * Amounts are strings, and either list may be null when unset.
     */
    private List<String>   amount;

    private List<CardInfo> cardinfo;

    public String getPaychannel() {
        return paychannel;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    public String getImg() {
        return img;
    }

    public List<String> getAmount() {
        return amount;
    }

    public List<CardInfo> getCardinfo() {
        return cardinfo;
    }

    /**
     * 充值卡类型及面额
     */
    public static class CardInfo implements Serializable {

        private static final long serialVersionUID = -416381311630030527L;

        private String       type;

        private String       name;

        private List<String> amount;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public List<String> getAmount() {
            return amount;
        }
    }

}
