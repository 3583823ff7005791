/*
 * Stand-in for the outside "com.volley" HTTP library: a JsonHttpListener that shows a loading
 * dialog over its Activity while the request runs. The dialog is dismissed when the request
 * ends, before onSuccess/onFailure run, so it does not depend on what they do.
 */
package com.volley.http.listener;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

public abstract class ProgressJsonHttpListener<T> extends JsonHttpListener<T> {

	private final Context context;
	private ProgressDialog dialog;

	public ProgressJsonHttpListener(Context context) {
		this.context = context;
	}

	@Override
	public void onRequestStart() {
		// A dialog needs an Activity window; none is shown over another Context.
		if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
			return;
		}
		dialog = new ProgressDialog(context);
		dialog.setMessage("正在加载...");
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	@Override
	public void onRequestFinish() {
		if (dialog == null) {
			return;
		}
		try {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (RuntimeException e) {
			// The Activity's window is already gone.
		}
		dialog = null;
	}
}
