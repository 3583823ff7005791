/*
 * Confirm handler for the non-WIFI download prompt built in DownloadManager: on confirm it reports
 * the download-game statistic and starts the download service for the bean captured at
 * construction, and on cancel it does nothing.
 */
package com.solmera.xyplatform.source.util;

import android.content.Context;

import com.solmera.xyplatform.source.app.DataCenter;
import com.solmera.xyplatform.source.bean.AppDownLoadBean;
import com.solmera.xyplatform.source.bean.StatisticsLabelEnum;
import com.solmera.xyplatform.source.interfaces.OnDialogCallBackListener;

final class DownloadConfirmCallback implements OnDialogCallBackListener {
    final DownloadManager owner;
    private final Context context;
    private final AppDownLoadBean bean;

    DownloadConfirmCallback(DownloadManager downloadManager,
            Context context, AppDownLoadBean bundle) {
        owner = downloadManager;
        this.context = context;
        bean = bundle;
    }

    /**
     * These are the same two steps the WIFI path of startDownload runs directly, so both paths
     * record one statistic per started download.
     */
    @Override
    public final void execute(Object obj) {
        DataCenter.getInstance()
                .reportStatistics(StatisticsLabelEnum.EVENT_DOWNLOAD_GAME);
        DownloadManager.startDownloadService(context, bean);
    }

    @Override
    public final void cancel() {}
}
