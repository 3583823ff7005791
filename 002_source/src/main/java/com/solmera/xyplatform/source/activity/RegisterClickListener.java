/*
 * Click handler that finishes the RegisterActivity it was built with, whatever view it is attached
 * to.
 */
package com.solmera.xyplatform.source.activity;

import android.view.View;

/**
 * 注册页标题栏返回键：关闭注册页
 */
final class RegisterClickListener implements View.OnClickListener {
	final RegisterActivity activity;

	RegisterClickListener(RegisterActivity paramRegisterActivity) {
		this.activity = paramRegisterActivity;
	}

	public final void onClick(View paramView) {
		this.activity.finish();
	}
}
