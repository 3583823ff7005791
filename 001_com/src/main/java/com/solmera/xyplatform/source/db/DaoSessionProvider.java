/*
 * Lazily opens the "db_version_1" database through MsgDaoMaster and hands out one shared
 * MsgDaoSession, so every caller reuses the same DAOs and session cache.
 */
package com.solmera.xyplatform.source.db;

import android.content.Context;

import de.greenrobot.dao.query.QueryBuilder;

public final class DaoSessionProvider {
    private static MsgDaoSession daoSession;
    private static MsgDaoMaster daoMaster;

    public static MsgDaoSession getSession(Context context) {
        // The static fields keep the master and session for the life of the process, so the
        // context passed on later calls is ignored.
        if (daoSession == null) {
            if (daoMaster == null) {
                if (daoMaster == null) {
                    MsgDaoMaster.OpenHelper helper = new MsgDaoMaster.DevOpenHelper(context,//
                            "db_version_1");
                    daoMaster = new MsgDaoMaster(helper.getWritableDatabase());
                }

                QueryBuilder.LOG_SQL = false;
                QueryBuilder.LOG_VALUES = false;

            }
            daoSession = daoMaster.createSession();
        }
        return daoSession;
    }

}
