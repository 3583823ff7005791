/*
 * Message handler driving EditAccountActivity's verification field. What 1 locks the field and
 * shows the activity's scheduleTime after a resend label. What 2 unlocks it, restores the retry
 * label and resets scheduleTime to 60. What 10086 extracts a code from the String in msg.obj via
 * ValidateUtil and fills the current view's code input.
 */
package com.solmera.xyplatform.source.activity;

import android.os.Handler;
import android.os.Message;

import com.solmera.xyplatform.source.util.ValidateUtil;

final class EditAccountHandler extends Handler {
	final EditAccountActivity activity;

	EditAccountHandler(EditAccountActivity paramEditAccountActivity) {
		this.activity = paramEditAccountActivity;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
		case 1:
			this.activity.verifyEditText.setFocusable(false);
			this.activity.verifyEditText.setClickable(false);
			this.activity.verifyEditText.setText("重新发送" + this.activity.scheduleTime);
			return;
		case 2:
			this.activity.verifyEditText.setFocusable(true);
			this.activity.verifyEditText.setClickable(true);
			this.activity.verifyEditText.setText("重新获取");
			this.activity.scheduleTime = 60;
			return;
		case 10086: {
			// msg.obj must be a String here; unknown what values are ignored.
			String str = ValidateUtil.extractCode((String) paramMessage.obj);
			this.activity.currentView.getCodeInput().setText(str);
			break;
		}
		default:
			break;
		}
	}
}
