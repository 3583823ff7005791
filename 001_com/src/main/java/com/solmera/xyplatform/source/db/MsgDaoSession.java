/*
 * Builds a MsgRecordDao and a MsgTableDao from the master's configs and registers each under its
 * entity class, so that greenDAO's generic session calls can route an entity to its DAO.
 */
package com.solmera.xyplatform.source.db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public final class MsgDaoSession extends AbstractDaoSession {

    private final MsgRecordDao recordDao;
    private final MsgTableDao tableDao;

    private final DaoConfig recordConfig;
    private final DaoConfig tableConfig;

    public MsgDaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Each config is cloned before its identity scope is set, so sessions with different scope
        // types never share one cache; both DAO classes must be in the map, or clone() on null
        // throws NullPointerException.
        recordConfig = daoConfigMap.get(MsgRecordDao.class).clone();
        recordConfig.initIdentityScope(type);

        tableConfig = daoConfigMap.get(MsgTableDao.class).clone();
        tableConfig.initIdentityScope(type);

        recordDao = new MsgRecordDao(recordConfig, this);
        tableDao = new MsgTableDao(tableConfig, this);
        registerDao(MsgRecord.class, recordDao);
        registerDao(MsgTable.class, tableDao);
    }

    public final MsgRecordDao getRecordDao() {
        return this.recordDao;
    }

    public final MsgTableDao getTableDao() {
        return this.tableDao;
    }
}
