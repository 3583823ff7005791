/*
 * Plain entity for one row of msg_record_table, linking a message id to a user uid with integer
 * flags; MsgRecordDao copies it to and from SQLite column by column. Every field is a boxed type,
 * so a NULL column round-trips as null.
 */
package com.solmera.xyplatform.source.db;

/**
 * Entity mapped to table msg_record_table.
 */
public class MsgRecord {

    /**
     * Null for a record not yet saved; MsgRecordDao.updateKeyAfterInsert fills it with the row id,
     * and update then finds the row by it.
     */
    private Long id;
    /**
     * Holds a number as text; MsgDbManager reads it with Integer.parseInt, so text that is not an
     * int makes those readers throw.
     */
    private String insertTime;
    private Integer msgId;
    private String uid;
    private Integer isCheck;
    private Integer isDelete;
    private Integer hasRead;

    public MsgRecord() {
    }

    /**
     * Takes values in column order, as MsgRecordDao.readEntity supplies them.
     */
    public MsgRecord(Long id, String insertTime, Integer msgId, String uid,
            Integer isCheck, Integer isDelete, Integer hasRead) {
        this.id = id;
        this.insertTime = insertTime;
        this.msgId = msgId;
        this.uid = uid;
        this.isCheck = isCheck;
        this.isDelete = isDelete;
        this.hasRead = hasRead;
    }
    /**
     * For rows not yet inserted; id stays null so that AUTOINCREMENT picks it.
     */
    public MsgRecord(String insertTime, Integer msgId, String uid,
            Integer isCheck, Integer isDelete, Integer hasRead) {
        this.insertTime = insertTime;
        this.msgId = msgId;
        this.uid = uid;
        this.isCheck = isCheck;
        this.isDelete = isDelete;
        this.hasRead = hasRead;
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

    public final String getUid() {
        return uid;
    }

    public final void setUid(String uid) {
        this.uid = uid;
    }

    public final Integer getIsCheck() {
        return isCheck;
    }

    public final void setIsCheck(Integer isCheck) {
        this.isCheck = isCheck;
    }

    public final Integer getIsDelete() {
        return isDelete;
    }

    public final void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    public final Integer getHasRead() {
        return hasRead;
    }

    public final void setHasRead(Integer hasRead) {
        this.hasRead = hasRead;
    }

}
