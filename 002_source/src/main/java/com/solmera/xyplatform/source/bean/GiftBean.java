/*
 * Describes one gift package: identity and text, the gift code with its stock counts, a status,
 * validity dates, server and download details, and app bundle data. Most fields are read-only.
 * title, code, codenum, status, enddate and iconUrl also have setters, so they can be updated in
 * place.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;

/**
 * 礼包Bean
 */
public class GiftBean implements Serializable {

    private static final long serialVersionUID = 759223464397574841L;

    private String id;

    private String title;

    private String name;

    private String content;

    private String code;

    /**
     * codenum, effectivenum and allownum are strings, so comparing or adding them needs parsing
     * first, and a null or non-numeric value must be handled there.
     */
    private String codenum;

    private String effectivenum;

    private String allownum;

    /**
     * The only numeric field; unset, it reads as 0, and no value range is enforced here.
     */
    private int    status;

    /**
     * Dates stay as the raw strings received; nothing here parses or compares them.
     */
    private String startdate;

    private String enddate;

    private String exchange;

    private String adaptserver;

    /**
     * Also a string, like the other counts.
     */
    private String downloadnum;

    private String iconUrl;

    private String bundleid;

    private String bundleVersion;

    private String downloadUrl;

    private String type;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCodenum() {
        return codenum;
    }

    public void setCodenum(String codenum) {
        this.codenum = codenum;
    }

    public String getEffectivenum() {
        return effectivenum;
    }

    public String getAllownum() {
        return allownum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStartdate() {
        return startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getExchange() {
        return exchange;
    }

    public String getAdaptserver() {
        return adaptserver;
    }

    public String getDownloadnum() {
        return downloadnum;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getBundleid() {
        return bundleid;
    }

    public String getBundleVersion() {
        return bundleVersion;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getType() {
        return type;
    }

}
