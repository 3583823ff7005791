/*
 * Downloads one app package described by a DownloadInfo in the background. It first makes one HTTP
 * request to learn the file length and reserve the local file. It then splits the body into equal
 * blocks that DownloadThread workers fetch in parallel. Each worker reports its block percentage
 * through updateProgress, which saves it in the progress store under the task key plus the thread
 * index, so a later run resumes from those saved percentages. While workers run, runDownload polls
 * their byte counters to publish speed and overall percent, repeats the whole attempt up to
 * maxReconnect times, and returns an integer code that onPostExecute turns into listener calls.
 */
package com.wellero.thread.download;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.solmera.xyplatform.source.util.AppPackageUtils;
import com.solmera.xyplatform.source.util.Logger;
import com.solmera.xyplatform.source.util.NetworkUtils;
import com.solmera.xyplatform.source.util.StorageUtils;
import com.wellero.thread.db.DownloadDao;
import com.wellero.thread.manager.StoreRegistry;
import com.wellero.thread.manager.TaskManager;
import com.wellero.thread.model.DownloadInfo;
import com.wellero.thread.model.PreferenceStore;
import com.wellero.thread.model.ProgressInfo;
import com.wellero.thread.util.ApkInstaller;
import com.wellero.thread.util.FileSizeFormatter;
import com.wellero.thread.util.StorageHelper;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

public final class ApplicationDownloadTask extends BaseTask {
	private Context context;// 上下文
	private PreferenceStore progressStore;
	private PreferenceStore sizeStore;
	private DownloadInfo info; // 下载应用的信息
	private float progress; // 当前下载的百分比
	private long totalLength = 0; // 下载文件的总大小
	private HttpClient httpClient = null;
	private HttpResponse response = null;
	public File downloadFile = null; // 文件下载路径
	private String fileName = null; // 文件名
	private String packageName = null; // 下载文件应用包名
	private int versionCode; // 下载文件应用版本
	/**
	 * Equals packageName + versionCode; the overall percent is stored under this key, each block's
	 * percent under this key followed by the thread index, and the file length in sizeStore under
	 * this key.
	 */
	private String key = null; // 进度Key
	private TaskManager manager = null; // 任务管理
	private Message message = null; // 消息

	private String title; // 文件名
	private int httpStatus = 200;
	/**
	 * Shared by all tasks: maps a task key to the nonzero result code of its last failed run.
	 */
	public static Map<String, Integer> errors = new HashMap<String, Integer>();

	/**
	 * Shared by all tasks, so every task reports to the same listener.
	 */
	public static DownloadListener listener = null; // 下载监听
	public int maxReconnect = 3; // 最多只下载3次
	public int currentReconnect = 0;

	/**
	 * Sized once from threadCount in the constructor; a slot is null when its block was already
	 * complete or no attempt has run yet.
	 */
	private DownloadThread[] mWorkers;
	public int threadCount = 1;
	private boolean mDownCancelled = false;

	public ApplicationDownloadTask(Context context, DownloadInfo info) {
		this.context = context;
		this.progressStore = StoreRegistry.getShareStore(context);
		this.sizeStore = StoreRegistry.getDownloadedStore(this.context);
		this.info = info;
		this.manager = TaskManager.getInstance(context);
		this.packageName = info.packageName;
		this.versionCode = info.versionCode;
		this.threadCount = info.threadCount;
		this.mWorkers = new DownloadThread[threadCount];
	}

