/*
 * Static helpers that show a toast and keep it in lastToast, replacing any earlier one. showShort
 * skips a null context and returns the previous toast, which may be null.
 */
package com.solmera.xyplatform.source.widget;

import android.content.Context;
import android.widget.Toast;

public final class ToastHelper extends Toast {

	private static Toast lastToast = null;

	private ToastHelper(Context ctx) {
		super(ctx);
	}

	public static Toast showLong(Context ctx, String message) {
		lastToast = Toast.makeText(ctx, message, Toast.LENGTH_LONG);
		lastToast.show();
		return lastToast;
	}

	public static Toast showShort(Context ctx, String message) {
		if(ctx != null){
			lastToast = Toast.makeText(ctx, message, Toast.LENGTH_SHORT);
			lastToast.show();
		}
		return lastToast;
	}

}
