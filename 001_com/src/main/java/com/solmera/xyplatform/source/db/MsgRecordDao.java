/*
 * Maps MsgRecord to msg_record_table for greenDAO. It holds the DDL, binds entity fields into
 * prepared statements for insert and update, and rebuilds entities from query cursors. Property
 * ordinals, DDL column order, bind positions and cursor offsets all follow one seven-column
 * sequence, so adding or moving a column means changing each of them together. The Long row id is
 * the key.
 */
package com.solmera.xyplatform.source.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class MsgRecordDao extends AbstractDao<MsgRecord, Long> {

    public static final String TABLENAME = "msg_record_table";

    /**
     * Properties of entity MsgRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag makes _id the key column for update and delete; the
         * last argument is the SQL column name that queries use.
         */
        public final static Property id = new Property(0, Long.class, "id",
                true, "_id");
        public final static Property insertTime = new Property(1, String.class,
                "inserttime", false, "INSERTTIME");
        public final static Property msgId = new Property(2, Integer.class,
                "msgid", false, "MSGID");
        public final static Property uid = new Property(3, String.class, "uid",
                false, "UID");
        public final static Property isCheck = new Property(4, Integer.class,
                "ischeck", false, "ISCHECK");
        public final static Property isDelete = new Property(5, Integer.class,
                "isdelete", false, "ISDELETE");
        public final static Property hasRead = new Property(6, Integer.class,
                "hasRead", false, "HAS_READ");
    };

    public MsgRecordDao(DaoConfig config, MsgDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db) {
        // The literal false leaves the prefix empty, so this runs a plain CREATE TABLE, which
        // SQLite rejects when the table already exists.
        String ifNotExists = false ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + ifNotExists + "'" + TABLENAME + "' ("
                + "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + // 0: id
                "'INSERTTIME' TEXT," + // 1: insertTime
                "'MSGID' INTEGER," + // 2: msgId
                "'UID' TEXT," + // 3: uid
                "'ISCHECK' INTEGER," + // 4: isCheck
                "'ISDELETE' INTEGER," + // 5: isDelete
                "'HAS_READ' INTEGER" + ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db) {
        // IF EXISTS turns this into a no-op when the table is absent.
        String sql = "DROP TABLE IF EXISTS '" + TABLENAME + "'";
        db.execSQL(sql);
    }

    /**
     * Returning true lets update() write changed rows back, as MsgDbManager's mark methods do.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * A null entity and an unsaved one both yield a null key.
     */
    @Override
    public Long getKey(MsgRecord entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Stores the generated row id in the entity after insert and returns it as the key.
     */
    @Override
    protected Long updateKeyAfterInsert(MsgRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Parameters are 1-based, so ordinal n binds at n + 1. clearBindings runs first because the
     * statement can be reused, and it makes any skipped null field go in as NULL rather than a
     * prior row's value. A null id therefore lets AUTOINCREMENT assign one.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, MsgRecord entity) {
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

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(4, uid);
        }

        Integer isCheck = entity.getIsCheck();
        if (isCheck != null) {
            stmt.bindLong(5, isCheck);
        }

        Integer isDelete = entity.getIsDelete();
        if (isDelete != null) {
            stmt.bindLong(6, isDelete);
        }

        Integer hasRead = entity.getHasRead();
        if (hasRead != null) {
            stmt.bindLong(7, hasRead);
        }
    }

    /**
     * offset is where this entity's first column sits in the cursor, so the reader also works on
     * wider results; each isNull check turns NULL into null rather than 0.
     */
    @Override
    public MsgRecord readEntity(Cursor cursor, int offset) {
        MsgRecord entity = new MsgRecord( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // insertTime
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // msgId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // uid
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // isCheck
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // isDelete
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // hasRead
        );
        return entity;
    }

    /**
     * Same mapping, but it overwrites an existing entity in place.
     */
    @Override
    public void readEntity(Cursor cursor, MsgRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInsertTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMsgId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setUid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsCheck(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setIsDelete(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setHasRead(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
    }

    /**
     * Reads only the _id column at offset.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
}
