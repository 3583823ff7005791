/*
 * Extends ResponseBean with one typed payload, a VisitorLoginBean held in data, which stays null
 * until setData assigns it.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;

public class VisitorLoginResponseBean extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 3433072327499241128L;

    private VisitorLoginBean data;

    public VisitorLoginBean getData() {
        return data;
    }

    public void setData(VisitorLoginBean data) {
        this.data = data;
    }
}
