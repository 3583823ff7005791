/*
 * Callback for the code dialog opened by GiftClickListener: a String result is copied to the
 * clipboard via the fragment's activity, any other result is dropped, and cancel does nothing.
 */
package com.solmera.xyplatform.source.fragment;

import com.solmera.xyplatform.source.interfaces.OnDialogCallBackListener;
import com.solmera.xyplatform.source.util.DeviceUtils;

final  class GiftDialogListener implements OnDialogCallBackListener {
	final GiftClickListener giftClick;

	GiftDialogListener(GiftClickListener giftClick) {
		this.giftClick = giftClick;
	}

	public final void cancel() {
	}

	public final void execute(Object result) {
		if(result instanceof String) {
			String code = (String)result;
			DeviceUtils.copyToClipboard(this.giftClick.gift.mActivity, code);
		}

	}
}
