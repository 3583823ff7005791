/*
 * Upgrade response that adds a list of UpdateBean entries to whatever ResponseBean carries;
 * nothing here assigns the list.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 应用升级返回Bean
 */
public class UpdateResponseBean extends ResponseBean implements Serializable {

    private static final long serialVersionUID = -2987295721022614439L;

    private List<UpdateBean> data;

    public List<UpdateBean> getData() {
        return data;
    }

}
