/*
 * Updates RegisterActivity's verify-code button and captcha field from messages posted to this
 * Handler, which runs on the Looper of the thread that created it.
 */
package com.solmera.xyplatform.source.activity;

import android.os.Handler;
import android.os.Message;

import com.solmera.xyplatform.source.util.ValidateUtil;

final class RegisterMessageHandler extends Handler {
	final RegisterActivity activity;

	RegisterMessageHandler(RegisterActivity registerActivity) {
		super();
		this.activity = registerActivity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;

		// what 2 ends the countdown: the button becomes tappable again and scheduleTime is reset
		// to 60.
		case 2:
			activity.getVerifyTextView.setFocusable(true);
			activity.getVerifyTextView.setClickable(true);
			activity.getVerifyTextView.setText("重新获取");
			activity.scheduleTime = 60;
			break;

		// what 1 disables the button and appends message.obj to the resend text, so an obj of 45
		// shows 重新发送45.
		case 1:
			activity.getVerifyTextView.setFocusable(false);
			activity.getVerifyTextView.setClickable(false);
			activity.getVerifyTextView.setText((new StringBuilder()).append(
					"重新发送").append(message.obj).toString());
			break;

		// obj must be a String; the code that ValidateUtil extracts from it replaces the captcha
		// input's text.
		case 10086:
			// 从短信内容中取出验证码并填入
			String str = (String) message.obj;
			String s = ValidateUtil.extractCode(str);
			activity.registerView.getCaptchaInput().setText(
					s);
			break;
		}
	}
}
