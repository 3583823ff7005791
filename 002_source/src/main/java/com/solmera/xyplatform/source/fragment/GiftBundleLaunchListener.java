/*
 * Callback for the install dialog shown for a gift whose app is missing. Confirming builds a
 * download task from the held GiftBean and the fragment's activity and hands it to the shared
 * DownloadManager instance. The dialog's result value is ignored, and cancelling does nothing.
 */
package com.solmera.xyplatform.source.fragment;

import android.support.v4.app.FragmentActivity;

import com.solmera.xyplatform.source.bean.GiftBean;
import com.solmera.xyplatform.source.interfaces.OnDialogCallBackListener;
import com.solmera.xyplatform.source.util.DownloadManager;

final  class GiftBundleLaunchListener implements OnDialogCallBackListener {
	private final GiftBean bean;
	final GiftBundleClickListener bundleClick;

	GiftBundleLaunchListener(GiftBundleClickListener bundleClick, GiftBean bean) {
		this.bundleClick = bundleClick;
		this.bean = bean;
	}

	public final void cancel() {
	}

	public final void execute(Object result) {
		DownloadManager manager = DownloadManager.getInstance();
		FragmentActivity activity = this.bundleClick.gift.getActivity();
		DownloadManager.getInstance();
		manager.startDownload(activity, DownloadManager.fromGiftBean(this.bundleClick.gift.getActivity(), this.bean));
	}
}
