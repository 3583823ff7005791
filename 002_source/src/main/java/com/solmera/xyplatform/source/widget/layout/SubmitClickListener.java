/*
 * Click handler for either a PasswordSetLayout or a VerifyCodeForm; it notifies whichever listener
 * that owner holds, if any.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;

/**
 * 确认按钮监听
 */
final class SubmitClickListener implements View.OnClickListener {
	final PasswordSetLayout owner;
	// the owner of the verify-code form's submit button (VerifyCodeForm), else null
	VerifyCodeForm form;

	SubmitClickListener(PasswordSetLayout passwordSetLayout) {
		owner = passwordSetLayout;
	}

	SubmitClickListener(VerifyCodeForm verifyCodeForm) {
		this((PasswordSetLayout) null);
		form = verifyCodeForm;
	}

	@Override
	public final void onClick(View v) {
		// A form takes priority and returns early, so owner, which is null in that case, is never
		// read.
		if (form != null) {
			if (form.actionListener != null) {
				form.actionListener.onSubmit();
			}
			return;
		}
		if (owner.submitListener != null) {
			owner.submitListener.onSubmit();
		}
	}
}
