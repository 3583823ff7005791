/*
 * Manages application downloads through one singleton that tracks queued tasks, running tasks and
 * known download records, all keyed by package name joined with version code. On construction it
 * restores records not yet installed from the database and reconciles their progress with values
 * kept in preference stores. addTask reuses a known record or saves a new one, wraps it in a
 * download task, queues it and calls scheduleNext. scheduleNext starts at most one queued task per
 * call while the running count is below the configured limit. removeTask cancels and drops a task,
 * then schedules again.
 */
package com.wellero.thread.manager;

import android.content.Context;
import android.text.TextUtils;

import com.solmera.xyplatform.source.util.AppPackageUtils;
import com.wellero.thread.db.DownloadDao;
import com.wellero.thread.download.ApplicationDownloadTask;
import com.wellero.thread.model.DownloadInfo;
import com.wellero.thread.model.PreferenceStore;
import com.wellero.thread.util.DownloadResetter;
import com.wellero.thread.util.FileSizeFormatter;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 
 * 提供应用程序下载管理
 * 
 */
public final class TaskManager
{

	/*
	 * 任务池队列
	 */
	private ConcurrentHashMap<String, ApplicationDownloadTask> pendingTasks = null;

	/*
	 * 运行队列
	 */
	private ConcurrentHashMap<String, ApplicationDownloadTask> runningTasks = null;

	/*
	 * 资源队列
	 */
	private ConcurrentHashMap<String, DownloadInfo> appResMap = null;
	
	/**
	 * Returns a fresh copy of the known records, so callers can iterate without touching the map;
	 * its order follows the map, not insertion.
	 */
	public final List<DownloadInfo> getAppResList()
	{  
		if (appResMap == null)
		{
			return null;
		}
		return new ArrayList<DownloadInfo>(appResMap.values());
	}

	/**
	 * 保存下载任务
	 */
	private DownloadDao dbHelper;

	/**
	 * Static, yet replaced with an empty map whenever a TaskManager is constructed.
	 */
	public static ConcurrentHashMap<String, Boolean> fileExistsMap = null;
	public Context context = null;

	private static TaskManager instance = null;

	/**
	 * The maps are created before loadFromDatabase runs, because it fills appResMap.
	 */
	private TaskManager(Context context)
	{
		this.context = context;

		dbHelper = DownloadDao.getInstance(context);
		pendingTasks = new ConcurrentHashMap<String, ApplicationDownloadTask>();
		runningTasks = new ConcurrentHashMap<String, ApplicationDownloadTask>();
		fileExistsMap = new ConcurrentHashMap<String, Boolean>();
		// 保存当前下载列表资源
		appResMap = new ConcurrentHashMap<String, DownloadInfo>();
		loadFromDatabase(context);
	}

	/**
	 * 从数据表中获取当前下载信息到Map中
	 * 
	 * @param context
	 */
	private void loadFromDatabase(Context context)
	{
		// Only downloads not yet installed are restored. Every map key is packageName + versionCode.
		List<DownloadInfo> appResList = DownloadDao.getInstance(context)
				.listNotInstalled();
		// With nothing restored, the method also skips the first-start cleanup of downloadedStore
		// at the end.
		if (appResList.isEmpty())
		{
			return;
		}

		PreferenceStore shareStore = StoreRegistry.
				getShareStore(context);
		if (StoreRegistry.shareStore == null)
		{
			StoreRegistry.shareStore = new PreferenceStore(context,
					"share_store_file");
		}
		PreferenceStore legacyStore = StoreRegistry.
				legacyStore;
		PreferenceStore downloadedStore = StoreRegistry.
				getDownloadedStore(this.context);
		PreferenceStore defaultStore = StoreRegistry.
				getDefaultStore(context);
		// Selects the migration path below; the flag defaults to false when never written.
		boolean isFirstStart = defaultStore.getBoolean(
				"first_start", false);

		int count = appResList.size();
		for (int i = 0; i < count; ++i)
		{
			DownloadInfo info = appResList.get(i);

			if (info == null)
			{
				continue;
			}

			long loadedBytes;
			// On first start, a zero percent is taken from the legacy int store and copied into
			// the share store as a float, and the stored long is used directly as the downloaded
			// byte count.
			if (isFirstStart)
			{
				if (info.percent == 0)
				{
					int legacy = legacyStore.getInt(
							info.packageName + info.versionCode, 0);

					info.percent = legacy;
					shareStore.putFloat(info.packageName + info.versionCode, legacy);
				}
				loadedBytes = downloadedStore.getLong(info.packageName
						+ info.versionCode);
			} else
			{
				// Otherwise a zero percent is restored from the share store, and downloaded bytes
				// are derived from it.
				if (info.percent == 0)
				{
					info.percent = shareStore.getFloat(info.packageName
							+ info.versionCode);
				}

				long size = downloadedStore.getLong(info.packageName
						+ info.versionCode);
				// For example, percent 40 and a stored value of 2,000,000 give 40 / 100 *
				// 2,000,000 = 800,000 bytes.
				loadedBytes = (long) (info.percent / 100 * size);
			}

			// Only the placeholder size text "0KB" is replaced; any other text is kept.
			if (TextUtils.equals("0KB", info.sizeText))
			{
				info.sizeText = FileSizeFormatter.formatFileSize(loadedBytes);
			}
			// A nonzero byte count from the database wins over the derived value.
			if (info.downloadedBytes == 0)
			{
				info.downloadedBytes = loadedBytes;
			}
			appResMap.put(info.packageName + info.versionCode, info);
		}

		// The migrated byte counts are cleared once all records have been read; the first_start
		// flag itself is not changed here.
		if (isFirstStart)
		{
			downloadedStore.editor.clear().commit();
		}
	}

