/*
 * Stores and reads app download records in the apkDownloader table, looked up by package name plus
 * version code. Each public method builds a SQL where clause, quoting the package name through
 * quote, and passes it with any ContentValues to the DownloadStore singleton, which runs it on the
 * local database. saveDownload calls exists first and then either resets the matching row or
 * inserts a new one. Reads turn each cursor row into a DownloadInfo through fromCursor. The DAO is
 * a process-wide singleton, and its static packageName is set once, when the first instance is
 * built.
 */
package com.wellero.thread.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.text.TextUtils;

import com.solmera.xyplatform.source.util.AppPackageUtils;
import com.solmera.xyplatform.source.util.StorageUtils;
import com.solmera.xyplatform.source.util.Logger;
import com.wellero.thread.model.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

public final class DownloadDao {
    /**
     * Set by the constructor from the first Context given to getInstance, and read by buildUri, so
     * it stays empty until an instance exists.
     */
    private static String packageName = "";
    /**
     * Context from the first getInstance call. Later calls with other contexts do not replace it,
     * and most store lookups below, plus the download file path, use it.
     */
    private Context context = null;

    private DownloadDao(Context ctx) {
        this.context = ctx;
        packageName = ctx.getPackageName();
    }

    /**
     * Builds a content URI whose authority is the host package name followed by AUTH_SUFFIX, with
     * pathSegment as its single path part.
     */
    private static Uri buildUri(String AUTH_SUFFIX, String pathSegment) {
        String authority = "content://" + packageName + AUTH_SUFFIX;
        return Uri.parse(authority + "/" + pathSegment);
    }

