/*
 * Wraps one BoundInfoBean as the data payload of a serializable ResponseBean subclass.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;

/**
 * 已绑定信息返回Bean
 */
public class BoundInfoResponseBean extends ResponseBean implements Serializable {

    private static final long serialVersionUID = 3433072327499241128L;
    
    /**
     * Null until setData is called; getData hands back the same reference.
     */
    private BoundInfoBean     data;

    public BoundInfoBean getData() {
        return data;
    }

    public void setData(BoundInfoBean data) {
        this.data = data;
    }
    
}
