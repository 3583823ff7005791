/*
 * Reply for points history: data wraps a list of records, each with a title, a time string, an
 * amount string and a receive flag.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 积分明细返回Bean
 */
public class ProductRecord extends ResponseBean implements Serializable {

    private static final long serialVersionUID = -1279749744579758466L;

    private RecordData data;

    public RecordData getData() {
        return data;
    }

    /**
     * 积分明细列表
     */
    public static class RecordData implements Serializable {

        private static final long serialVersionUID = 70974980584972813L;

        /**
         * May be null or empty, so check before iterating.
         */
        private List<RecordModel> list;

        public List<RecordModel> getList() {
            return list;
        }
    }

    /**
     * 一条积分明细：receive为true是获得积分，false是消耗积分
     */
    public static class RecordModel implements Serializable {

        private static final long serialVersionUID = -1197339321034448979L;

        private String  title;

        private String  ctime;

        /**
         * A string, so parse it before arithmetic.
         */
        private String  num;

        /**
         * Defaults to false when unset, so a record missing this value counts as spent points.
         */
        private boolean receive;

        public String getTitle() {
            return title;
        }

        public String getCtime() {
            return ctime;
        }

        public String getNum() {
            return num;
        }

        public boolean isReceive() {
            return receive;
        }
    }

}
