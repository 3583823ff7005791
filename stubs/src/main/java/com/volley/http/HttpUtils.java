/*
 * Stand-in for the outside "com.volley" HTTP library: sends the requests of part 001 with
 * HttpURLConnection on background threads and calls the listener back on the main thread.
 */
package com.volley.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.solmera.xyplatform.source.util.UrlUtils;
import com.volley.error.VolleyError;
import com.volley.http.listener.BaseHttpListener;
import com.volley.http.listener.JsonHttpListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class HttpUtils {

	private static final int CONNECT_TIMEOUT = 15000;
	private static final int READ_TIMEOUT = 20000;

	private static HttpUtils instance;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private ExecutorService executor;

	private HttpUtils() {
	}

	public static synchronized HttpUtils getInstance() {
		if (instance == null) {
			instance = new HttpUtils();
		}
		return instance;
	}

	/** Sets up the request queue; a later call keeps the queue that is already there. */
	public void init(Context context) {
		queue();
	}

	private synchronized ExecutorService queue() {
		if (executor == null) {
			executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
				@Override
				public Thread newThread(Runnable task) {
					Thread thread = new Thread(task, "volley-http");
					thread.setDaemon(true);
					return thread;
				}
			});
		}
		return executor;
	}

	/** Form POST of params (none when null) to url. */
	public <T> void exec(String url, RequestMap params, BaseHttpListener<T> listener) {
		send(url, params == null ? "" : params.toString(), listener);
	}

	/** GET of url, which already holds its query. */
	public <T> void exec(String url, JsonHttpListener<T> listener) {
		send(url, null, listener);
	}

	private void send(final String url, final String form, final BaseHttpListener<?> listener) {
		if (!UrlUtils.checkUrl(url, listener)) {
			return;
		}
		if (listener != null) {
			runOnMain(new Runnable() {
				@Override
				public void run() {
					listener.onRequestStart();
				}
			});
		}
		queue().execute(new Runnable() {
			@Override
			public void run() {
				int status = 0;
				String body = null;
				IOException failure = null;
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(CONNECT_TIMEOUT);
					conn.setReadTimeout(READ_TIMEOUT);
					conn.setUseCaches(false);
					if (form != null) {
						byte[] data = form.getBytes("UTF-8");
						conn.setRequestMethod("POST");
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
						conn.setFixedLengthStreamingMode(data.length);
						OutputStream out = conn.getOutputStream();
						try {
							out.write(data);
						} finally {
							out.close();
						}
					} else {
						conn.setRequestMethod("GET");
					}
					status = conn.getResponseCode();
					InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
					body = in == null ? null : readText(in, charsetOf(conn.getContentType()));
				} catch (IOException e) {
					failure = e;
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
				if (listener != null) {
					deliver(listener, status, body, failure);
				}
			}
		});
	}

	private void deliver(final BaseHttpListener<?> listener, final int status, final String body,
			final IOException failure) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onRequestFinish();
				if (failure != null) {
					listener.deliverError(new VolleyError(failure), failure, null);
				} else if (status < 200 || status >= 300) {
					VolleyError error = new VolleyError(status);
					listener.deliverError(error, error, body);
				} else {
					listener.deliverResponse(body);
				}
			}
		});
	}

	private void runOnMain(Runnable task) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			task.run();
		} else {
			mainHandler.post(task);
		}
	}

	private static String charsetOf(String contentType) {
		if (contentType != null) {
			for (String part : contentType.split(";")) {
				part = part.trim();
				if (part.regionMatches(true, 0, "charset=", 0, 8)) {
					return part.substring(8).replace("\"", "");
				}
			}
		}
		return "UTF-8";
	}

	private static String readText(InputStream in, String charset) throws IOException {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, count);
			}
			return bytes.toString(charset);
		} finally {
			in.close();
		}
	}
}
