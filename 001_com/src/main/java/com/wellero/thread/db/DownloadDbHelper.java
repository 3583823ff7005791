/*
 * Opens the local downloads database file and creates or migrates its apkDownloader table;
 * DownloadStore reaches it through the getInstance singleton.
 */
package com.wellero.thread.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.wellero.thread.db.download.ApkDownloaderContract;

public final class DownloadDbHelper extends SQLiteOpenHelper {
	private static final int DATABASE_VERSION = 5;
	private static DownloadDbHelper instance = null;

	private DownloadDbHelper(Context ctx) {
		// The file sits at the app's database path under the name downloads. Version 5 decides
		// when onUpgrade runs for older files.
		super(ctx, ctx.getDatabasePath("downloads").getPath(), null, DATABASE_VERSION);
	}	
	public synchronized static DownloadDbHelper getInstance(Context ctx) {
	    if (instance == null) {
	        instance = new DownloadDbHelper(ctx);
	    }
	    return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(ApkDownloaderContract.createSql.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int versionBeforeUpgrade, int versionAfterUpgrade) {
		// Steps run in sequence from the old version. A file at version 1 gets currentSize, then
		// threadCount and appType, passes through 3, and with versionAfterUpgrade 5 ends by adding
		// fromModule. A file at version 4 only gets fromModule.
		int version = versionBeforeUpgrade;
		if(version == 1){
			db.execSQL(String.format("alter table %s add column %s long",
					"apkDownloader",
					"currentSize"));
			version = 2;
		}
		if(version == 2){
			
			db.execSQL(String.format("alter table %s add column %s long",
					"apkDownloader",
					"threadCount"));
			db.execSQL(String.format("alter table %s add column %s integer",
					"apkDownloader",
					"appType"));
			version = 3;
		}
		// Moving from version 3 to 4 changes no columns.
		if(version == 3){
			version = 4;
		}
		if(versionAfterUpgrade > version) {
			db.execSQL(String.format("alter table %s add column %s text",
					"apkDownloader",
					"fromModule"));
		}
	}
	
	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}
}
