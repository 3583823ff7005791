/*
 * Closes the bind-question screen when its confirm callback fires, by calling finish on the
 * activity passed in at construction.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.widget.ConfirmListener;

/**
 * 返回按钮点击事件回调，直接返回上一界面
 */
final class BindQuestionCancelListener implements ConfirmListener {
	final BindQuestionActivity owner;

	BindQuestionCancelListener(BindQuestionActivity owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public final void onConfirm() {
		owner.finish();
	}
}
