/*
 * Serves as the process-wide access point to the message store. It takes the shared session from
 * DaoSessionProvider and works on two tables: msg_table, which holds message content, and
 * msg_record_table, which holds per-user flags for each msgId. queryMessages rebuilds MsgBean
 * objects by joining the two tables on msgId. getUpdateTimeMap summarises the records of the
 * current XYSDKGames uid.
 */
package com.solmera.xyplatform.source.db;

import android.content.Context;

import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.MsgBean;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MsgDbManager {

    private static Context context;
    private static MsgDbManager instance;
    private MsgDaoSession session;
    private MsgRecordDao recordDao;
    private MsgTableDao tableDao;

    private MsgDbManager() {
    }

    /**
     * Synchronized so that racing first calls build one instance; the context is read from
     * XYSDKGames.appXYContext once, and the DAOs fetched here serve every method below.
     */
    public synchronized static MsgDbManager getInstance() {
        if (instance == null) {
            instance = new MsgDbManager();
            if (context == null) {
                context = XYSDKGames.appXYContext;
                QueryBuilder.LOG_SQL = false;
                QueryBuilder.LOG_VALUES = false;
            }
            instance.session = DaoSessionProvider.getSession(context);
            instance.session.getDatabase();
            instance.recordDao = instance.session.getRecordDao();
            instance.tableDao = instance.session.getTableDao();
        }
        return instance;
    }

    /**
     * Case-sensitive match against either DAO's table name; table must not be null.
     */
    public final boolean isKnownTable(String table) {
        boolean result = false;
        if (table.equals(recordDao.getTablename())
                || table.equals(tableDao.getTablename()))
            result = true;
        return result;
    }

    /**
     * Reads every record row, across all uids, and counts those with hasRead 0 and isDelete not 1;
     * e.g. rows (hasRead 0, isDelete 0), (0, 1), (1, 0) give a count of 1.
     */
    public final int countUnread() {
        List<MsgRecord> mMessages = recordDao.queryBuilder().list();
        int hasNotReadCount = 0;
        for (MsgRecord message : mMessages) {
            if (message != null && message.getHasRead() == 0
                    && message.getIsDelete() != 1) {
                hasNotReadCount++;
            }
        }
        return hasNotReadCount;
    }

    /**
     * Both insert methods save insertTime as decimal text, which queryMessages and
     * getUpdateTimeMap later parse back with Integer.parseInt.
     */
    public final void insertRecord(MsgBean bean) {
        int isCheck = 0, isDelete = 0;
        if (bean.isChecked()) {
            isCheck = 1;
        }
        if (bean.isEditable()) {
            isDelete = 1;
        }
        // 插入一条记录
        MsgRecord record = new MsgRecord(bean.getInsertTime() + "",
                bean.getId(), XYSDKGames.getXYUid(), bean.getType(),
                isCheck, isDelete);
        recordDao.insert(record);
    }

    public final void insertMessage(MsgBean bean) {
        MsgTable msgTable = new MsgTable(bean.getInsertTime() + "",
                bean.getId(), bean.getTitle(), bean.getUrl(),
                bean.getContent(),bean.getTime());
        tableDao.insert(msgTable);
    }

    private List<MsgRecord> queryRecords(String uid) {
        return recordDao
                .queryBuilder()//
                .where(MsgRecordDao.Properties.uid.eq(uid)) //
                .list();//
    }

    /**
     * Nested-loop join: each message row is paired with every record of uid carrying the same
     * msgId. Results follow msg_table order, a message with two such records appears twice, and
     * the work grows with messages times records.
     */
    public final List<MsgBean> queryMessages(String uid) {
        List<MsgBean> mMsgsList = new ArrayList<MsgBean>();
        List<MsgTable> msgTables = tableDao.queryBuilder().list();
        List<MsgRecord> msgRecords = queryRecords(uid);
        for (MsgTable table : msgTables) {
            for (MsgRecord record : msgRecords) {
                if (record.getMsgId().equals(table.getMsgId())
                        && record.getUid().equalsIgnoreCase(uid)) {
                    boolean check = record.getIsCheck() == 1 ? true : false;
                    boolean delete = record.getIsDelete() == 1 ? true : false;
                    // A record insertTime that is not a valid int makes parseInt throw
                    // NumberFormatException, which aborts the whole query.
                    MsgBean bean = new MsgBean(//
                            record.getMsgId(), //
                            table.getTitle(), //
                            table.getUrl(), //
                            table.getContent(), //
                            table.getTime(), //
                            check,//
                            delete,//
                            record.getHasRead(),//
                            Integer.parseInt(record.getInsertTime()),
                            record.getUid()//
                    );

                    mMsgsList.add(bean);
                }
            }
        }
        return mMsgsList;
    }

    /**
     * Maps each record's msgId, as text, to its uid and adds "lastUpdataTime" with the largest
     * insertTime. For example, times "5", "12", "9" move time from 0 to 5 to 12 and leave "12".
     * Times of 0 or below never set that key, and unparsable ones are logged and skipped.
     */
    public final Map<String, String> getUpdateTimeMap() {
        Map<String, String> updateTimeMap = new HashMap<String, String>();
        // 查询拉取到的记录
        List<MsgRecord> mMessages = queryRecords(XYSDKGames.getXYUid());
        int time = 0;
        for (MsgRecord message : mMessages) {
            updateTimeMap.put(message.getMsgId() + "", message.getUid());
            String insertTime = message.getInsertTime();
            try {
                if (Integer.parseInt(insertTime) > time) {
                    updateTimeMap.put("lastUpdataTime", insertTime);
                    time = Integer.parseInt(insertTime);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return updateTimeMap;
    }

    /**
     * Updates only the first row that matches msgId and uid; with no match, get(0) throws
     * IndexOutOfBoundsException.
     */
    public final void markChecked(Integer msgId, String uid) {
        MsgRecord message = recordDao.queryBuilder()//
                .where(MsgRecordDao.Properties.msgId.eq(msgId)) //
                .where(MsgRecordDao.Properties.uid.eq(uid))//
                .list().get(0);

        // the ISDELETE column holds the checked flag
        message.setIsDelete(1);
        recordDao.update(message);
    }

    /**
     * Sets hasRead to 1 on the first matching row, which removes it from countUnread; a missing
     * row throws as above.
     */
    public final void markDeleted(Integer msgId, String uid) {
        MsgRecord message = recordDao.queryBuilder()//
                .where(MsgRecordDao.Properties.msgId.eq(msgId)) //
                .where(MsgRecordDao.Properties.uid.eq(uid))//
                .list().get(0);

        message.setHasRead(1);
        recordDao.update(message);
    }

    /**
     * Fetches all matching rows only to test whether one exists for this msgId and uid.
     */
    public final boolean hasRecord(Integer newerMsgId, String uid) {
        List<MsgRecord> records = recordDao.queryBuilder()//
                .where(MsgRecordDao.Properties.msgId.eq(newerMsgId)) //
                .where(MsgRecordDao.Properties.uid.eq(uid))//
                .list();
        return records.size() > 0;
    }

    /**
     * The same existence test on msg_table, keyed by msgId alone.
     */
    public final boolean hasMessage(Integer newerMsgId) {
        List<MsgTable> msgBean = tableDao.queryBuilder().where(//
                MsgTableDao.Properties.msgId.eq(newerMsgId)).list();
        return msgBean.size() > 0;
    }
}