	@Override
	public void notifyStart() {
		// 通知任务开始下载
		if (message == null) {
			message = new Message();
		}
		// The listener identifies the task by the same packageName + versionCode key used for
		// stored progress.
		message.obj = this.packageName + this.versionCode;
		if (listener != null) {
			listener.onStart(message);
		}
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private Integer runDownload() {
		// 获得文件信息
		if (null == info) {
			// Result codes set in this method: 0 done, 1 bad info, 2 network, 3 no space, 4 not
			// found, 6 timeout, 7 invalid package, 8 other, 9 cancelled, 5 I/O failure.
			return 1;
		}
		this.title = info.title;
		this.packageName = info.packageName;
		this.versionCode = info.versionCode;
		this.key = (this.packageName + this.versionCode);
		// 如果网络未连接，返回错误码
		if (!NetworkUtils.isNetworkAvailable(context)) {
			return 2;
		}
		if (TextUtils.isEmpty(info.packageName)
				|| TextUtils.isEmpty(info.url)) {
			return 1;
		}

		int result = 0;
		this.prepareDownload();
		// A saved overall percent of exactly 100 ends the task with 0 before any network work.
		if (100.0F == this.progress) {
			return 0;
		}

		httpStatus = HttpStatus.SC_OK;
		// Each pass is a full attempt; a continue starts the next one, a break or return ends
		// them.
		for (int i = 1; i <= maxReconnect; i++) {
			// 已取消
			if (this.isCancelled()) {
				result = 9;
				break;
			}
			currentReconnect = i;
			Logger.debug("ApplicationDownloadTask.doInBackground(),  mCurrentReconnect: "
					+ this.currentReconnect + " all:" + this.maxReconnect);

			// 下载完毕
			if (progress == 100F) {
				// A complete but invalid package is not accepted here; the pass goes on and
				// downloads again.
				if (AppPackageUtils.isApkValid(context, downloadFile)) {
					processFinishedDownload();
					return 0;
				}
			}
			long downLoadedSize = 0;
			try {
				// Reloads saved progress and resets totalLength, so each attempt starts from the
				// persisted state.
				this.prepareDownload();
				Logger.errorTagged("ApplicationDownloadTask.doInBackground() ",
						"package url:" + this.info.url);
				String packageUrl = this.info.url;
				if (!connectAndPrepareFile(packageUrl)) {
					continue;
				}
				// 每个线程下载的块大小
				long length = totalLength / threadCount;
				if (totalLength % threadCount != 0) {
					length = length + 1;
				}

				int downtaskCount = 0;
				// 按线程数分块下载文件的内容
				for (int threadId = 0; threadId < threadCount; threadId++) {
					// A worker left over from an earlier attempt is told to stop and dropped
					// before its slot is reused.
					if (mWorkers[threadId] != null) {
						mWorkers[threadId].cancelled = true;
						mWorkers[threadId] = null;
					}
					float mProgress = progressStore.getFloat(this.key
							+ threadId);
					if (mProgress >= 100F) {
						downtaskCount++;
						continue;
					}
					// Turns the saved block percent into a resume offset: 50% of a 4-byte block
					// gives 2 bytes already written.
					downLoadedSize = (long) (mProgress / 100f * length);
					mWorkers[threadId] = new DownloadThread(threadId, length,downLoadedSize, packageUrl, this);
					mWorkers[threadId].start();
					SystemClock.sleep(1);
				}
				// Every block was already complete, so the file counts as done without starting
				// any worker.
				if (downtaskCount == this.threadCount) {
					progress = 100;
					info.progress = progress;
					info.sizeText = FileSizeFormatter
							.formatFileSize(totalLength);
					info.downloadedBytes = totalLength;
					break;
				}

				boolean needNewBigDecimal = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
				NumberFormat n = null;
				if (needNewBigDecimal) {
					// Locale.US keeps '.' as the decimal separator so Float.parseFloat can read
					// the text back; DOWN truncates so 99.96 shows as 99.9.
					n = new DecimalFormat("0.0 ", new DecimalFormatSymbols(Locale.US));
					n.setRoundingMode(RoundingMode.DOWN);
				}
				long startTime = System.currentTimeMillis();
				long downloaded = sumDownloaded();
				long previousDownloaded = downloaded;
				long previousSpeed = 0L;
				int speedNotRisingCount = 0;
				long endTime;
				long speed;
				ProgressInfo progressInfo = new ProgressInfo();
				// Runs until no worker thread is alive, polling every 250 ms.
				while (!allThreadsStopped()) {
					SystemClock.sleep(250);
					endTime = System.currentTimeMillis();
					downloaded = sumDownloaded();
					// Speed is measured only after at least 500 ms, i.e. every second poll or
					// later, to smooth short bursts.
					if (500 <= endTime - startTime) {
						// bytes per second 避免抖动，骤减超过300k&&次数小于3或者速度为0的时候，使用前一次速度
						speed = (downloaded - previousDownloaded) * 1000 / (endTime - startTime);
						// A drop of more than 300 KiB/s or a zero reading keeps the previous
						// speed, at most three times in a row: 800 KiB/s followed by 400 KiB/s
						// still shows 800.
						if (3 > speedNotRisingCount && (previousSpeed - speed > 300*1024 || 0 == speed)) {
							speed = previousSpeed;
							speedNotRisingCount++;
						} else {
							speedNotRisingCount = 0;
						}
						// This update carries the speed with -1F as percent; the later one carries
						// the percent with -1L as speed.
						progressInfo.update(-1F, downloaded, speed);
						publishProgress(new ProgressInfo[] { progressInfo });
						previousDownloaded = downloaded;
						startTime = endTime;
						previousSpeed = speed;
					}
					// For example, 2,500 of 10,000 bytes gives 25.0.
					float progressNum = downloaded * (float) 100 / totalLength;
					// 百分比的值
					if (needNewBigDecimal) {
						try {
							progress = Float.parseFloat(n.format(progressNum));
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
					} else {
						BigDecimal b = new BigDecimal(progressNum);
						progress = b.setScale(1, RoundingMode.DOWN).floatValue();
					}
					// Truncation can leave a finished file at 99.9, so reaching totalLength forces
					// 100.
					if (progress < 0F) {
						progress = 0F;
					} else if (progress > 100F) {
						progress = 100F;
					} else if (totalLength > 0 && downloaded >= totalLength) {
						// 避免出现下载完成百分比达不到100%的坑
						progress = 100F;
					}
					progressInfo.update(progress, downloaded, -1L);
					publishProgress(new ProgressInfo[] { progressInfo });

					// 写下载信息
					info.progress = progress;
					info.sizeText = FileSizeFormatter
							.formatFileSize(downloaded);
					info.downloadedBytes = downloaded;
				}
				// Once workers stop, completion is judged from the saved per-block percents, not
				// from byte counters; any block below 100 sends the loop to the next attempt.
				downtaskCount = 0;
				for (int threadId = 0; threadId < threadCount; threadId++) {
					float mProgress = progressStore.getFloat(this.key
							+ threadId);
					if (mProgress >= 100F) {
						downtaskCount++;
					}
				}
				if (downtaskCount != threadCount) {
					continue;
				}
				progress = 100;
				info.progress = progress;
				info.sizeText = FileSizeFormatter.formatFileSize(totalLength);
				info.downloadedBytes = totalLength;
			} catch (IllegalStateException e) {
				result = 4;
				Logger.errorTagged("ApplicationDownlaodTask",StorageUtils.getStackTraceString(e));
				continue;
			} catch (IOException e) {
				e.printStackTrace();
				result = 5;
				Logger.errorTagged("ApplicationDownlaodTask:SpaceFullException",
						StorageUtils.getStackTraceString(e));
				// Lack of space ends the task at once with 3 instead of retrying.
				if (e instanceof SpaceFullException) {
					return 3;
				}
				ConnectivityManager connectivityManager = (ConnectivityManager) context
						.getApplicationContext().getSystemService(
								Context.CONNECTIVITY_SERVICE);
				NetworkInfo networkInfo = connectivityManager
						.getActiveNetworkInfo();
				// When the network check passes and the active network is missing or available but
				// not connected and not failover, the attempt is retried with code 5; otherwise
				// the failure is recorded as a network error.
				if (NetworkUtils.isNetworkAvailable(context)
						&& (networkInfo == null
								|| networkInfo.isAvailable()
								&& !networkInfo.isConnectedOrConnecting()
								&& !networkInfo.isFailover())) {
					continue;
				}
				result = 2;
				Logger.warnTagged("downloadError",
						"NETWORK_INTERRUPTION_OR_UNSTABLE");
				continue;
			} catch (Exception e) {
				e.printStackTrace();
				Logger.debug("====>" + e.getMessage());
				result = 8;
				continue;
			} finally {
				// Runs on every exit from the attempt, including continue, so the overall percent
				// is saved and the probe client is closed each time.
				progressStore.putFloat(this.key, this.progress);
				if (httpClient != null) {
					httpClient.getConnectionManager().shutdown();
				}
			}
			// Reached only when a pass completes all blocks.
			break;
		}
		boolean valid = false;
		if (this.progress >= 100) {
			valid = AppPackageUtils.isApkValid(context, downloadFile);
		}
		if (valid) {
			processFinishedDownload();
			return 0;
		} else if (100.0F == this.progress) {
			// 文件校验失败，重置进度
			progress = 0F;
			progressStore.putFloat(this.key, progress);
			for (int threadId = 0; threadId < threadCount; threadId++) {
				progressStore.putFloat(this.key + threadId, progress);
			}
			info.progress = progress;
			ProgressInfo progressInfo = new ProgressInfo(progress, sumDownloaded(), (long) -1);
			publishProgress(new ProgressInfo[] { progressInfo });
			return 7;
		}
		// The status of the last length request takes precedence over the exception code.
		if (httpStatus == HttpStatus.SC_NOT_FOUND) {
			result = 4;
		} else if (httpStatus == HttpStatus.SC_REQUEST_TIMEOUT
				|| httpStatus == HttpStatus.SC_GATEWAY_TIMEOUT) {
			result = 6;
		}
		// Zero here means no code was set, so the first worker error is used, falling back to 8.
		if (result == 0) {
			Logger.debug("====>" + result);
			result = firstErrorCode();
			if (result == 0) {
				result = 8;
			}
		}

		return result;
	}

	// 更新进度
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void updateProgress(int threadId, long downloaded, long fileSize) {
		if (mDownCancelled) {
			return;
		}
		boolean needNewBigDecimal = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
		NumberFormat n = null;
		if (needNewBigDecimal) {
			n = new DecimalFormat("0.0 ");
			n.setRoundingMode(RoundingMode.DOWN);
		}
		float percent = downloaded * (float) 100 / fileSize;
		float per;
		if (needNewBigDecimal) {
			try {
				per = Float.parseFloat(n.format(percent));
			} catch (NumberFormatException e) {
				e.printStackTrace();
				Logger.debug("====>" + percent);
				per = percent;
			}
		} else {
			BigDecimal b = new BigDecimal(percent);
			per = b.setScale(1, RoundingMode.DOWN).floatValue();
		}
		if (per < 0F) {
			per = 0F;
		} else if (per > 100F) {
			per = 100F;
		}
		progressStore.putFloat(this.key + threadId, per);
	}

	/**
	 * Worker counters start at their resumed offsets, so this sum includes bytes from earlier
	 * runs.
	 */
	private long sumDownloaded() {
		long downloaded = 0;
		for (DownloadThread t : mWorkers) {
			if (t != null)
				downloaded += t.downloaded;
		}
		return downloaded;
	}

	/**
	 * Returns the code of the lowest-indexed worker that failed, or 0.
	 */
	private int firstErrorCode() {
		for (DownloadThread t : mWorkers) {
			if (t != null && 0 != t.errorCode) {
				return t.errorCode;
			}
		}
		return 0;
	}

	/**
	 * Also true when every slot is null, such as when no worker was started.
	 */
	private boolean allThreadsStopped() {
		for (DownloadThread t : mWorkers) {
			if (t != null && t.isAlive())
				return false;
		}
		return true;
	}

	private void prepareDownload() {
		this.packageName = info.packageName;
		this.versionCode = info.versionCode;
		this.key = this.packageName + this.versionCode;
		// Must run before connectAndPrepareFile, which uses key, fileName and downloadFile.
		this.fileName = AppPackageUtils.getApkFileName(info);
		this.progress = progressStore.getFloat(this.key);
		this.downloadFile = AppPackageUtils.getDownloadFileFor(context, info);
		this.totalLength = 0;
		this.mDownCancelled = false;
	}

	// 下载完毕后记录下载结果
	private boolean processFinishedDownload() {
		Logger.errorTagged("ApplicationDownloadTask.processFinishedDownload()",
				"apkPackageName:" + this.packageName + " " + this.versionCode);
		if (null != info) {
			info.progress = 100F;
			info.localPath = downloadFile.getPath();
		}
		TaskManager taskManager = TaskManager.getInstance(context);
		if (null != info) {
			DownloadDao.getInstance(taskManager.context).updateProgressAndPath(info.packageName,
					info.versionCode, (int) info.progress, info.localPath);
		}
		return true;
	}

	public DownloadInfo getInfo() {
		return this.info;
	}

	// 下载监听器
	public interface DownloadListener {
		public void onStart(Message message);

		public void onProgressUpdate(Message message, float total,
				long finished, String fileName, long length);

		public void onSuccess(Message message);

		public void onError(Message message);
	}

	@SuppressWarnings("serial")
	public final class SpaceFullException extends IOException {
		public SpaceFullException(String message) {
			super(message);
		}
	}

	/**
	 * 创建HTTP连接
	 */
	public static HttpClient createHttpClient() {
		final BasicHttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setStaleCheckingEnabled(httpParams, false);
		HttpConnectionParams.setConnectionTimeout(httpParams, 20000);
		HttpConnectionParams.setSoTimeout(httpParams, 20000);
		HttpConnectionParams.setSocketBufferSize(httpParams, 8192);
		HttpClientParams.setRedirecting(httpParams, true);
		HttpProtocolParams.setUserAgent(httpParams,
				"Mozilla/5.0(Linux; U; Android " + Build.VERSION.SDK_INT
						+ "; en-gb;) AppleWebKit/533.0 "
						+ "(KHTML, like Gecko) Version/4.0 Mobile Safari/533.1");
		return new DefaultHttpClient(httpParams);
	}

	/**
	 * 连接并准备下载文件
	 * 
	 * @param packageUrl
	 *            下载的URL
	 * @return true-连接成功并已准备好文件;false-已取消或连接失败
	 * @throws IOException
	 *             空间不足
	 */
	private boolean connectAndPrepareFile(final String packageUrl)
			throws IOException {
		// 取消下载，中断程序
		if (this.isCancelled() || TextUtils.isEmpty(packageUrl)) {
			return false;
		}
		String range = "bytes=0-";
		HttpGet request = new HttpGet(packageUrl);
		// 创建http连接
		if (httpClient != null) {
			httpClient.getConnectionManager().shutdown();
		}
		httpClient = createHttpClient();
		request.addHeader("Range", range);

		try {
			response = httpClient.execute(request);
			final int statusCode = response.getStatusLine().getStatusCode();
			httpStatus = statusCode;
			if (statusCode != HttpStatus.SC_OK
					&& statusCode != HttpStatus.SC_PARTIAL_CONTENT) {
				return false;
			}

			// 连接正常进行保存文件大小的下载
			if (null != response.getEntity()) {

				long length = response.getEntity().getContentLength();
				// The length is saved in sizeStore under the task key.
				sizeStore.editor.putLong(key, length);
				sizeStore.editor.commit();
			}
			// 创建下载文件到本地
			if (null != response.getEntity()) {
				RandomAccessFile mRandomAccessFile = null;
				try {
					totalLength = response.getEntity().getContentLength();
					// 如果sdcard存在，文件直接存储到sdcard
					if (StorageUtils.isExternalStorageMounted()) {
						// 判断sdcard可用空间大小
						long available = StorageHelper.getAvailableExternalSize();
						// The file stays on external storage only when its length is below the
						// free space there.
						if (totalLength < available) {
							// 如果文件不存在
							if (!downloadFile.exists()) {
								// An existing file is kept as is so blocks already written
								// survive; only a new file is created at full length.
								mRandomAccessFile = new RandomAccessFile(
										downloadFile, "rw");
								mRandomAccessFile.setLength(totalLength);
							}
						} else {
							// 改存到应用内部存储
							downloadFile = new File(context.getFilesDir(), fileName);
							long totalSize = StorageHelper.getTotalDataSize();
							// 如果空间不足，抛出异常
							if (totalLength >= totalSize) {
								if (httpClient != null) {
									httpClient.getConnectionManager().shutdown();
								}
								throw new SpaceFullException("Space Full!!");
							}
							// 如果文件不存在
							if (!downloadFile.exists()) {
								mRandomAccessFile = new RandomAccessFile(
										downloadFile, "rw");
								mRandomAccessFile.setLength(totalLength);
							}
						}
					} else {
						// 存到应用内部存储
						long totalSize = StorageHelper.getTotalDataSize();
						// 如果空间不足，抛出异常
						if (totalLength >= totalSize) {
							if (httpClient != null) {
								httpClient.getConnectionManager().shutdown();
							}
							throw new SpaceFullException("Space Full!!");
						}
						// 如果文件不存在
						if (!downloadFile.exists()) {
							mRandomAccessFile = new RandomAccessFile(downloadFile,
									"rw");
							mRandomAccessFile.setLength(totalLength);
						}
					}
				} finally {
					// The client is shut down whether or not the file was prepared; workers open
					// their own clients.
					if (null != mRandomAccessFile) {
						mRandomAccessFile.close();
					}
					if (httpClient != null) {
						httpClient.getConnectionManager().shutdown();
					}
				}
			}
			return true;
		} catch (SpaceFullException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public void onProgressUpdate2(Object[] values) {
		ProgressInfo[] temp = (ProgressInfo[]) values;
		if (message == null) {
			message = new Message();
		}
		message.obj = this.packageName + this.versionCode;
		// Progress is forwarded only while the manager still reports this key as running.
		if (listener != null && manager.isRunning(packageName + versionCode)) {
			listener.onProgressUpdate(message, temp[0].percent,
					temp[0].downloadedBytes, title, temp[0].totalBytes);
		}
	}

	@Override
	protected void onPostExecute(Object values) {
		Integer result = (Integer) values;
		Logger.debug("download result===> " + result);
		// The task is removed from the manager before the listener is called.
		manager.removeTask(this.packageName + this.versionCode);
		if (message == null) {
			message = new Message();
		}
		message.obj = this.packageName + this.versionCode;
		if (result == 0) {
			if (listener != null) {
				listener.onSuccess(message);
			}
			// Install runs after success unless the autoInstall setting is false; it defaults to
			// true.
			boolean autoInstall = StoreRegistry.getDefaultStore(context).getBoolean("autoInstall", true);
			if(autoInstall){
				Logger.errorTagged("ApplicationDownloadTask.installApk()", "apkFile:" + this.downloadFile.getPath());
				ApkInstaller.installApk(context, this.downloadFile.getPath());
			}
		} else if (listener != null) {
			// The result code travels in message.what; errors records it only when a listener is
			// set.
			message.what = result;
			message.obj = this.packageName + this.versionCode;
			listener.onError(message);
			if (errors != null) {
				errors.put(this.packageName + this.versionCode, result);
			}
		}

	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	protected Object doInBackground() {
		return runDownload();
	}

}