	/**
	 * Synchronized so only one instance is built; the context from the first call is kept for its
	 * lifetime.
	 */
	public synchronized static TaskManager getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new TaskManager(context);
		}
		return instance;
	}

	/**
	 * 添加下载任务包
	 * 
	 * @param appRes
	 */
	public synchronized void addTask(DownloadInfo appRes)
	{
		if (appRes == null)
		{
			return;
		}
		// A download without packageName is ignored, because packageName is part of the key.
		if (TextUtils.isEmpty(appRes.packageName))
		{
			return;
		}

		String key = appRes.packageName + appRes.versionCode;

		// A task already queued or running under this key is not duplicated; the call only tries
		// to start queued work.
		ApplicationDownloadTask appTask = findTask(key);
		if (appTask != null)
		{
			scheduleNext();
			return;
		}

		DownloadInfo stored;
		// A new key is persisted first; a null result from saveDownload means no task is created.
		if (!appResMap.containsKey(key))
		{
			stored = dbHelper.saveDownload(context, appRes);
			if (stored == null)
			{
				appResMap.remove(key);
				dbHelper.countNotIgnored(appRes.packageName, appRes.versionCode);
				return;
			}

			appResMap.put(key, stored);
		} else
		{
			// A known record is reused; if its download file is missing, the download is reset
			// against the new file path.
			stored = appResMap.get(key);

			if (!AppPackageUtils.getDownloadFileFor(context, stored).exists())
			{
				DownloadResetter
						.resetDownload(stored, appRes.filePath, context);
			}

			// Only module and filePath come from the request; every other field keeps the stored
			// value.
			stored.module = appRes.module;
			stored.filePath = appRes.filePath;
		}

		appTask = new ApplicationDownloadTask(context, stored);

		// The task is queued before scheduling, so scheduleNext can pick it up at once.
		pendingTasks.put(key, appTask);

		scheduleNext();
	}

	/**
	 * 按设定的任务执行个数，执行下一个任务
	 */
	private void scheduleNext()
	{
		PreferenceStore store = StoreRegistry.getDefaultStore(this.context);
		// The concurrency limit comes from settings and defaults to 2; with 2 tasks already
		// running, nothing starts.
		int taskLimit = store.getInt("settingTaskNum", 2);
		if (runningTasks.size() >= taskLimit)
		{
			return;
		}

		// Takes the first task in map iteration order, which is not necessarily the oldest one
		// added.
		Enumeration<ApplicationDownloadTask> tasks = pendingTasks.elements();
		while (tasks.hasMoreElements())
		{
			ApplicationDownloadTask task = tasks.nextElement();
			DownloadInfo appRes = task.getInfo();
			// A task without info stops scheduling and stays in the queue.
			if (appRes == null)
			{
				break;
			}

			String key = appRes.packageName + appRes.versionCode;
			pendingTasks.remove(key);
			runningTasks.put(key, task);
			// Moved from pending to running before it starts, so the same key is never in both
			// maps.
			task.execute(new Void[0]);

			// At most one task starts per call, even if more slots are free.
			break;
		}

	}

	/**
	 * 获取任务个数
	 * 
	 * @return
	 */
	public final int getTaskCount()
	{
		// Sums running and queued tasks; each key sits in only one map, so no task is counted
		// twice.
		int count = 0;
		if (runningTasks != null && runningTasks.size() > 0)
		{
			Iterator<Map.Entry<String, ApplicationDownloadTask>> it = runningTasks
					.entrySet().iterator();
			while (it.hasNext())
			{
				if (it.next().getValue() != null)
				{
					count++;
				}
			}
		}
		if (pendingTasks != null && pendingTasks.size() > 0)
		{
			Iterator<Map.Entry<String, ApplicationDownloadTask>> it = pendingTasks
					.entrySet().iterator();
			while (it.hasNext())
			{
				if (it.next().getValue() != null)
				{
					count++;
				}
			}
		}

		return count;
	}

	/**
	 * 根据key查询任务包
	 * 
	 * @param key
	 * @return
	 */
	private ApplicationDownloadTask findTask(String key)
	{
		if (TextUtils.isEmpty(key))
		{
			return null;
		}

		// The queue is checked before the running map.
		ApplicationDownloadTask task = pendingTasks.get(key);
		if (task == null)
		{
			task = runningTasks.get(key);
		}

		return task;
	}

	/**
	 * 删除任务包
	 * 
	 * @param key
	 */
	public synchronized void removeTask(String key)
	{
		// A null key skips removal but still triggers scheduling.
		if (key != null)
		{
			ApplicationDownloadTask task = findTask(key);
			if (task != null)
			{
				task.cancel();
			}

			pendingTasks.remove(key);

			runningTasks.remove(key);
		}

		// Frees a slot so the next queued task can start; the record stays in appResMap.
		scheduleNext();
	}

	public final boolean isRunning(String key)
	{
		if (TextUtils.isEmpty(key))
		{
			return false;
		}

		// Queued tasks are not counted as running.
		if (runningTasks.get(key) != null)
		{
			return true;
		}
		return false;

	}

	/**
	 * 根据key获取下载任务包
	 * 
	 * @param key
	 * @return
	 */
	public final DownloadInfo getAppRes(String key)
	{
		if (TextUtils.isEmpty(key))
		{
			return null;
		}
		// Records are returned even when no task exists for them, as with those restored at
		// startup.
		return appResMap.get(key);
	}

}
