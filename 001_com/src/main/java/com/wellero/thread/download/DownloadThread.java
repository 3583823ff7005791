/*
 * Fetches one block of the task's file with an HTTP Range request and writes it at the matching
 * offset of task.downloadFile. The downloaded counter is public so the task can poll it. Up to
 * three attempts are made; after a failed one the next starts at the block start plus the bytes
 * already written. After each attempt the count goes to task.updateProgress so the block percent
 * is saved, and finished is set when run ends.
 */
package com.wellero.thread.download;

import com.solmera.xyplatform.source.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

public final class DownloadThread extends Thread {
	private String url;
	private long blockSize;
	private ApplicationDownloadTask task;
	private HttpClient httpClient = null;
	public long downloaded = 0;
	public long startPos;
	private long endPos;

	private int index;
	public boolean finished;
	public int errorCode;
	private final int maxRetries = 3;

	public boolean cancelled = false;

	public DownloadThread(int index, long blockSize, long downLoadedSize, String url, ApplicationDownloadTask task) {
		this.index = index;
		this.blockSize = blockSize;
		this.url = url;
		this.task = task;
		this.downloaded = downLoadedSize;
		// Block 1 of size 4 with 2 bytes already written starts at 6 and ends at 8.
		startPos = blockSize * index + downloaded;
		endPos = blockSize * (index + 1);
		this.finished = false;
	}

	@Override
	public void run() {
		finished = false;
		int statusCode = HttpStatus.SC_OK;
		this.errorCode = 0;
		for (int i = 0; i < maxRetries; i++) {
			// 已取消
			if (task.isCancelled() || cancelled) {
				errorCode = 9;
				break;
			}
			// 下载已经完成
			if (startPos > endPos) {
				errorCode = 5;
				break;
			}
			boolean downloadBlocked = true;
			RandomAccessFile randOut = null;
			final byte[] buffer = new byte[49152];
			try {
				HttpGet request = new HttpGet(url);
				httpClient = ApplicationDownloadTask.createHttpClient();

				request.addHeader("Range", "bytes=" + startPos + "-" + endPos);
				HttpResponse response = httpClient.execute(request);
				statusCode = response.getStatusLine().getStatusCode();
				// 错误状态的响应体不是文件内容，不写入文件，按连接出错重试
				if (statusCode >= HttpStatus.SC_BAD_REQUEST) {
					throw new IOException("HTTP " + statusCode);
				}
				// 建立文件下载流
				final InputStream inputStream = response.getEntity().getContent();
				randOut = new RandomAccessFile(task.downloadFile, "rw");
				randOut.seek(startPos);
				int readSize = 0;
				while ((readSize = inputStream.read(buffer)) != -1) {
					// Cancelling mid-stream marks the attempt as unfinished; the next pass sees
					// the flag and stops.
					if (task.isCancelled() || cancelled) {
						errorCode = 9;
						downloadBlocked = false;
						break;
					}
					randOut.write(buffer, 0, readSize);
					downloaded += readSize;
				}
				Logger.debug("=====>blockSize" + index + "=" + blockSize);
				Logger.debug("=====>currentDownlaodSize" + index + "=" + downloaded);
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
				downloadBlocked = false;
				errorCode = 6;
			} catch (IOException e) {
				e.printStackTrace();
				downloadBlocked = false;
				errorCode = 5;
			} catch (Exception e) {
				e.printStackTrace();
				downloadBlocked = false;
				errorCode = 8;
				Logger.debug("thread====>" + e.getMessage());
			} finally {
				// Runs after every attempt so the saved percent matches the bytes written; timeout
				// statuses override the code with 6.
				task.updateProgress(index, downloaded, blockSize);
				if (statusCode == HttpStatus.SC_REQUEST_TIMEOUT || statusCode == HttpStatus.SC_GATEWAY_TIMEOUT) {
					errorCode = 6;
				}
				if (randOut != null) {
					try {
						randOut.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				if (httpClient != null) {
					httpClient.getConnectionManager().shutdown();
				}
			}
			// Stays true only when the stream ended normally, which ends the retries.
			if (downloadBlocked) {
				break;
			}
			// 从已下载的位置继续
			startPos = blockSize * index + downloaded;
		}
		finished = true;
	}
}
