/*
 * Reminder dialog built on ReminderLayout that reports the user's choice through
 * ConfirmDialogCallback. The button with the settings label calls onCancel through
 * ConfirmCancelListener. The button with the understood label calls onConfirm with the layout's
 * no-remind state through ConfirmResultListener. A tap on the root view dismisses only while
 * cancelable is true, and the back key is always swallowed.
 */
package com.solmera.xyplatform.source.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.widget.layout.ReminderLayout;

public final class ConfirmDialog extends Dialog {
	
	boolean cancelable = true;
	private TextView messageView;
	private TextView titleView;
	private Button cancelButton;
	private Button confirmButton;
	ConfirmDialogCallback callback;
	/**
	 * Holds the no-remind state read at the last confirm click and stays false until then.
	 */
	boolean checked;

	public ConfirmDialog(Context context, String title, String message) {
		super(context, ResourceUtils.getStyleRes("xyCommonDialog", context));
		
		View rootView = new ReminderLayout(context, title, message);
		setContentView(rootView);
		rootView.setOnClickListener(new ConfirmDismissListener(this));
		
		this.titleView = ((ReminderLayout)rootView).getTitleView();
		// The title view gets a fixed text here, and setTitleText replaces it afterwards.
		titleView.setText("温馨提醒");
		this.messageView = ((ReminderLayout)rootView).getMessageView();
		this.messageView = ((ReminderLayout)rootView).getSubMessageView();
		cancelButton = ((ReminderLayout)rootView).getPositiveButton();
		cancelButton.setText(AppConstants.settingsLabel);
		confirmButton = ((ReminderLayout)rootView).getNegativeButton();
		confirmButton.setText(AppConstants.understoodLabel);
		confirmButton.setOnClickListener(new ConfirmResultListener(this, (ReminderLayout)rootView));
		cancelButton.setOnClickListener(new ConfirmCancelListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Keeps the cancelable field, which ConfirmDismissListener reads, in step with the Dialog's
	 * own setting.
	 */
	@Override
	public void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
		super.setCancelable(cancelable);
	}

	/**
	 * 设置标题
	 * @param title
	 */
	public void setTitleText(String title) {
		titleView.setText(title);
	}
	
	/**
	 * 设置回调
	 * @param callback
	 */
	public void setCallback(ConfirmDialogCallback callback) {
		this.callback = callback;
	}
}
