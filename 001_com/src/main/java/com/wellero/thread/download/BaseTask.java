/*
 * Runs doInBackground once on a shared pool of daemon threads, and passes both the result and any
 * published progress back to the main thread through one Handler. execute marks the task started,
 * calls notifyStart on the caller's thread and only then queues the work. cancel just sets a flag
 * that doInBackground has to poll, and onPostExecute is posted even after a cancel.
 */
package com.wellero.thread.download;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 后台任务基类：doInBackground 在后台线程执行，
 * notifyStart 在 execute 时执行，onProgressUpdate2 与 onPostExecute 在主线程执行。
 */
public abstract class BaseTask {
	/**
	 * The cached pool creates threads on demand and reuses idle ones; daemon threads do not hold
	 * the JVM open.
	 */
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "BaseTask");
			thread.setDaemon(true);
			return thread;
		}
	});
	/**
	 * Bound to the main looper, so every posted runnable runs on the UI thread, whichever thread
	 * posts it.
	 */
	private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

	/**
	 * volatile, so a cancel from the UI thread is seen by the background thread without locking.
	 */
	private volatile boolean cancelled = false;
	/**
	 * Read and set only inside the synchronized execute, so a second call throws.
	 */
	private boolean started = false;

	/**
	 * 开始执行任务，每个任务只能执行一次
	 */
	public final synchronized BaseTask execute(Void... params) {
		if (started) {
			throw new IllegalStateException("Cannot execute task: the task has already been executed");
		}
		started = true;
		notifyStart();
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				final Object result = doInBackground();
				MAIN_HANDLER.post(new Runnable() {
					@Override
					public void run() {
						onPostExecute(result);
					}
				});
			}
		});
		return this;
	}

	/**
	 * 取消任务，后台线程通过 isCancelled 检查并结束
	 */
	public final void cancel() {
		cancelled = true;
	}

	public final boolean isCancelled() {
		return cancelled;
	}

	/**
	 * 在后台线程中调用，把进度交给主线程的 onProgressUpdate2
	 */
	protected final void publishProgress(final Object... values) {
		// Progress published after cancel is dropped, but runnables posted before it still run.
		if (cancelled) {
			return;
		}
		MAIN_HANDLER.post(new Runnable() {
			@Override
			public void run() {
				onProgressUpdate2(values);
			}
		});
	}

	/**
	 * 任务开始时调用
	 */
	public void notifyStart() {
	}

	/**
	 * 后台线程中执行的任务
	 */
	protected abstract Object doInBackground();

	/**
	 * 主线程中接收进度
	 */
	public void onProgressUpdate2(Object[] values) {
	}

	/**
	 * 主线程中接收任务结果
	 */
	protected void onPostExecute(Object result) {
	}
}
