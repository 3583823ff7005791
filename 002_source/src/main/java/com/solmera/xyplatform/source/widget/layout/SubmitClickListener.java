package com.solmera.xyplatform.source.widget.layout;

import android.view.View;

/**
 * 确认按钮监听
 */
final class SubmitClickListener implements View.OnClickListener {
	final PasswordSetLayout owner;

	SubmitClickListener(PasswordSetLayout passwordSetLayout) {
		owner = passwordSetLayout;
	}

	@Override
	public final void onClick(View v) {
		// Clicks before setSubmitListener are ignored; the clicked view is not used.
		if (owner.submitListener != null) {
			owner.submitListener.onSubmit();
		}
	}
}
