/*
 * Carries a list of ConsumeRecordBean entries as the data of a ResponseBean subclass.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 查询消费记录返回Bean
 */
public class ConsumeRecordResponseBean extends ResponseBean implements Serializable {
    
    private static final long    serialVersionUID = -8442327595764534563L;

    /**
     * Null until set; setData keeps the caller's list itself, not a copy.
     */
    private List<ConsumeRecordBean> data;

    public List<ConsumeRecordBean> getData() {
        return data;
    }

    public void setData(List<ConsumeRecordBean> data) {
        this.data = data;
    }
    
}
