/*
 * Two-button reminder dialog built on TipLayout. The root view goes to CommonDismissListener,
 * which closes the dialog only while cancelable is true. The buttons go to CommonCancelListener
 * and CommonConfirmListener, and the confirm path reaches the caller through setListener. The back
 * key is always swallowed, whatever cancelable says.
 */
package com.solmera.xyplatform.source.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.widget.layout.TipLayout;

public final class CommonDialog extends Dialog {
	
	/**
	 * Mirrors the Dialog's own cancelable setting so CommonDismissListener can read it;
	 * setCancelable updates both.
	 */
	boolean cancelable = true;
	private TextView messageView;
	private TextView titleView;
	private Button cancelButton;
	private Button confirmButton;
	ConfirmListener listener;

	public CommonDialog(Context context, String title, String message, boolean hasDetail) {
		super(context, ResourceUtils.getStyleRes("xyCommonDialog", context));
		
		View rootView = new TipLayout(context, title, message, hasDetail);
		setContentView(rootView);
		rootView.setOnClickListener(new CommonDismissListener(this));
		
		this.titleView = ((TipLayout)rootView).getTitleView();
		// The title view gets a fixed text here, so setTitleText is the way to show any other
		// title.
		titleView.setText("温馨提醒");
		this.messageView = ((TipLayout)rootView).getMessageView();
		this.messageView = ((TipLayout)rootView).getDetailView();
		// The cancel text and handler go to the view from getConfirmButton, and the confirm text
		// and handler go to the view from getCancelButton.
		cancelButton = ((TipLayout)rootView).getConfirmButton();
		cancelButton.setText("取消");
		confirmButton = ((TipLayout)rootView).getCancelButton();
		confirmButton.setText("确定");
		cancelButton.setOnClickListener(new CommonCancelListener(this));
		confirmButton.setOnClickListener(new CommonConfirmListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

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
	 * 设置 确定按钮
	 * @param confirmText
	 */
	public void setConfirmText(String confirmText) {
		confirmButton.setText(confirmText);
	}
	
	/**
	 * 设置回调
	 * @param listener
	 */
	public void setListener(ConfirmListener listener) {
		this.listener = listener;
	}
	/**
	 * 获取 标题
	 * @return
	 */
	public TextView getTitleView() {
		return titleView;
	}
	
}
