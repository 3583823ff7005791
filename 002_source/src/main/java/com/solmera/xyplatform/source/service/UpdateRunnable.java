/*
 * Runs on a worker thread to download the update package from service.url into service.updateFile,
 * resuming from whatever the file already holds. Shared state lives on UpdateService: the handler,
 * the progress counters, the open streams and the static canceled flag. Another thread can set
 * that flag to stop the copy loop. Exactly one final message is sent for each run.
 */
package com.solmera.xyplatform.source.service;

import android.os.Message;
import android.util.Log;

import com.solmera.xyplatform.source.util.DebugLog;
import com.solmera.xyplatform.source.util.HttpUtils;
import com.solmera.xyplatform.source.util.NetworkUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * 从服务器中下载更新包
 * Sends what 0 (done) or 1 (failed) to the service's updateHandler when it ends, and what 2 with
 * the Integer percent every 5 percent on the way.
 */
final class UpdateRunnable implements Runnable {
    private static final String TAG = "UpdateService";

    final UpdateService service;

    UpdateRunnable(UpdateService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        // what starts at 0 (done) and is switched to 1 on every failure path before it is sent.
        Message msg = service.updateHandler.obtainMessage();
        msg.what = 0;
        try {
            if (!"".equals(service.url)) {
                // Creating the folder and an empty file first means a fresh download starts with
                // saveFile.length() equal to 0.
                if (!service.updateDir.exists()) {
                    service.updateDir.mkdirs();
                }
                if (!service.updateFile.exists()) {
                    service.updateFile.createNewFile();
                }
                // 下载文件
                if (!download(service.url, service.updateFile)) {
                    // 下载过程中被取消，或网络连接失败等
                    msg.what = 1;
                }
                service.updateHandler.sendMessage(msg);
            } else {
                msg.what = 1;
                service.updateHandler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            msg.what = 1;
            service.updateHandler.sendMessage(msg);
        }
    }

    /**
     * Resumes from the end of what saveFile already holds (Range header); true once the whole
     * file has been saved.
     */
    private boolean download(String downloadUrl, File saveFile) throws Exception {
        DebugLog.debug(TAG, "downloadUrl=" + downloadUrl);
        // 判断网络是否处于可用状态
        if (!NetworkUtils.isNetworkAvailable(service.getApplicationContext())) {
            return false;
        }
        // The counters and the static canceled flag are reset, so a cancel from an earlier run
        // does not stop this one.
        service.progress = 0;
        service.lastRate = 0;
        UpdateService.canceled = false;
        URL url = new URL(downloadUrl);
        // The bytes already on disk are the resume point. A 300 KB partial file asks for bytes
        // 307200 to endPos.
        long startPos = saveFile.length();
        long endPos = HttpUtils.getRemoteFileSize(downloadUrl);
        long downloaded = saveFile.length();
        byte[] buf = new byte[1024];
        try {
            URLConnection conn = url.openConnection();
            conn.setAllowUserInteraction(true);
            // 设置读取流的起止范围
            conn.setRequestProperty("Range", "bytes=" + startPos + "-" + endPos);
            // 从本地文件末尾继续写入
            service.fos = new RandomAccessFile(saveFile, "rw");
            service.bis = new BufferedInputStream(conn.getInputStream());
            // Any answer other than 206 is treated as the whole file. The local file is truncated
            // and writing restarts at offset 0.
            if (conn instanceof HttpURLConnection
                    && ((HttpURLConnection) conn).getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                // 服务器返回完整内容，从头写入
                service.fos.setLength(0);
                downloaded = 0;
            }
            service.fos.seek(downloaded);

            Message m = service.updateHandler.obtainMessage();
            m.what = 2;
            // The first progress report reflects the resumed part. For example, 512000 of 1024000
            // bytes gives 50.
            m.obj = (int) (downloaded * 100 / endPos);
            service.updateHandler.sendMessage(m);

            // The loop ends at endPos, at end of stream, or once canceled is set.
            while (downloaded < endPos && !UpdateService.canceled) {
                int length = service.bis.read(buf, 0, buf.length);
                if (length == -1) {
                    break;
                }
                service.fos.write(buf, 0, length);
                downloaded += length;
                service.progress = (int) (downloaded * 100 / endPos);
                // 每下载5%更新一次进度
                if (service.progress >= service.lastRate + 5) {
                    service.lastRate = service.progress;
                    m = service.updateHandler.obtainMessage();
                    m.what = 2;
                    m.obj = service.progress;
                    service.updateHandler.sendMessage(m);
                }
            }
        } catch (IOException e) {
            // The error is only logged. Success is then decided by the size check below, so a
            // broken transfer returns false.
            Log.e(TAG, "download: " + e.getMessage());
        } finally {
            if (service.bis != null) {
                service.bis.close();
            }
            if (service.fos != null) {
                service.fos.close();
            }
        }
        DebugLog.debug(TAG, "endPos=" + endPos + " fileLength=" + saveFile.length());
        // The download counts as done only when the file length equals the remote size and both
        // exceed 1024 bytes. A 2048-byte file fully saved returns true; the same file canceled at
        // 1500 bytes returns false.
        return endPos > 1024 && downloaded > 1024 && saveFile.length() == endPos;
    }
}
