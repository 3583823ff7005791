package com.solmera.xyplatform.source.activity;

import android.os.Handler;
import android.os.Message;

import com.solmera.xyplatform.source.util.ValidateUtil;

final class BindPhoneHandler extends Handler {
	final BindPhoneActivity bindPhoneActivity;

	BindPhoneHandler(BindPhoneActivity bindphoneactivity) {
		super();
		bindPhoneActivity = bindphoneactivity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 10086:
			// fill in the code taken from the message text
			String s;
			s = ValidateUtil.extractCode((String) message.obj);
			bindPhoneActivity.currentView.getCodeInput().setText(s);
			break;

		case 1:
			// countdown tick: keep the resend button disabled
			bindPhoneActivity.getVerifyTextView.setFocusable(false);
			bindPhoneActivity.getVerifyTextView.setClickable(false);
			bindPhoneActivity.getVerifyTextView.setText(
					(new StringBuilder("\u91CD\u65B0\u53D1\u9001")).append(message.obj).toString());
			break;

		case 2:
			// countdown finished: enable resending and reset the timer
			bindPhoneActivity.getVerifyTextView.setFocusable(true);
			bindPhoneActivity.getVerifyTextView.setClickable(true);
			bindPhoneActivity.getVerifyTextView.setText("\u91CD\u65B0\u83B7\u53D6");
			bindPhoneActivity.scheduleTime = 60;
			break;
		}
	}
}
