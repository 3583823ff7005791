/*
 * Confirm listener that finishes the Activity held in BindPhoneActivity's mActivity field.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.widget.ConfirmListener;

final class BindPhoneBackListener implements ConfirmListener {
	final BindPhoneActivity bindPhoneActivity;

	BindPhoneBackListener(BindPhoneActivity bindphoneactivity) {
		bindPhoneActivity = bindphoneactivity;
	}

	@Override
	public final void onConfirm() {
		// finish() is called on mActivity, not on bindPhoneActivity itself.
		bindPhoneActivity.mActivity.finish();
	}
}
