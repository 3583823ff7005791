/*
 * Stand-in for the outside "com.volley" image library: downloads images with HttpURLConnection
 * on background threads, keeps them in a memory cache and hands them over on the main thread.
 */
package com.volley.http.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.volley.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class ImageLoader {

	/** Receives the image of url on the main thread; bitmap is null when it could not be had. */
	public interface ImageListener {
		void onResponse(String url, Bitmap bitmap);
	}

	private final LruCache<String, Bitmap> cache;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable task) {
			Thread thread = new Thread(task, "volley-image");
			thread.setDaemon(true);
			return thread;
		}
	});

	ImageLoader(int cacheBytes) {
		cache = new LruCache<String, Bitmap>(cacheBytes) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount();
			}
		};
	}

	/** Loads url, from the cache when it holds it; progress (may be null) hears of the download. */
	public void get(final String url, final Response.ProgressListener progress, final ImageListener listener) {
		Bitmap cached = cache.get(url);
		if (cached != null) {
			if (progress != null) {
				long size = Math.max(1, cached.getByteCount());
				progress.onProgress(size, size);
			}
			listener.onResponse(url, cached);
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					byte[] data = download(url, progress);
					bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
				} catch (IOException e) {
					bitmap = null;
				}
				if (bitmap != null) {
					cache.put(url, bitmap);
				}
				final Bitmap result = bitmap;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						listener.onResponse(url, result);
					}
				});
			}
		});
	}

	private byte[] download(String url, Response.ProgressListener progress) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(20000);
			int status = conn.getResponseCode();
			if (status < 200 || status >= 300) {
				throw new IOException("HTTP " + status + " for " + url);
			}
			long total = conn.getContentLength();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try {
				byte[] buffer = new byte[8192];
				long done = 0;
				long reported = -1;
				int count;
				while ((count = in.read(buffer)) != -1) {
					bytes.write(buffer, 0, count);
					done += count;
					long percent = total > 0 ? done * 100 / total : -1;
					if (total > 0 && percent != reported) {
						reported = percent;
						postProgress(progress, done, total);
					}
				}
				// Without a length the whole size is only known at the end.
				if (total <= 0 && done > 0) {
					postProgress(progress, done, done);
				}
			} finally {
				in.close();
			}
			return bytes.toByteArray();
		} finally {
			conn.disconnect();
		}
	}

	private void postProgress(final Response.ProgressListener progress, final long done, final long total) {
		if (progress == null) {
			return;
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				progress.onProgress(done, total);
			}
		});
	}
}