    // 转义为SQL字符串字面量
    private static String quote(String value) {
        // String.valueOf turns null into the text null, so a null value is matched as that quoted
        // word rather than as SQL NULL. sqlEscapeString wraps the value in single quotes and
        // doubles any inner quote, so it's becomes 'it''s'.
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    private static DownloadDao instance = null;
    /**
     * Synchronized so that two threads cannot build two instances. Only the first ctx is kept, and
     * later arguments are ignored.
     */
    public synchronized static DownloadDao getInstance(Context ctx) {
        if (instance == null) {
            instance = new DownloadDao(ctx);
        }
        return instance;
    }

    /**
	 * 保存/更新下载
	 */
	public DownloadInfo saveDownload(Context context, DownloadInfo download) {
		// Returns null without touching the database when there is no package name to key the row
		// by.
		if(download == null || TextUtils.isEmpty(download.packageName)){
			// 下载对象为空或包名为空时，不要保存
			return null;
		}

		// 已经存在时：更新其可以控制的值
		if (exists(download.packageName, download.versionCode)) {
			// An existing row for this package and version keeps its other stored fields; only
			// progress, installed and ignoreUpdateTime are cleared. The caller's object is
			// returned with its downloadId unchanged.
			resetInstallState(download.packageName, download.versionCode);
			return download;
		}

        ContentValues vals = new ContentValues();

        vals.put("id", download.appId);
        vals.put("apkName", download.apkName);
        vals.put("iconUrl", download.iconUrl);
        vals.put("totalSize", download.totalSize);
        vals.put("packageName", download.packageName);
        vals.put("resType", download.resType);
        vals.put("packageUrl", download.packageUrl);
        vals.put("versionCode", download.versionCode);
        vals.put("versionName", download.versionName);
        vals.put("progress", download.progress);
        vals.put("startDownloadTime", String.valueOf(download.startDownloadTime));
        // The path comes from AppPackageUtils using the DAO's own context, not the context
        // argument.
        vals.put("filePath", AppPackageUtils.getDownloadFileFor(this.context, download).getAbsolutePath());
        vals.put("installed", download.installed ? 1 : 0);
        vals.put("ignoreUpdate", download.ignoreUpdate ? 1 : 0);
        // The ignore time is written only when the record is saved as ignored; otherwise the
        // column is left out of the insert.
        if(download.ignoreUpdate) {
			vals.put("ignoreUpdateTime", System.currentTimeMillis());
        }
        // New rows start as not needing an update, whatever the object's needUpdate holds.
        vals.put("needUpdate", 0);
        vals.put("categoryType", download.categoryType);
        // ContentValues holds one value per key, so this put replaces the string form written
        // above, and the raw field value is what gets inserted.
        vals.put("startDownloadTime", download.startDownloadTime);
        vals.put("downloadedSize", download.downloadedSize);
        vals.put("currentSize", download.currentSize);
        vals.put("threadCount", download.threadCount);
        vals.put("appType", download.appType);
        vals.put("fromModule", download.fromModule);

		// The store is a singleton, so this context matters only if it is the first one to reach
		// DownloadStore.
		DownloadStore store = DownloadStore.getInstance(context);
		buildUri(".base.apkdownloader", "apkdownloader");
    	// DownloadStore.insert returns a URI whose last segment is the new row id. When the insert
    	// throws, the store logs the error and that segment is 0.
    	Uri uri = store.insert(vals); // 可以用URI来验证是否添加成功
    	if (uri == null) {
            return null;
    	}

        int downId =  -1;
        try{
            // For example, apkdownloader/42 gives 42. A segment that is not a whole number leaves
            // downId at -1, and the method returns null.
            String rowid = uri.getLastPathSegment();
            downId = Integer.parseInt(rowid);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (downId == -1) {
            return null;
        }
        // The caller's object is updated in place and returned carrying the new row id.
        download.downloadId = downId;
		return download;
	}

	/**
	 * 重置下载和安装状态
	 * @param packageName 下载包名
	 * @param versionCode 下载版本号
	 */
	public void resetInstallState(String packageName, int versionCode){
		// Clears progress and installed and blanks ignoreUpdateTime on the row for this package
		// and version. The store's update count is discarded.
		ContentValues values = new ContentValues();
		values.put("progress", 0);
		values.put("installed", 0);
		values.put("ignoreUpdateTime", "");
		// Here the version is compared as a quoted text literal, while findByPackage and exists
		// compare it as a bare number.
		String where = "packageName=" + quote(packageName) + " and versionCode='" + versionCode + "'";
        DownloadStore store = DownloadStore.getInstance(context);
        Uri uri = buildUri(".base.apkdownloader", "apkdownloader");
        store.update(values, where);
	}

	/**
	 * 更新下载进度和本地安装包地址
	 * @param packageName 下载包名
	 * @param versionCode 下载版本号
	 * @param progress 下载进度
	 * @param path 本地安装包地址
	 */
	public void updateProgressAndPath(String packageName, int versionCode, int progress, String path){
		// Writes the given progress and file path to the matching row. Failures are logged inside
		// the store, and no count is returned.
		ContentValues values = new ContentValues();
		values.put("progress", progress);
		values.put("filePath", path);
		String where = "packageName=" + quote(packageName) + " and versionCode='" + versionCode +"'";
        DownloadStore store = DownloadStore.getInstance(context);
        Uri uri = buildUri(".base.apkdownloader", "apkdownloader");
        store.update(values, where);
	}

	/**
	 * 更新下载来源和本地安装包地址
	 * @param packageName 下载包名
	 * @param versionCode 下载版本号
	 * @param fromModule 下载来源
	 * @param path 本地安装包地址
	 */
	public void updateModuleAndPath(String packageName, int versionCode, String fromModule, String path){
		// Unlike updateProgressAndPath, this resets progress to 0 whatever its old value, while
		// recording the new source module and path.
		ContentValues values = new ContentValues();
		values.put("progress", 0);
		values.put("filePath", path);
		values.put("fromModule", fromModule);
		String where = "packageName=" + quote(packageName) + " and versionCode='" + versionCode +"'";
        DownloadStore store = DownloadStore.getInstance(context);
        Uri uri = buildUri(".base.apkdownloader", "apkdownloader");
        store.update(values, where);
	}

	/**
	 * 根据包名&版本号查找信息
	 */
	public DownloadInfo findByPackage(String packageName, int versionCode) {
		// Returns the first matching row only. If the query or parsing throws, the exception is
		// swallowed and null is returned, the same as when no row matches.
		String where = "packageName=" + quote(packageName) + " and versionCode=" + versionCode;
		Cursor cursor = null;
		DownloadInfo down = null;
		try {
			DownloadStore store = DownloadStore.getInstance(context);
            Uri uri = buildUri(".base.apkdownloader", "apkdownloader");
            cursor = store.query(null, where);
			if (cursor != null && cursor.moveToNext()) {
				down = fromCursor(cursor);
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				// Closing in finally releases the cursor even when fromCursor throws.
				cursor.close();
			}
		}

		return down;
	}

    /**
     * 删除包名&版本号匹配且没有忽略更新的记录，返回删除的行数
     */
    public int countNotIgnored(String packageName, int versionCode) {
        // Deletes every row for this package and version whose ignoreUpdate is 0 and returns how
        // many were removed. Rows with any other ignoreUpdate value stay.
        int effectedRows = 0;
        StringBuilder where = new StringBuilder();
        where.append("packageName=").append(quote(packageName)).append(" and ")
             .append("versionCode=").append(versionCode).append(" and ")
             .append("ignoreUpdate=0");
        try {
            DownloadStore store = DownloadStore.getInstance(context);
            Uri uri = buildUri(".base.apkdownloader", "apkdownloader");
            effectedRows = store.delete2(where.toString());
        } catch (SQLiteException e) {
            // Only SQLiteException is caught and logged, giving a result of 0. Other runtime
            // exceptions from the store reach the caller.
            Logger.errorTagged("DBHelper",
                    "" + StorageUtils.getStackTraceString(e));
        }
        return effectedRows;
    }

    /**
	 * 返回未安装且未忽略更新任务列表
	 */
	public List<DownloadInfo> listNotInstalled() {
		// A row whose ignoreUpdate or installed is NULL is left out as well, because in SQL
		// NULL<>1 is not true.
		String where = "ignoreUpdate<>1 and installed<>1";
		DownloadStore store = DownloadStore.getInstance(context);
        Uri uri = buildUri(".base.apkdownloader", "apkdownloader");
		// Unlike findByPackage, exceptions from the query are not caught here and reach the
		// caller.
		Cursor cursor = store.query(null, where);
		
		List<DownloadInfo> downs = new ArrayList<>();
		// A null cursor yields an empty list rather than null.
		while (cursor != null && cursor.moveToNext()) {
			downs.add(fromCursor(cursor));
		}
		if (cursor != null && !cursor.isClosed()){
			cursor.close();
		}
		
		return downs;
	}
	
	/**
	 * 从查询结果集中解析下载对象
	 */
	private static DownloadInfo fromCursor(Cursor cursor){
		// Reads the row at the cursor's current position. Callers pass a null projection so that
		// every column named below is present.
		DownloadInfo down = new DownloadInfo();
		// The record id comes from the _ID column; saveDownload fills the same field from the
		// inserted row id.
		down.downloadId = cursor.getInt(cursor.getColumnIndex("_ID"));
		down.appId = cursor.getString(cursor.getColumnIndex("id"));
		down.apkName = cursor.getString(cursor.getColumnIndex("apkName"));
		down.iconUrl = cursor.getString(cursor.getColumnIndex("iconUrl"));
		down.totalSize = cursor.getString(cursor.getColumnIndex("totalSize"));
		down.packageName = cursor.getString(cursor.getColumnIndex("packageName"));
		down.packageUrl = cursor.getString(cursor.getColumnIndex("packageUrl"));
		down.resType = cursor.getString(cursor.getColumnIndex("resType"));
		down.versionCode = cursor.getInt(cursor.getColumnIndex("versionCode"));
		down.versionName = cursor.getString(cursor.getColumnIndex("versionName"));
		down.progress = cursor.getInt(cursor.getColumnIndex("progress"));
		down.filePath = cursor.getString(cursor.getColumnIndex("filePath"));
		down.categoryType = cursor.getString(cursor.getColumnIndex("categoryType"));
		// Flags are stored as integers. Only exactly 1 counts as true, so 0 or any other number
		// reads as false.
		down.installed = cursor.getInt(cursor.getColumnIndex("installed")) == 1;
        down.ignoreUpdate = cursor.getInt(cursor.getColumnIndex("ignoreUpdate")) == 1;
		down.needUpdate = cursor.getInt(cursor.getColumnIndex("needUpdate")) == 1;
        down.startDownloadTime = cursor.getString(cursor.getColumnIndex("startDownloadTime"));
        down.downloadedSize = cursor.getString(cursor.getColumnIndex("downloadedSize"));
        down.currentSize = cursor.getLong(cursor.getColumnIndex("currentSize"));
        down.threadCount = cursor.getInt(cursor.getColumnIndex("threadCount"));
        down.appType = cursor.getInt(cursor.getColumnIndex("appType"));
        // A stored 0 is raised to 1, so a record never reports zero download threads.
        if (down.threadCount == 0) {
            down.threadCount = 1;
        }
		down.fromModule = cursor.getString(cursor.getColumnIndex("fromModule"));

		// 忽略更新则解析更新信息
		if(down.ignoreUpdate){
			// The update-detail columns are read only for records marked as ignored; for other
			// records these fields stay as the new DownloadInfo set them.
			down.updateId = cursor.getString(cursor.getColumnIndex("updateId"));
			down.updateVersionCode = cursor.getInt(cursor.getColumnIndex("updateVerisonCode"));
			down.updateVersionName = cursor.getString(cursor.getColumnIndex("updateVerisonName"));
			down.updateSize = cursor.getString(cursor.getColumnIndex("updateSize"));
			down.newFeatures = cursor.getString(cursor.getColumnIndex("newFeatures"));
			down.updateApkName = cursor.getString(cursor.getColumnIndex("updateApkName"));
			down.updateIconUrl = cursor.getString(cursor.getColumnIndex("updateIconUrl"));
			down.updatePackageUrl = cursor.getString(cursor.getColumnIndex("updatePackageUrl"));
		}
		return down;
	}

	/**
	 * 是否存在该下载任务
	 * @param packageName 下载包名
	 * @param versionCode 下载版本号
     */
	private boolean exists(String packageName, int versionCode) {
		// Upper-case column names still match, because SQLite column names are case-insensitive.
		// Only the id column is fetched, because only the row count is needed.
		String where = "PACKAGENAME=" + quote(packageName) + " and VERSIONCODE=" + versionCode;

		Cursor cursor = null;
		try {
            DownloadStore store = DownloadStore.getInstance(context);
            Uri uri = buildUri(".base.apkdownloader", "apkdownloader");
            cursor = store.query(new String[]{"id"}, where);
			// Any query error is swallowed, so a failed check reads as not existing and
			// saveDownload goes on to insert.
			if (cursor != null && cursor.getCount() > 0) {
				return true;
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return false;
	}

}
