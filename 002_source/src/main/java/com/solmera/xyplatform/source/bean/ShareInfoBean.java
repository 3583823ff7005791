/*
 * Holds share content for one app: a package name, a logo value and a share message, all plain
 * strings with getters and setters.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;

/**
 * 分享Bean
 */
public class ShareInfoBean implements Serializable {

    private static final long serialVersionUID = -1976907458982174518L;
    
    /**
     * Each field starts null and is stored as given, with no trimming or checks.
     */
    private String            f_packagename;
    
    private String            f_logo;

    private String            f_sharemsg;

    public String getF_packagename() {
        return f_packagename;
    }

    public void setF_packagename(String f_packagename) {
        this.f_packagename = f_packagename;
    }

    public String getF_logo() {
        return f_logo;
    }

    public void setF_logo(String f_logo) {
        this.f_logo = f_logo;
    }

    public String getF_sharemsg() {
        return f_sharemsg;
    }

    public void setF_sharemsg(String f_sharemsg) {
        this.f_sharemsg = f_sharemsg;
    }
    
}
