/*
 * Adds the url of the uploaded picture to ResponseBean's ret, error and msg fields.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;

/**
 * 上传图片返回Bean
 */
public class PictureResponseBean extends ResponseBean implements Serializable {

    private static final long serialVersionUID = -2896406985345083221L;

    private String url;

    public String getUrl() {
        return url;
    }

}
