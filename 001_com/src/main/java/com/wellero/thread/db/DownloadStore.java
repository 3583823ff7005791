/*
 * Runs insert, query, update and delete on the apkDownloader table through one DownloadDbHelper,
 * which it obtains on first use. The methods are synchronized on the single instance, so calls
 * from different threads run one at a time.
 */
package com.wellero.thread.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.solmera.xyplatform.source.util.StorageUtils;
import com.solmera.xyplatform.source.util.Logger;

public final class DownloadStore {
	private static DownloadStore instance;
	private Context context;
	private DownloadDbHelper dbHelper;
	
	public static synchronized DownloadStore getInstance(Context ctx) {
		if (instance == null) {
			instance = new DownloadStore(ctx);
		}
		return instance;
	}
	
	private DownloadStore(Context ctx) {
		this.context = ctx;
	}
	public synchronized Uri insert(ContentValues vals) {
		ensureHelper();
		SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        long id = 0;
        try {
            id = db.insertOrThrow("apkDownloader", null, vals);
        } catch (Exception e) {
            Logger.warnTagged("ApkDownloaderProvider", StorageUtils.getStackTraceString(e));
        }
		// If insertOrThrow throws, the error is logged and id stays 0, giving apkdownloader/0. A
		// successful insert of row 7 gives apkdownloader/7.
		return Uri.parse("apkdownloader/" + id);
	}

    /**
     * Getting the helper waits until the first call. The first getWritableDatabase or
     * getReadableDatabase call is where SQLiteOpenHelper creates or upgrades the file.
     */
    private void ensureHelper() {
        if (this.dbHelper == null) {
            this.dbHelper = DownloadDbHelper.getInstance(this.context);
        }
    }
	public synchronized Cursor query(String[] projections, String where) {
		ensureHelper();
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables("apkDownloader");
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// The returned cursor stays open, and the caller must close it.
		return qb.query(db, projections, where, null, null, null, null);
    }
	public synchronized int delete2(String where) {
		ensureHelper();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Unlike insert and update, errors are not caught here and reach the caller.
		return db.delete("apkDownloader", where, null);
	}
	
	public synchronized int update(ContentValues vals, String where) {
        ensureHelper();
		SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        int retCnt = 0;
        try {
            // A failure is logged and reported as 0 rows changed, the same result as a where
            // clause that matches nothing.
            retCnt = db.update("apkDownloader", vals, where, null);
        } catch (Exception e) {
            Logger.warnTagged("ApkDownloaderProvider", StorageUtils.getStackTraceString(e));
        }
		return retCnt;
	}
}
