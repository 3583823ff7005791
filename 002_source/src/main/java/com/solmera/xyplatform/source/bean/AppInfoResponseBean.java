/*
 * Wraps one AppInfoBean as the data payload of a serializable ResponseBean subclass.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;

/**
 * 应用信息返回Bean
 */
public class AppInfoResponseBean extends ResponseBean implements Serializable {

    /**
     * Changing this value breaks deserialization of instances serialized earlier.
     */
    private static final long serialVersionUID = 3433072327499241128L;
    
    private AppInfoBean       data;

    public AppInfoBean getData() {
        return data;
    }

    public void setData(AppInfoBean data) {
        this.data = data;
    }
    
}
