/*
 * Reply for exchange history: data wraps a list, and each entry pairs the exchanged product's
 * title, synopsis and price with the code received. Reading one code takes
 * getData().getList().get(i).getCodeInfo().getCode(), and any object along that chain may be null.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品兑换记录返回Bean
 */
public class ProductExchangeRecord extends ResponseBean implements Serializable {

    private static final long serialVersionUID = 2405612478875672143L;

    private RecordData data;

    public RecordData getData() {
        return data;
    }

    /**
     * 兑换记录列表
     */
    public static class RecordData implements Serializable {

        private static final long serialVersionUID = 4409316227924835715L;

        /**
         * May be null as well as empty, so check both before indexing.
         */
        private List<ExchangeModel> list;

        public List<ExchangeModel> getList() {
            return list;
        }
    }

    /**
     * 一条兑换记录
     */
    public static class ExchangeModel implements Serializable {

        private static final long serialVersionUID = 2519033245058951873L;

        private ProductInfo productInfo;

        /**
         * Separate from productInfo, so an entry can carry a product without a code, or the other
         * way round.
         */
        private CodeInfo    codeInfo;

        public ProductInfo getProductInfo() {
            return productInfo;
        }

        public CodeInfo getCodeInfo() {
            return codeInfo;
        }
    }

    /**
     * 兑换的商品
     */
    public static class ProductInfo implements Serializable {

        private static final long serialVersionUID = -1821453461488621070L;

        private String title;

        private String synopsis;

        /**
         * Price is a string, as in Product, so it needs parsing before arithmetic.
         */
        private String price;

        public String getTitle() {
            return title;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public String getPrice() {
            return price;
        }
    }

    /**
     * 兑换码
     */
    public static class CodeInfo implements Serializable {

        private static final long serialVersionUID = 1457467942106045789L;

        private String code;

        public String getCode() {
            return code;
        }
    }

}
