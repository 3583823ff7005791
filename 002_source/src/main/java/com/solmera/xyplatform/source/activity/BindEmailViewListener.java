/*
 * Form listener for BindEmailActivity. It checks the typed email before calling bindEmail with
 * type "email".
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.widget.layout.BindEmailListener;

import java.util.regex.Pattern;

final class BindEmailViewListener implements BindEmailListener {
	final BindEmailActivity bindEmailActivity;

	BindEmailViewListener(BindEmailActivity bindemailactivity) {
		bindEmailActivity = bindemailactivity;
	}

	@Override
	public final void onChangeEmail() {
		bindEmailActivity.changeEmail();
	}

	@Override
	public final void onBindEmail() {
		String s2;
		s2 = bindEmailActivity.emailEditText.getText().toString();
		// Empty input gets its own prompt, separate from the format error below.
		if (StringUtils.isEmpty(s2)) {
			bindEmailActivity.showShortText("\u8BF7\u8F93\u5165\u90AE\u7BB1\u5730\u5740");
			return;
		}
		boolean flag = false;
		if (s2 != null)
			if (Pattern.compile(
					"^([a-z0-9A-Z_+]+[-|\\.]?)+[a-z0-9A-Z_+]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$")
					.matcher(s2).matches())
				flag = true;
		if (!flag)
			bindEmailActivity.showShortText("\u8BF7\u8F93\u5165\u6B63\u786E\u683C\u5F0F\u7684\u90AE\u7BB1\u5730\u5740");
		else
			bindEmailActivity.bindEmail(s2, "email");
	}
}
