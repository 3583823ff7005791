/*
 * Applies the resend countdown and the SMS auto-fill to the change-phone screen's views, driven by
 * the message code. Code 1 shows the count left, 2 ends the countdown, and 10086 fills in a code
 * read from an SMS.
 */
package com.solmera.xyplatform.source.activity;

import android.os.Handler;
import android.os.Message;

import com.solmera.xyplatform.source.util.DebugLog;
import com.solmera.xyplatform.source.util.ValidateUtil;

final class VerifyCountdownHandler extends Handler {
    final RechangePhoneActivity activity;

    VerifyCountdownHandler(RechangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The resend button is made neither focusable nor clickable while counting, so no
                // new code can be requested from it.
                this.activity.getVerifyTextView.setFocusable(false);
                this.activity.getVerifyTextView.setClickable(false);
                this.activity.getVerifyTextView.setText("重新发送" + msg.obj);
                break;

            case 2:
                this.activity.getVerifyTextView.setFocusable(true);
                this.activity.getVerifyTextView.setClickable(true);
                this.activity.getVerifyTextView.setText("重新获取");
                // Resetting to 60 lets the next countdown start again from 60, since the timer
                // task decremented the field below zero.
                this.activity.scheduleTime = 60;
                break;

            case 10086:
                // 从短信内容中提取验证码
                String code = ValidateUtil.extractCode((String) msg.obj);
                DebugLog.error("验证码   " + code);
                this.activity.verifyEditText.setText(code);
                break;
        }
    }
}
