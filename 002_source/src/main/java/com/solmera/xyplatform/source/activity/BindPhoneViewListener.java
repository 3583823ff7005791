/*
 * Form listener for BindPhoneActivity. Submitting validates the phone number and the code before
 * calling bindPhone. Requesting a code validates the number alone before calling getVerifyCode.
 */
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
		String phoneNum;
		String verifyCode;
		verifyCode = bindPhoneActivity.verifyEditText.getText().toString();
		phoneNum = bindPhoneActivity.phoneEditText.getText().toString();
		// Checks run in order and stop at the first failure: a non-empty number, a number starting
		// with 1, a non-empty code, and a code of exactly 6 characters. For example, a 5-character
		// code such as 12345 is rejected.
		if (StringUtils.isEmpty(phoneNum))
			bindPhoneActivity.showShortText("\u8BF7\u8F93\u5165\u624B\u673A\u53F7");
		else if (!phoneNum.startsWith("1"))
			bindPhoneActivity.showShortText("\u8BF7\u8F93\u5165\u6B63\u786E\u7684\u624B\u673A\u53F7");
		else if (StringUtils.isEmpty(verifyCode))
			bindPhoneActivity.showShortText("\u8BF7\u8F93\u5165\u9A8C\u8BC1\u7801");
		else if (verifyCode.length() != 6)
			bindPhoneActivity.showShortText("\u8BF7\u8F93\u5165\u6B63\u786E\u7684\u9A8C\u8BC1\u7801");
		else
			bindPhoneActivity.bindPhone(phoneNum, verifyCode);
	}

	@Override
	public final void onCodeClick() {
		String phoneNum;
		phoneNum = bindPhoneActivity.phoneEditText.getText().toString();
		// Only emptiness and the leading 1 are checked here; the length of the number is not.
		if (StringUtils.isEmpty(phoneNum))
			bindPhoneActivity.showShortText("\u8BF7\u8F93\u5165\u624B\u673A\u53F7");
		else if (!phoneNum.startsWith("1"))
			bindPhoneActivity.showShortText("\u8BF7\u8F93\u5165\u6B63\u786E\u7684\u7535\u8BDD\u53F7\u7801");
		else
			bindPhoneActivity.getVerifyCode(phoneNum, "mobile");
	}
}
