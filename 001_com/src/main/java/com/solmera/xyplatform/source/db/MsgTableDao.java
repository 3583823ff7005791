/*
 * Persists MsgTable rows in msg_table through greenDAO. Static methods create and drop the table,
 * bindValues writes an entity into a prepared statement, and the readEntity overloads turn cursor
 * rows back into entities. One seven-column order runs through Properties, the CREATE statement,
 * bind positions 1 to 7 and cursor offsets 0 to 6, and these must stay aligned. The Long row id is
 * the key.
 */
package com.solmera.xyplatform.source.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class MsgTableDao extends AbstractDao<MsgTable, Long> {

    /**
     * Quoted into both the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "msg_table";

    /**
     * Properties of entity MsgTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only _id is a primary key, and msgId has no UNIQUE constraint, so two rows may share a
         * msgId, and queryMessages then builds a bean for each.
         */
        public final static Property id = new Property(0, Long.class, "id",
                true, "_id");
        public final static Property insertTime = new Property(1, String.class,
                "inserttime", false, "INSERTTIME");
        public final static Property msgId = new Property(2, Integer.class,
                "msgid", false, "MSGID");
        public final static Property title = new Property(3, String.class,
                "title", false, "TITLE");
        public final static Property url = new Property(4, String.class, "url",
                false, "URL");
        public final static Property content = new Property(5, String.class,
                "content", false, "CONTENT");
        public final static Property time = new Property(6, String.class,
                "time", false, "TIME");
    };

    public MsgTableDao(DaoConfig config, MsgDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db) {
        // With the literal false the prefix is always empty, so the CREATE fails when msg_table
        // already exists.
        String ifNotExists = false ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + ifNotExists + "'" + TABLENAME + "' ("
                + "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + // 0: id
                "'INSERTTIME' TEXT," + // 1: insertTime
                "'MSGID' INTEGER," + // 2: msgId
                "'TITLE' TEXT," + // 3: title
                "'URL' TEXT," + // 4: url
                "'CONTENT' TEXT," + // 5: content
                "'TIME' TEXT" + ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db) {
        // Succeeds even when the table is missing, so dropAllTables can run during upgrade either
        // way.
        String sql = "DROP TABLE IF EXISTS '" + TABLENAME + "'";
        db.execSQL(sql);
    }

    /**
     * true lets update() rewrite a stored row by its key.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Returns the id field, or null for a null entity; an entity that was never inserted also
     * gives null.
     */
    @Override
    public Long getKey(MsgTable entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * insert passes the new SQLite rowid here; keeping it in the entity lets a later update or
     * delete find the row.
     */
    @Override
    protected Long updateKeyAfterInsert(MsgTable entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * clearBindings resets every slot to NULL first, so a null field is written as NULL instead of
     * a value left from an earlier row; positions are ordinal plus one, e.g. title at ordinal 3
     * binds at 4.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, MsgTable entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String insertTime = entity.getInsertTime();
        if (insertTime != null) {
            stmt.bindString(2, insertTime);
        }

        Integer msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindLong(3, msgId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }

        String time= entity.getTime();
        if (time != null) {
            stmt.bindString(7, time);
        }
    }

    /**
     * Columns are read at offset plus ordinal, e.g. with offset 0 content is column 5; the isNull
     * guards keep NULL text as null.
     */
    @Override
    public MsgTable readEntity(Cursor cursor, int offset) {
        MsgTable entity = new MsgTable( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // insertTime
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // msgId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));// time
        return entity;
    }

    /**
     * Refreshes an entity that already exists instead of allocating a new one.
     */
    @Override
    public void readEntity(Cursor cursor, MsgTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInsertTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMsgId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    /**
     * Reads just the key from the id column at offset.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
