/*
 * Timer tick that decrements BindPhoneActivity's scheduleTime and sends the count to the
 * activity's handler.
 */
package com.solmera.xyplatform.source.activity;

import android.os.Message;

import java.util.TimerTask;

final class BindPhoneCountDownTask extends TimerTask {
	final BindPhoneActivity bindPhoneActivity;

	BindPhoneCountDownTask(BindPhoneActivity bindphoneactivity) {
		super();
		bindPhoneActivity = bindphoneactivity;
	}

	@Override
	public final void run() {
		Message message;
		message = Message.obtain();
		message.what = 1;
		// Post-decrement: obj gets the value before the decrement. Going from 0 to -1 cancels the
		// timer and switches what to 2.
		message.obj = Integer.valueOf(bindPhoneActivity.scheduleTime--);
		if (bindPhoneActivity.scheduleTime < 0) {
			bindPhoneActivity.timer.cancel();
			message.what = 2;
		}
		bindPhoneActivity.handler.sendMessage(message);
	}
}
