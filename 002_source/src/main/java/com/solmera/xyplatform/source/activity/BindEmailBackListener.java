/*
 * Confirm listener that closes BindEmailActivity when confirmed.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.app.ActivityStack;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.widget.ConfirmListener;

final class BindEmailBackListener implements ConfirmListener {
	final BindEmailActivity bindEmailActivity;

	BindEmailBackListener(BindEmailActivity bindemailactivity) {
		bindEmailActivity = bindemailactivity;
	}

	@Override
	public final void onConfirm() {
		XYSDKGames.getXyActivityManager();
		// The activity is finished by class through ActivityStack, not through the held
		// bindEmailActivity reference, which this method does not use.
		ActivityStack.finishActivity(BindEmailActivity.class);
	}
}
