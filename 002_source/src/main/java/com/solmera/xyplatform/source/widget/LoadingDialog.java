/*
 * Modal loading dialog around a LoadingView whose message text serves as the title. show and
 * dismissIfShowing check isShowing first, so repeated calls never show or dismiss twice.
 */
package com.solmera.xyplatform.source.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.TextView;

import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.widget.layout.LoadingView;

/**
 * When cancelable is false the back key is swallowed. When it is true, a tap on the view
 * dismisses.
 */
public final class LoadingDialog extends Dialog {

	boolean cancelable = false;
	private TextView messageView;

	public LoadingDialog(Context context) {
		super(context, ResourceUtils.getStyleRes("xyProgressDialog", context));
		// A touch outside never closes it; only a tap on the view while cancelable is true does.
		setCanceledOnTouchOutside(false);
		LoadingView loadingView = new LoadingView(context);
		setContentView(loadingView);
		loadingView.setOnClickListener(new LoadingDismissListener(this));
		messageView = loadingView.getMessageText();
	}

	public void show() {
		if (getContext() != null && !isShowing()) {
			super.show();
		}
	}

	public void dismissIfShowing() {
		if (getContext() != null && isShowing()) {
			super.dismiss();
		}
	}

	@Override
	public void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
		super.setCancelable(cancelable);
	}

	/**
	 * Both setTitle overloads write into the loading message rather than a window title, and the
	 * int version resolves the string resource first.
	 */
	@Override
	public void setTitle(CharSequence title) {
		messageView.setText(title);
	}

	@Override
	public void setTitle(int titleId) {
		setTitle(getContext().getString(titleId));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (!cancelable && keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Unlike setCancelable, this changes only the field and leaves the Dialog's own setting as it
	 * was; setKeyLocked(true) sets cancelable to false.
	 */
	public void setKeyLocked(boolean flag) {
		cancelable = !flag;
	}

}
