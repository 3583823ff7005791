/*
 * Callback for the gift-code dialog opened from GiftBundleClickListener: when the dialog hands
 * back a String, it is copied to the clipboard through the owning fragment's activity, any other
 * result is dropped, and cancelling does nothing.
 */
package com.solmera.xyplatform.source.fragment;

import com.solmera.xyplatform.source.interfaces.OnDialogCallBackListener;
import com.solmera.xyplatform.source.util.DeviceUtils;

final  class GiftBundleDialogListener implements OnDialogCallBackListener {
	final GiftBundleClickListener bundleClick;

	GiftBundleDialogListener(GiftBundleClickListener bundleClick) {
		this.bundleClick = bundleClick;
	}

	public final void cancel() {
	}

	public final void execute(Object result) {
		if(result instanceof String) {
			String code = (String)result;
			DeviceUtils.copyToClipboard(this.bundleClick.gift.mActivity, code);
		}

	}
}
