/*
 * Opens the SQLite file named by databaseName and makes sure the message table and the per-user
 * message record table exist, each name suffixed with SdkConfig.tableSuffix. onCreate and
 * onUpgrade do nothing, so changing databaseVersion alters no schema; only the constructor's
 * statements shape the tables.
 */
package com.solmera.xyplatform.source.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solmera.xyplatform.source.app.SdkConfig;

public final class InfoDatabaseHelper extends SQLiteOpenHelper {

	public InfoDatabaseHelper(final Context context) {
		super(context, databaseName, null, databaseVersion);
		SQLiteDatabase db = getReadableDatabase();
		// Both tables are created here with "if not exists", not in onCreate, so each construction
		// reruns the statements harmlessly. Table names carry SdkConfig.tableSuffix.
		final String sql = "create table  if not exists " + msgTable + SdkConfig.tableSuffix
				+ "(id integer primary key autoincrement ,"
				+ "inserttime varchar(50),msgid integer,title varchar(50),url varchar(50),content varchar(50),time varchar(50))";
		// Record rows link a msgid to a uid with ischeck, isdelete and hasRead flags; MsgStore
		// matches them to msg rows by msgid.
		final String record = "create table  if not exists " + msgRecordTable + SdkConfig.tableSuffix
				+ "(id integer primary key autoincrement ," + "inserttime varchar(50),msgid integer,"
				+ "uid varchar(50),ischeck integer,isdelete integer,hasRead integer)";
		db.execSQL(sql);
		db.execSQL(record);
	}

	@Override
	public void onCreate(final SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {

	}

	/**
	 * Of these names only msgTable and msgRecordTable are used by the create statements.
	 */
	static String giftTable = "gift";
	static String msgRecordTable = "msg_record";
	static String msgTable = "msg";

	static int databaseVersion = 1;

	static String databaseName = "infomation.db";
}
