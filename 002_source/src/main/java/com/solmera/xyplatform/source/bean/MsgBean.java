/*
 * Represents a message-center entry built in one of three ways: from all fields, from a
 * message-table row with content only, or from a user record row with state only. checked and type
 * can change after construction. No constructor sets editable, so it starts false and changes only
 * through setEditable.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;

/**
 * 消息中心消息Bean：消息内容（msg表）加上当前用户的记录（msg_record表）
 */
public class MsgBean implements Serializable {

    private static final long serialVersionUID = 6391571020557468314L;

    // 消息ID
    private int     id;
    // 标题
    private String  title;
    // 详情链接
    private String  url;
    // 内容
    private String  content;
    // 消息时间
    private String  time;
    // 是否选中
    private boolean checked;
    // 是否已删除
    private boolean delete;
    // 是否已读：0 未读，1 已读
    private int     type;
    // 入库时间
    private int     insertTime;
    // 所属用户
    private String  uid;
    // 是否处于编辑状态（界面状态，不入库）
    private boolean editable;

    /**
     * Sets every field except editable, which keeps its default false.
     */
    public MsgBean(int id, String title, String url, String content, String time, boolean checked,
            boolean delete, int type, int insertTime, String uid) {
        super();
        this.id = id;
        this.title = title;
        this.url = url;
        this.content = content;
        this.time = time;
        this.checked = checked;
        this.delete = delete;
        this.type = type;
        this.insertTime = insertTime;
        this.uid = uid;
    }

    /**
     * 消息表中的一条消息
     */
    public MsgBean(int id, int insertTime, String title, String url, String content, String time) {
        // checked, delete, type and uid keep their defaults false, false, 0 and null, so this
        // instance reads as unread with no owner.
        super();
        this.id = id;
        this.insertTime = insertTime;
        this.title = title;
        this.url = url;
        this.content = content;
        this.time = time;
    }

    /**
     * 用户消息记录表中的一条记录
     */
    public MsgBean(int id, int insertTime, boolean checked, boolean delete, int type, String uid) {
        // title, url, content and time stay null here, so the instance carries state but no text
        // to show.
        super();
        this.id = id;
        this.insertTime = insertTime;
        this.checked = checked;
        this.delete = delete;
        this.type = type;
        this.uid = uid;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isDelete() {
        return delete;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Stored as an int, unlike the string time field.
     */
    public int getInsertTime() {
        return insertTime;
    }

    public String getUid() {
        return uid;
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * Changes only this object's UI state; nothing else in the bean follows it.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

}
