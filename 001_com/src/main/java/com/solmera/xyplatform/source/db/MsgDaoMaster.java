/*
 * Wires the two message tables into greenDAO. The constructor registers both DAO classes so that
 * their configs land in daoConfigMap. The open helpers create or rebuild the tables when Android
 * opens the database, and each new session clones those configs. SCHEMA_VERSION is shared by the
 * master and the SQLiteOpenHelper.
 */
package com.solmera.xyplatform.source.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public final class MsgDaoMaster extends AbstractDaoMaster {
    public MsgDaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(MsgRecordDao.class);
        registerDaoClass(MsgTableDao.class);
    }

    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, null, SCHEMA_VERSION);
        }

        /**
         * Android calls this when the database file is first created, and DevOpenHelper calls it
         * again after dropping the tables; both tables are created with plain CREATE TABLE
         * statements.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            createAllTables(db);
        }
    }

    public static final class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        /**
         * Any change of SCHEMA_VERSION drops both tables before recreating them, so all stored
         * messages and records are lost on upgrade.
         */
        public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            dropAllTables(db);
            onCreate(db);
        }
    }

    /**
     * Passed to both the master and the open helper; raising it makes the next open run onUpgrade.
     */
    private static final int SCHEMA_VERSION = 1;

    public static void createAllTables(SQLiteDatabase db) {
        MsgRecordDao.createTable(db);
        MsgTableDao.createTable(db);
    }

    public static void dropAllTables(SQLiteDatabase db) {
        MsgRecordDao.dropTable(db);
        MsgTableDao.dropTable(db);
    }

    /**
     * Uses the Session identity scope, so within one session a row loaded twice comes back as the
     * same object.
     */
    public final MsgDaoSession createSession() {
        return new MsgDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public final AbstractDaoSession newSession() {
        return createSession();
    }

    public final AbstractDaoSession newSession(IdentityScopeType type) {
        return new MsgDaoSession(db, type, daoConfigMap);
    }
}
