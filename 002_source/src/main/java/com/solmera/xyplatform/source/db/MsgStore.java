/*
 * Process-wide store over InfoDatabaseHelper for messages and per-user message records. Message
 * rows hold title, url, content and time; record rows hold the check, delete and read flags for
 * each uid and msgid. getMsgList joins both for the current user, and getMsgUidMap and the has
 * methods answer lookups. Every uid-scoped query reads XYSDKGames.getXYUid() at call time, so
 * results follow whoever is logged in.
 */
package com.solmera.xyplatform.source.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solmera.xyplatform.source.app.SdkConfig;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.MsgBean;
import com.solmera.xyplatform.source.util.MsgTimeComparator;
import com.solmera.xyplatform.source.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MsgStore {

	private static MsgStore instance = null;

	/**
	 * With SdkConfig.tableSuffix appended, these names must match the tables InfoDatabaseHelper
	 * creates.
	 */
	static String msgTable = "msg";
	static String msgRecordTable = "msg_record";
	static String giftTable = "gift";

	/**
	 * Synchronized so that concurrent first calls build only one instance; the helper is built
	 * from XYSDKGames.appXYContext as it stands at that first call.
	 */
	public synchronized static MsgStore getInstance() {
		if (instance == null) {
			instance = new MsgStore(XYSDKGames.appXYContext);
		}
		return instance;
	}

	private InfoDatabaseHelper helper;

	private MsgStore(final Context context) {
		helper = new InfoDatabaseHelper(context);
	}

	public boolean insertMsg(final MsgBean me) {
		String sql = "insert into " + MsgStore.msgTable + SdkConfig.tableSuffix + "(inserttime,msgid,title,url,content,time) values(?,?,?,?,?,?)";
		final SQLiteDatabase db = helper.getReadableDatabase();
		// Seconds since the epoch as a string; for example, 12345678 ms becomes "12345".
		String time = System.currentTimeMillis() / 1000 + "";
		Object[] bindArgs = { time, me.getId(), me.getTitle(), me.getUrl(), me.getContent(), me.getTime() };
		// Calling this twice for one msgid stores two rows; hasMsg can be checked first.
		db.execSQL(sql, bindArgs);

		// Always true; a failing insert surfaces as an exception from execSQL, not as a false
		// result.
		return true;
	}

	public boolean insertMsgRecord(final MsgBean me, final String uid) {
		// An empty uid writes nothing yet still returns true.
		if (StringUtils.isEmpty(uid))
			return true;
		String sql = "insert into " + MsgStore.msgRecordTable + SdkConfig.tableSuffix + "(inserttime,msgid,uid,ischeck,isdelete,hasRead) values(?,?,?,?,?,?)";
		final SQLiteDatabase db = helper.getReadableDatabase();
		int ischeck = me.isChecked() ? 1 : 0;
		String time = System.currentTimeMillis() / 1000 + "";
		// New records start unread and not deleted; ischeck is 1 or 0, taken from the bean.
		Object[] bindArgs = { time, me.getId(), uid, ischeck, 0, 0 };
		db.execSQL(sql, bindArgs);

		return true;
	}

	/**
	 * Sets hasRead to 1 on every record of this msgid for the current uid; with no match nothing
	 * changes and it still returns true.
	 */
	public boolean markRead(final int msgid) {
		final String sql = "update " + MsgStore.msgRecordTable + SdkConfig.tableSuffix + " set hasRead =? where msgid =? and uid =?";
		final SQLiteDatabase db = helper.getReadableDatabase();
		Object[] bindArgs = { "1", msgid, XYSDKGames.getXYUid() };
		db.execSQL(sql, bindArgs);
		return true;
	}

	/**
	 * Only flags the record: the row stays, and getMsgList still returns it with isDelete true.
	 */
	public boolean markDeleted(final int msgid) {
		final String sql = "update " + MsgStore.msgRecordTable + SdkConfig.tableSuffix + " set isdelete =? where msgid =? and uid =?";
		final SQLiteDatabase db = helper.getReadableDatabase();
		Object[] bindArgs = { "1", msgid, XYSDKGames.getXYUid() };
		db.execSQL(sql, bindArgs);
		return true;
	}

	/**
	 * Reads all messages and the current user's records, then emits one merged bean for each
	 * matching pair, with text from the message and flags, insert time and uid from the record.
	 * Messages without a record for this uid are left out.
	 */
	public List<MsgBean> getMsgList() {
		final SQLiteDatabase db = helper.getReadableDatabase();
		List<MsgBean> result = new ArrayList<MsgBean>();
		Cursor msgCursor = db.query(MsgStore.msgTable + SdkConfig.tableSuffix, null, null, null, null, null, null);
		List<MsgBean> msgList = readMsgs(msgCursor);
		msgCursor.close();

		String sql = "select * from " + MsgStore.msgRecordTable + SdkConfig.tableSuffix + " where uid=?";
		String selectionArgs[] = { XYSDKGames.getXYUid() };
		Cursor msgRecordCusor = db.rawQuery(sql, selectionArgs);
		List<MsgBean> msgRecordList = readMsgRecords(msgRecordCusor);
		msgRecordCusor.close();

		for (MsgBean mb : msgList) {
			for (MsgBean r : msgRecordList) {
				// Repeats the query's uid filter, ignoring case; for example, message 7 with two
				// records for the user yields two items.
				if (!((r.getId() == mb.getId()) && (r.getUid()).equalsIgnoreCase(XYSDKGames.getXYUid())))
					continue;
				MsgBean item = new MsgBean(r.getId(), mb.getTitle(), mb.getUrl(), mb.getContent(), mb.getTime(), r.isChecked(), r.isDelete(), r.getType(), r.getInsertTime(), r.getUid());
				result.add(item);
			}
		}
		return result;
	}

	/**
	 * Maps each record's msgid, as a string, to its uid, and adds "lastUpdataTime" with the
	 * largest inserttime; with no records the map is empty and that key is absent.
	 */
	public Map<String, String> getMsgUidMap() {
		Map<String, String> map = new HashMap<String, String>();
		final SQLiteDatabase db = helper.getReadableDatabase();
		String sql = "select * from " + MsgStore.msgRecordTable + SdkConfig.tableSuffix + " where uid=?";
		String selectionArgs[] = { XYSDKGames.getXYUid() };
		Cursor msgRecordCusor = db.rawQuery(sql, selectionArgs);
		msgRecordCusor.moveToFirst();
		int updateTime = 0;
		while (!msgRecordCusor.isAfterLast()) {
			final int msgid = msgRecordCusor.getInt(msgRecordCusor.getColumnIndex("msgid"));
			final int inserttime = msgRecordCusor.getInt(msgRecordCusor.getColumnIndex("inserttime"));
			final String uid = msgRecordCusor.getString(msgRecordCusor.getColumnIndex("uid"));
			map.put(msgid + "", uid);
			// Starting from 0, only larger times replace the key; for example, inserttimes 50, 80,
			// 60 leave "80".
			if (inserttime > updateTime) {
				map.put("lastUpdataTime", inserttime + "");
				updateTime = inserttime;
			}

			msgRecordCusor.moveToNext();
		}
		msgRecordCusor.close();
		return map;
	}

	/**
	 * Builds one bean per row from first to last and returns the list sorted by MsgTimeComparator;
	 * an empty cursor yields an empty list because isAfterLast is then already true.
	 */
	private static List<MsgBean> readMsgs(final Cursor msgCursor) {
		final List<MsgBean> result = new ArrayList<MsgBean>();
		msgCursor.moveToFirst();

		while (!msgCursor.isAfterLast()) {

			final int msgid = msgCursor.getInt(msgCursor.getColumnIndex("msgid"));
			final int inserttime = msgCursor.getInt(msgCursor.getColumnIndex("inserttime"));
			final String title = msgCursor.getString(msgCursor.getColumnIndex("title"));
			final String url = msgCursor.getString(msgCursor.getColumnIndex("url"));
			final String content = msgCursor.getString(msgCursor.getColumnIndex("content"));
			final String time = msgCursor.getString(msgCursor.getColumnIndex("time"));
			final MsgBean me = new MsgBean(msgid, inserttime, title, url, content, time);
			result.add(me);

			msgCursor.moveToNext();
		}
		return MsgTimeComparator.sortByTime(result);
	}

	private static List<MsgBean> readMsgRecords(final Cursor msgRecordCursor) {
		final List<MsgBean> result = new ArrayList<MsgBean>();
		msgRecordCursor.moveToFirst();

		while (!msgRecordCursor.isAfterLast()) {
			final int msgid = msgRecordCursor.getInt(msgRecordCursor.getColumnIndex("msgid"));
			final int inserttime = msgRecordCursor.getInt(msgRecordCursor.getColumnIndex("inserttime"));
			final String uid = msgRecordCursor.getString(msgRecordCursor.getColumnIndex("uid"));
			// Only the value 1 counts as true for ischeck and isdelete; hasRead passes through as
			// an int.
			boolean ischeck = msgRecordCursor.getInt(msgRecordCursor.getColumnIndex("ischeck")) == 1;
			boolean isdelete = msgRecordCursor.getInt(msgRecordCursor.getColumnIndex("isdelete")) == 1;
			int hasRead = msgRecordCursor.getInt(msgRecordCursor.getColumnIndex("hasRead"));
			final MsgBean me = new MsgBean(msgid, inserttime, ischeck, isdelete, hasRead, uid);
			result.add(me);

			msgRecordCursor.moveToNext();
		}
		return MsgTimeComparator.sortByTime(result);
	}

	/**
	 * True when at least one record has this msgid for the current uid.
	 */
	public boolean hasMsgRecord(final String msgid) {
		boolean res = false;
		final SQLiteDatabase db = helper.getReadableDatabase();
		String sql = "select * from " + MsgStore.msgRecordTable + SdkConfig.tableSuffix + " where msgid=? and uid=?";
		String selectionArgs[] = { msgid, XYSDKGames.getXYUid() };
		Cursor c = db.rawQuery(sql, selectionArgs);
		if (c != null) {
			if (!(c.getCount() == 0) && c.moveToFirst()) {
				res = true;
			}
			c.close();
		}
		return res;
	}

	/**
	 * True when any message row has this msgid, for any user.
	 */
	public boolean hasMsg(final String msgid) {
		boolean res = false;
		final SQLiteDatabase db = helper.getReadableDatabase();
		String sql = "select * from " + MsgStore.msgTable + SdkConfig.tableSuffix + " where msgid=?";
		String selectionArgs[] = { msgid };
		Cursor c = db.rawQuery(sql, selectionArgs);
		if (c != null) {
			if (!(c.getCount() == 0) && c.moveToFirst()) {
				res = true;
			}
			c.close();
		}
		return res;
	}

	/**
	 * Counts sqlite_master entries of type table with the trimmed name, which must include any
	 * suffix; a null name or any exception during the query gives false.
	 */
	public boolean tableExists(final String tableName) {
		boolean res = false;
		if (tableName == null) {
			return false;
		}
		final String sql = "select count(*) as c from sqlite_master " + "where type ='table' and name =?";
		Cursor c = null;
		try {
			final SQLiteDatabase db = helper.getReadableDatabase();
			c = db.rawQuery(sql, new String[] { tableName.trim() });
			if (c.moveToNext()) {
				int count = c.getInt(0);
				if (count > 0) {
					res = true;
				}
			}
		} catch (Exception localException) {
		} finally {
			// Runs even after an exception, so the cursor is closed whenever one was opened.
			if (c != null) {
				c.close();
			}
		}
		return res;
	}
}
