/*
 * Handles the two buttons of the update view. Update starts UpdateService with the UpdateBean as
 * an intent extra, closes the dialog and passes the force flag to execute. Cancel closes the
 * dialog and calls cancel.
 */
package com.solmera.xyplatform.source.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.solmera.xyplatform.source.bean.UpdateBean;
import com.solmera.xyplatform.source.interfaces.OnDialogCallBackListener;
import com.solmera.xyplatform.source.service.UpdateService;
import com.solmera.xyplatform.source.widget.layout.UpdateListener;

final class UpdateDialogListener implements UpdateListener {

	private final Context context;
	private final UpdateBean updateBean;
	private final Dialog dialog;
	private final OnDialogCallBackListener listener;
	/**
	 * Set by UpdateResponseHandler from the response's isforce value; this class only forwards it.
	 */
	private final boolean forceUpdate;
	
	UpdateDialogListener(Context context,
			UpdateBean updateBean, 
			Dialog dialog,
			OnDialogCallBackListener listener,
			boolean isForce) {
		this.context = context;
		this.updateBean = updateBean;
		this.dialog = dialog;
		this.listener = listener;
		this.forceUpdate = isForce;
	}
	
	@Override
	public final void onUpdate() {
		Intent intent = new Intent(context, UpdateService.class);
		intent.putExtra("UpdateBean", updateBean);
		// The service is started before the dialog closes and the callback runs, so starting it
		// does not depend on the callback.
		context.startService(intent);
		dialog.dismiss();
		this.listener.execute(forceUpdate);
	}

	@Override
	public final void onCancel() {
		dialog.dismiss();
		this.listener.cancel();
	}
}
