/*
 * Reads and writes small text files in a folder placed under external storage when it is mounted
 * and under the system root directory otherwise. It also reports whether the app's private
 * firstLaunch.txt exists.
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

public final class FileUtils {

    /**
     * Creates the folder if needed and overwrites the file, because append is false; the text is
     * encoded with the platform default charset. Any failure, checked or not, leaves unchanged
     * through rethrow.
     */
    public static void writeFile(String path, String file, String strcontent) throws IOException {
        String SDPATH;
        FileOutputStream outputStream;
        try {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                SDPATH = Environment.getExternalStorageDirectory() + File.separator + path
                ;
            } else {
                SDPATH = Environment.getRootDirectory() + File.separator + path
                ;
            }
            File dirFile = new File(SDPATH);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            file = SDPATH + File.separator + file;
            outputStream = new FileOutputStream(file, false);
            try {
                outputStream.write(strcontent.getBytes());
            } finally {
                outputStream.close();
            }
        } catch (Throwable t) {
            // rethrow always throws; the throw keyword here only lets the method end without a
            // return value.
            throw FileUtils.<RuntimeException>rethrow(t);
        }
    }

    /**
     * Builds the path the same way as writeFile and decodes the bytes as UTF-8; a missing file or
     * read error prints the trace and returns an empty string.
     */
    public static String readFile(String path, String file) {
        String str = "";

        String filePath;
        try {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED))
                filePath = Environment.getExternalStorageDirectory() + File.separator + path
                        + File.separator + file;
            else {
                filePath = Environment.getRootDirectory() + File.separator + path
                        + File.separator + file;
            }

            String encoding = "UTF-8";
            FileInputStream fin = new FileInputStream(filePath);
            try {
                // available() is taken as the whole file size, so the file is read into one buffer
                // of that length.
                int i = fin.available();
                byte[] buffer = new byte[i];
                fin.read(buffer);
                str = EncodingUtils.getString(buffer, encoding);
            } finally {
                fin.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return str;
    }

    /**
     * True when firstLaunch.txt opens in the app's private files and false only when it is absent;
     * other I/O errors also return true.
     */
    public static boolean isFirstLaunch() {
        try {
            XYSDKGames.appXYContext
                    .openFileInput("firstLaunch.txt").close();
            return true;
        } catch (FileNotFoundException e) {

            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return true;
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
