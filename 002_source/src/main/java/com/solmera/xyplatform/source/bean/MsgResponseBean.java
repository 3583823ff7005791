/*
 * Puts a list of MsgBean in data, alongside ResponseBean's ret, error and msg; the list may be
 * null.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 消息列表返回Bean
 */
public class MsgResponseBean extends ResponseBean implements Serializable {

    private static final long serialVersionUID = 1171913838184990755L;

    private List<MsgBean> data;

    public List<MsgBean> getData() {
        return data;
    }

}
