/*
 * Carries a list of RechargeRecordBean entries as the data of a ResponseBean subclass.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 查询充值记录返回Bean
 */
public class RechargeRecordResponseBean extends ResponseBean implements Serializable {

    private static final long        serialVersionUID = 3433072127499241128L;
    
    /**
     * Null until set; setData keeps the caller's list itself, not a copy.
     */
    private List<RechargeRecordBean> data;

    public List<RechargeRecordBean> getData() {
        return data;
    }

    public void setData(List<RechargeRecordBean> data) {
        this.data = data;
    }
    
}
