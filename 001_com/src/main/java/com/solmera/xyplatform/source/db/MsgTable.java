/*
 * Plain entity for one row of msg_table, carrying a message's text fields keyed by its integer
 * msgId; MsgDbManager joins it with MsgRecord rows on that msgId. Every field is boxed or a
 * String, so NULL columns come back as null.
 */
package com.solmera.xyplatform.source.db;

/**
 * Entity mapped to table msg_table.
 */
public class MsgTable {

    /**
     * Null until MsgTableDao.updateKeyAfterInsert stores the row id after insert.
     */
    private Long id;
    private String insertTime;
    /**
     * The join key matched against MsgRecord.msgId in queryMessages, and looked up by hasMessage.
     */
    private Integer msgId;
    private String title;
    private String url;
    private String content;
    /**
     * Kept as text and passed unchanged into MsgBean; nothing here parses it.
     */
    private String time;

    public MsgTable() {
    }

    /**
     * Column-order constructor used by MsgTableDao.readEntity.
     */
    public MsgTable(Long id, String insertTime, Integer msgId, String title,
            String url, String content,String time) {
        this.id = id;
        this.insertTime = insertTime;
        this.msgId = msgId;
        this.title = title;
        this.url = url;
        this.content = content;
        this.time = time;
    }
    /**
     * For new rows; id stays null so that the database assigns it.
     */
    public MsgTable(String insertTime, Integer msgId, String title,
            String url, String content,String time) {
        this.insertTime = insertTime;
        this.msgId = msgId;
        this.title = title;
        this.url = url;
        this.content = content;
        this.time = time;
    }

    public final Long getId() {
        return id;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final String getInsertTime() {
        return insertTime;
    }

    public final void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public final Integer getMsgId() {
        return msgId;
    }

    public final void setMsgId(Integer msgId) {
        this.msgId = msgId;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getContent() {
        return content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getTime() {
        return time;
    }

    public final void setTime(String time) {
        this.time = time;
    }

}
