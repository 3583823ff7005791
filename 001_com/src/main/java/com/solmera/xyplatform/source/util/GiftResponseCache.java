/*
 * Stores the gift, message and store responses as JSON files and reads them back. Each kind has a
 * write method that serializes on a fresh background thread and a read method that runs on the
 * caller's thread. Both pick the same place: a folder under external storage when it is mounted,
 * otherwise the context's cache directory. A file written while storage was mounted is therefore
 * not found after it is unmounted. A read that finds no file yields null rather than an exception.
 */
package com.solmera.xyplatform.source.util;

import android.content.Context;
import android.os.Environment;

import com.solmera.xyplatform.source.bean.GiftResponseBean;
import com.solmera.xyplatform.source.bean.GiftStoreBean;
import com.solmera.xyplatform.source.bean.MsgResponseBean;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public final class GiftResponseCache {

  /**
   * Created lazily. getInstance must run before any read or write so that context is set.
   */
  private static GiftResponseCache instance = null;

  /**
   * Holds the directory chosen by the most recent writer thread.
   */
  public File cacheDir = null;

  /**
   * Holds the file the most recent writer thread targeted; the write itself builds its path again.
   */
  public File cacheFile = null;

  private String giftCacheName = "gift_cache";

  private String msgCacheName = "msg_cache";

  private String storeCacheName = "store_cache";

  private String cacheDirName = "XYPlatform/SDK/cache/";

  private Context context;

  private GiftResponseCache() {
  }

  public static synchronized GiftResponseCache getInstance(Context context) {
    if (instance == null) {
      instance = new GiftResponseCache();
    }
    // The context is replaced on every call, so reads and writes use the one passed most recently.
    instance.context = context;
    return instance;
  }



  public final GiftResponseBean readGiftCache() {
    String res = "";
    try {
      String filePath;
      if (Environment.getExternalStorageState().equals(
          Environment.MEDIA_MOUNTED)) {
        filePath = Environment.getExternalStorageDirectory() + File.separator
            + cacheDirName + File.separator + giftCacheName;
      } else {
        filePath =
            context.getCacheDir() + File.separator + giftCacheName;
      }
      // On IOException res stays empty, and Gson returns null for an empty string, so callers must
      // handle a null result.
      res = FileUtil.readFile(filePath, "UTF-8");
    } catch (IOException e) {
      e.printStackTrace();
    }
    GiftResponseBean giftResponse =
        GsonUtils.fromJson(res, GiftResponseBean.class);
    return giftResponse;
  }

  public final void writeGiftCache(final GiftResponseBean bp) {
    // Returns at once and writes the file later on this thread. A read made right after may still
    // see the previous content.
    new Thread() {
      @Override
      public void run() {
        String sdcard = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(sdcard)) {
          cacheDir = new File(Environment.getExternalStorageDirectory(),
              cacheDirName);
        } else {
          // Falls back to the context's cache directory itself, which matches the path
          // readGiftCache builds in the same case.
          cacheDir = new File(context.getCacheDir(), "");
        }

        cacheFile = new File(cacheDir.getPath(), giftCacheName);

        try {
          if (!cacheDir.exists()) {
            cacheDir.mkdirs();
          }
          // Truncates the file to empty first, and FileUtil.writeFile then replaces it with the
          // JSON. If serialization throws, the file stays empty and reads back as null.
          FileWriter os =
              new FileWriter(new File(cacheDir.getPath(), giftCacheName));
          os.write("");
          os.close();

          String saveContent = GsonUtils.toJson(bp);
          FileUtil.writeFile(cacheDir + File.separator + giftCacheName,
              saveContent);

        } catch (IOException e) {
          // Errors are only printed; the caller is never told that the write failed.
          e.printStackTrace();
        }
      }

    }.start();

  }

  /**
   * Same steps as writeGiftCache, for a MsgResponseBean stored under msg_cache.
   */
  public final void writeMsgCache(final MsgResponseBean bp) {
    new Thread() {
      @Override
      public void run() {
        String sdcard = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(sdcard)) {
          cacheDir = new File(Environment.getExternalStorageDirectory(),
              cacheDirName);
        } else {
          cacheDir = new File(context.getCacheDir(), "");
        }

        cacheFile = new File(cacheDir.getPath(), msgCacheName);

        try {
          if (!cacheDir.exists()) {
            cacheDir.mkdirs();
          }
          FileWriter os =
              new FileWriter(new File(cacheDir.getPath(), msgCacheName));
          os.write("");
          os.close();

          String saveContent = GsonUtils.toJson(bp);
          FileUtil.writeFile(cacheDir + File.separator + msgCacheName,
              saveContent);

        } catch (IOException e) {
          e.printStackTrace();
        }
      }

    }.start();

  }

  public final MsgResponseBean readMsgCache() {
    String res = "";
    try {
      String filePath;
      if (Environment.getExternalStorageState().equals(
          Environment.MEDIA_MOUNTED)) {
        filePath =
            Environment.getExternalStorageDirectory() + File.separator
                + cacheDirName + File.separator + msgCacheName;
      } else {
        filePath =
            context.getCacheDir() + File.separator + msgCacheName;
      }
      res = FileUtil.readFile(filePath, "UTF-8");
    } catch (IOException e) {
      e.printStackTrace();
    }

    // A missing or unreadable file leaves res empty, which gives a null result.
    MsgResponseBean msgResponseBean =
        GsonUtils.fromJson(res, MsgResponseBean.class);
    return msgResponseBean;
  }

  /**
   * Same steps as writeGiftCache, for a GiftStoreBean stored under store_cache.
   */
  public final void writeStoreCache(final GiftStoreBean bp) {
    new Thread() {
      @Override
      public void run() {
        String sdcard = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(sdcard)) {
          cacheDir = new File(Environment.getExternalStorageDirectory(),
              cacheDirName);
        } else {
          cacheDir = new File(context.getCacheDir(), "");
        }

        cacheFile = new File(cacheDir.getPath(), storeCacheName);

        try {
          if (!cacheDir.exists()) {
            cacheDir.mkdirs();
          }
          FileWriter os =
              new FileWriter(new File(cacheDir.getPath(), storeCacheName));
          os.write("");
          os.close();

          String saveContent = GsonUtils.toJson(bp);
          FileUtil.writeFile(cacheDir + File.separator + storeCacheName,
              saveContent);

        } catch (IOException e) {
          e.printStackTrace();
        }
      }

    }.start();

  }

  public final GiftStoreBean readStoreCache() {
    String res = "";
    try {
      String filePath;
      if (Environment.getExternalStorageState().equals(
          Environment.MEDIA_MOUNTED)) {
        filePath =
            Environment.getExternalStorageDirectory() + File.separator
                + cacheDirName + File.separator + storeCacheName;
      } else {
        filePath =
            context.getCacheDir() + File.separator + storeCacheName;
      }
      res = FileUtil.readFile(filePath, "UTF-8");
    } catch (IOException e) {
      e.printStackTrace();
    }

    // Null when no store cache could be read.
    GiftStoreBean storeResponse = GsonUtils.fromJson(res, GiftStoreBean.class);

    return storeResponse;
  }
}
