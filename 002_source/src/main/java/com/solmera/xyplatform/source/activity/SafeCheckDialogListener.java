/*
 * Buttons of the safety-check prompt shown after login. Both buttons close the dialog and save a
 * choice for the current uid.
 */
package com.solmera.xyplatform.source.activity;

import android.app.Dialog;
import android.os.Bundle;

import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.layout.BindPromptCallback;

final class SafeCheckDialogListener
implements BindPromptCallback {
	final XYLoginActivity activity;
	private final Dialog dialog;

	SafeCheckDialogListener(XYLoginActivity paramXYLoginActivity, Dialog paramDialog) {
		this.activity = paramXYLoginActivity;
		this.dialog = paramDialog;
	}

	@Override
	public final void onBind() {
		// Binding saves false and opens password checking with the bound info and backToGame set
		// to true.
		this.dialog.dismiss();
		this.activity.saveSafeCheckInfo(XYSDKGames.getXYUid(), false);
		Bundle bundle = new Bundle();
		bundle.putSerializable("BoundInfoBean",this.activity.currentBoundInfoBean);
		bundle.putBoolean("backToGame", true);
		UiUtils.startActivityFinish(this.activity,CheckPasswordActivity.class, bundle, true);
	}

	@Override
	public final void onLater() {
		// Later saves true and finishes the login right away, as a bound account does.
		this.dialog.dismiss();
		this.activity.saveSafeCheckInfo(XYSDKGames.getXYUid(), true);
		this.activity.loginFinished(0, "");
	}
}
