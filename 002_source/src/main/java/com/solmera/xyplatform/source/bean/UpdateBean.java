/*
 * Plain mutable data holder made of twenty-five String fields, each read and written only through
 * its own getter and setter. There is no constructor besides the default one, no validation and no
 * logic linking one field to another, so callers can fill and read the fields in any order. It
 * implements Serializable, so an instance can be written to and restored from a Java object stream
 * with all its field values.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;

public class UpdateBean implements Serializable {
    /**
     * Fixed explicitly, so adding or removing fields does not change the stream version; default
     * Java serialization then leaves fields absent from an older stream null and skips unknown
     * ones instead of throwing InvalidClassException.
     */
    private static final long serialVersionUID = 6052819386177349224L;

    /**
     * Every field starts null and stays null until its setter runs; no field is numeric, so any
     * number is held as text and any parsing is left to whoever reads it.
     */
    private String f_packagename;
    private String f_appname;
    private String f_webversion;
    private String f_version;
    private String f_senddate;
    private String f_claw_score;
    private String f_fatherid;
    private String f_childid;
    private String f_author;
    private String f_logo;
    private String f_size;
    private String f_update;
    private String f_getdatetime;
    private String f_newfeatures;
    private String f_downloadnum;
    private String f_is_shield;
    private String f_ipa_version;
    private String f_img_version;
    private String f_market;
    private String f_icon_mark;
    private String f_gift_type;
    private String f_version_code;
    /**
     * This field and downloadurl lack the f_ prefix the others carry; their accessors follow the
     * field names exactly as written, so any code that maps them by name must use these spellings.
     */
    private String equipmenttype;
    private String f_appid;
    private String downloadurl;

    /**
     * Getters return the stored reference as is, null if the matching setter was never called;
     * setters accept null or empty strings without any check.
     */
    public String getF_packagename() {
        return f_packagename;
    }

    public void setF_packagename(String f_packagename) {
        this.f_packagename = f_packagename;
    }

    public String getF_appname() {
        return f_appname;
    }

    public void setF_appname(String f_appname) {
        this.f_appname = f_appname;
    }

    public String getF_webversion() {
        return f_webversion;
    }

    public void setF_webversion(String f_webversion) {
        this.f_webversion = f_webversion;
    }

    public String getF_version() {
        return f_version;
    }

    public void setF_version(String f_version) {
        this.f_version = f_version;
    }

    public String getF_senddate() {
        return f_senddate;
    }

    public void setF_senddate(String f_senddate) {
        this.f_senddate = f_senddate;
    }

    public String getF_claw_score() {
        return f_claw_score;
    }

    public void setF_claw_score(String f_claw_score) {
        this.f_claw_score = f_claw_score;
    }

    public String getF_fatherid() {
        return f_fatherid;
    }

    public void setF_fatherid(String f_fatherid) {
        this.f_fatherid = f_fatherid;
    }

    public String getF_childid() {
        return f_childid;
    }

    public void setF_childid(String f_childid) {
        this.f_childid = f_childid;
    }

    public String getF_author() {
        return f_author;
    }

    public void setF_author(String f_author) {
        this.f_author = f_author;
    }

    public String getF_logo() {
        return f_logo;
    }

    public void setF_logo(String f_logo) {
        this.f_logo = f_logo;
    }

    public String getF_size() {
        return f_size;
    }

    public void setF_size(String f_size) {
        this.f_size = f_size;
    }

    public String getF_update() {
        return f_update;
    }

    public void setF_update(String f_update) {
        this.f_update = f_update;
    }

    public String getF_getdatetime() {
        return f_getdatetime;
    }

    public void setF_getdatetime(String f_getdatetime) {
        this.f_getdatetime = f_getdatetime;
    }

    public String getF_newfeatures() {
        return f_newfeatures;
    }

    public void setF_newfeatures(String f_newfeatures) {
        this.f_newfeatures = f_newfeatures;
    }

    public String getF_downloadnum() {
        return f_downloadnum;
    }

    public void setF_downloadnum(String f_downloadnum) {
        this.f_downloadnum = f_downloadnum;
    }

    public String getF_is_shield() {
        return f_is_shield;
    }

    public void setF_is_shield(String f_is_shield) {
        this.f_is_shield = f_is_shield;
    }

    public String getF_ipa_version() {
        return f_ipa_version;
    }

    public void setF_ipa_version(String f_ipa_version) {
        this.f_ipa_version = f_ipa_version;
    }

    public String getF_img_version() {
        return f_img_version;
    }

    public void setF_img_version(String f_img_version) {
        this.f_img_version = f_img_version;
    }

    public String getF_market() {
        return f_market;
    }

    public void setF_market(String f_market) {
        this.f_market = f_market;
    }

    public String getF_icon_mark() {
        return f_icon_mark;
    }

    public void setF_icon_mark(String f_icon_mark) {
        this.f_icon_mark = f_icon_mark;
    }

    public String getF_gift_type() {
        return f_gift_type;
    }

    public void setF_gift_type(String f_gift_type) {
        this.f_gift_type = f_gift_type;
    }

    public String getF_version_code() {
        return f_version_code;
    }

    public void setF_version_code(String f_version_code) {
        this.f_version_code = f_version_code;
    }

    public String getEquipmenttype() {
        return equipmenttype;
    }

    public void setEquipmenttype(String equipmenttype) {
        this.equipmenttype = equipmenttype;
    }

    public String getF_appid() {
        return f_appid;
    }

    public void setF_appid(String f_appid) {
        this.f_appid = f_appid;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }
}
