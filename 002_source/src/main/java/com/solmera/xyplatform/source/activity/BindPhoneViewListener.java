package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.widget.layout.VerifyCodeForm;

final class BindPhoneViewListener implements VerifyCodeForm.ActionListener {
	final BindPhoneActivity bindPhoneActivity;

	BindPhoneViewListener(BindPhoneActivity bindphoneactivity) {
		bindPhoneActivity = bindphoneactivity;
	}

	@Override
	public final void onSubmit() {
		String s;
		String s1;
		s1 = bindPhoneActivity.verifyEditText.getText().toString();
		s = bindPhoneActivity.phoneEditText.getText().toString();
		if (StringUtils.isEmpty(s))
			bindPhoneActivity.showShortText("\u8BF7\u8F93\u5165\u624B\u673A\u53F7");
		else if (!s.startsWith("1"))
			bindPhoneActivity.showShortText("\u8BF7\u8F93\u5165\u6B63\u786E\u7684\u624B\u673A\u53F7");
		else if (StringUtils.isEmpty(s1))
			bindPhoneActivity.showShortText("\u8BF7\u8F93\u5165\u9A8C\u8BC1\u7801");
		else if (s1.length() != 6)
			bindPhoneActivity.showShortText("\u8BF7\u8F93\u5165\u6B63\u786E\u7684\u9A8C\u8BC1\u7801");
		else
			bindPhoneActivity.bindPhone(s, s1);
	}

	@Override
	public final void onCodeClick() {
		String s;
		s = bindPhoneActivity.phoneEditText.getText().toString();
		if (StringUtils.isEmpty(s))
			bindPhoneActivity.showShortText("\u8BF7\u8F93\u5165\u624B\u673A\u53F7");
		else if (!s.startsWith("1"))
			bindPhoneActivity.showShortText("\u8BF7\u8F93\u5165\u6B63\u786E\u7684\u7535\u8BDD\u53F7\u7801");
		else
			bindPhoneActivity.getVerifyCode(s, "mobile");
	}
}
