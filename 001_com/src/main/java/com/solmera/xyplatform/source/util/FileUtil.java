/*
 * Small file helpers. writeFile and readFile write or read a whole string. writeExternalFile and
 * readExternalFile do the same under external storage, or under the system root directory when
 * external storage is not mounted. isFirstLaunch checks for a file among the app's private files.
 * Errors from the plain read and write reach the caller, while readExternalFile swallows them and
 * returns an empty string.
 */
package com.solmera.xyplatform.source.util;

import android.os.Environment;

import com.solmera.xyplatform.source.app.XYSDKGames;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.util.EncodingUtils;

public final class FileUtil {

  public static void writeFile(String fileName, String writestr)
      throws IOException {
    // Opens without append, so any earlier content is replaced. getBytes uses the platform default
    // charset.
    FileOutputStream fout = new FileOutputStream(fileName, false);
    byte[] bytes = writestr.getBytes();

    try {
      fout.write(bytes);
    } finally {
      fout.close();
    }
  }

  public static String readFile(String fileName, String charSetName)
      throws IOException {
    FileInputStream fin = new FileInputStream(fileName);

    try {
      // The buffer is sized from available() and filled by one read call, then decoded with the
      // named charset.
      int length = fin.available();

      byte[] buffer = new byte[length];

      fin.read(buffer);

      return EncodingUtils.getString(buffer, charSetName);
    } finally {
      fin.close();
    }
  }

  public static void writeExternalFile(String path, String filename,
      String saveContent) throws IOException {
    String dirPath;
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
      dirPath = Environment.getExternalStorageDirectory() + File.separator
          + path;
    } else {
      dirPath = Environment.getRootDirectory() + File.separator + path;
    }
    File file = new File(dirPath);
    // The result of mkdirs is not checked; if it fails, the error shows up as an IOException from
    // writeFile.
    if (!file.exists()) {
      file.mkdirs();
    }
    String fileDir = dirPath + File.separator + filename;
    writeFile(fileDir, saveContent);
  }

  public static String readExternalFile(String path, String filename) {
    String res = "";
    try {
      String filePath;
      if (Environment.getExternalStorageState().equals(
          Environment.MEDIA_MOUNTED)) {
        filePath = Environment.getExternalStorageDirectory() + File.separator
            + path + File.separator + filename;
      } else {
        filePath = Environment.getRootDirectory() + File.separator + path
            + File.separator + filename;
      }
      res = readFile(filePath, "UTF-8");
    } catch (IOException e) {
      e.printStackTrace();
    }
    return res;
  }

  /**
   * XYSDKGames.appXYContext must be set before this is called. Returns true when firstLaunch.txt
   * opens, false when it does not exist, and true when only closing it fails.
   */
  public static boolean isFirstLaunch() {
    try {
      XYSDKGames.appXYContext.openFileInput("firstLaunch.txt").close();
      return true;
    } catch (FileNotFoundException e) {
      e.printStackTrace();
      return false;
    } catch (IOException e) {
      e.printStackTrace();
      return true;
    }

  }

}
