package com.solmera.xyplatform.source.activity;

import android.app.Activity;

import com.solmera.xyplatform.source.interfaces.OnDialogCallBackListener;
import com.solmera.xyplatform.source.util.DownloadManager;

/**
 * Confirm callback of the install dialog. It builds a download request from the activity's gift
 * and passes it to the DownloadManager instance from getInstance(), ignoring the argument the
 * dialog passes. Cancelling does nothing.
 */
final class GiftShareDialogCallback implements OnDialogCallBackListener {

    @Override
    public final void cancel() {}

    @Override
    public final void execute(Object args) {
        DownloadManager downloadmanager = DownloadManager.getInstance();
        Activity activity = parent.activity.mActivity;
        DownloadManager.getInstance();
        downloadmanager.startDownload(activity, DownloadManager.fromGiftBean(parent.activity.mActivity, parent.activity.gift));
    }

    final GiftActionListener parent;

    GiftShareDialogCallback(GiftActionListener giftactionlistener) {
        parent = giftactionlistener;
    }
}
