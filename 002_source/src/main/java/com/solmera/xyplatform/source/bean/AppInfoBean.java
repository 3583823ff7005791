/*
 * Holds basic app settings: a name, an isforce value kept as a String, and two int fields,
 * isswitch and gametype.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;

/**
 * 应用信息Bean
 */
public class AppInfoBean implements Serializable {

    private static final long serialVersionUID = 5008892025002111017L;
    
    private String            appname;
    
    private String            isforce;
    
    /**
     * As an int this defaults to 0 when never set, so an unset value reads the same as an explicit
     * 0; gametype behaves the same way.
     */
    private int               isswitch;

    private int               gametype;
    
    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getIsforce() {
        return isforce;
    }

    public void setIsforce(String isforce) {
        this.isforce = isforce;
    }

    public int getIsswitch() {
        return isswitch;
    }

    public void setIsswitch(int isswitch) {
        this.isswitch = isswitch;
    }

    public int getGametype() {
        return gametype;
    }

    public void setGametype(int gametype) {
        this.gametype = gametype;
    }
    
}
