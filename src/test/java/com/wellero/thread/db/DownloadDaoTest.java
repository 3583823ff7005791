/*
 * Checks the download table through DownloadDao. A row is saved, its progress and file path are
 * updated, and it is then found by package and version. Saving the same package and version again
 * must keep a single row and reset its progress. rowsOf counts only the rows that listNotInstalled
 * returns.
 */
package com.wellero.thread.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.wellero.thread.model.DownloadInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The download library's table, through the DAO calls that TaskManager and the download task
 * make: save, progress update, lookup, restore list and delete.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadDaoTest {

    /**
     * Counts the rows for one package among those listNotInstalled returns, so rows that listing
     * leaves out are not counted.
     */
    private static int rowsOf(DownloadDao dao, String packageName) {
        int rows = 0;
        for (DownloadInfo info : dao.listNotInstalled()) {
            if (packageName.equals(info.packageName)) {
                rows++;
            }
        }
        return rows;
    }

    @Test
    public void downloadRowRoundTripsThroughTheDao() {
        Context context = RuntimeEnvironment.getApplication();
        DownloadDao dao = DownloadDao.getInstance(context);
        DownloadInfo info = new DownloadInfo();
        info.appId = "77";
        info.apkName = "Demo Game";
        info.packageName = "com.example.dao.game";
        info.packageUrl = "http://apk.example/demo.apk";
        info.versionCode = 3;
        info.versionName = "1.3";

        DownloadInfo saved = dao.saveDownload(context, info);
        assertNotNull(saved);
        assertTrue(saved.downloadId > 0);

        // The row is picked by package name and version code 3. The test sets progress to 42 and
        // the file path to "/tmp/demo.apk".
        dao.updateProgressAndPath("com.example.dao.game", 3, 42, "/tmp/demo.apk");
        DownloadInfo found = dao.findByPackage("com.example.dao.game", 3);
        assertEquals(saved.downloadId, found.downloadId);
        assertEquals("Demo Game", found.apkName);
        assertEquals("http://apk.example/demo.apk", found.packageUrl);
        assertEquals(42f, found.progress, 0f);
        assertEquals("/tmp/demo.apk", found.filePath);
        // The row reports one thread, although the saved info never set threadCount.
        assertEquals(1, found.threadCount);
        assertEquals(1, rowsOf(dao, "com.example.dao.game"));

        // Asked again, the same package and version keeps its row and starts over.
        dao.saveDownload(context, info);
        assertEquals(1, rowsOf(dao, "com.example.dao.game"));
        assertEquals(0f, dao.findByPackage("com.example.dao.game", 3).progress, 0f);

        // countNotIgnored counts the one row. After that call, the test expects findByPackage to
        // return null for the same package and version.
        assertEquals(1, dao.countNotIgnored("com.example.dao.game", 3));
        assertNull(dao.findByPackage("com.example.dao.game", 3));
    }
}
