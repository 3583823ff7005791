/*
 * Wraps one SafeQuestionBean as the data payload of a serializable ResponseBean subclass.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;

/**
 * 获取绑定安全密保返回Bean
 */
public class SafeQuestionResponseBean extends ResponseBean implements Serializable {

    private static final long     serialVersionUID = 5008891025092111017L;
    
    /**
     * Null until setData; getData returns the stored reference.
     */
    private SafeQuestionBean data;

    public SafeQuestionBean getData() {
        return data;
    }

    public void setData(SafeQuestionBean data) {
        this.data = data;
    }
    
}
