/*
 * Applies countdown and code messages to GetPasswordByPhoneActivity's views on the handler's
 * thread. Message 1 disables the resend text view and shows a label with the count. Message 2
 * re-enables it, restores its label and resets scheduleTime. Message 10086 puts into the verify
 * input the code that ValidateUtil.extractCode takes from a String obj.
 */
package com.solmera.xyplatform.source.activity;

import android.os.Handler;
import android.os.Message;

import com.solmera.xyplatform.source.util.ValidateUtil;

/** 用Handler传递验证码到控件上 */
final class GetPasswordByPhoneHandler extends Handler {
    final GetPasswordByPhoneActivity activity;

    GetPasswordByPhoneHandler(
            GetPasswordByPhoneActivity getpasswordbyphoneactivity) {
        activity = getpasswordbyphoneactivity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
        default:
            break;
        case 1:
            activity.getVerifyTextView.setFocusable(false);
            activity.getVerifyTextView.setClickable(false);
            activity.getVerifyTextView
                    .setText((new StringBuilder("\u91cd\u65b0\u53d1\u9001"))
                            .append(message.obj)
                            .toString());
            break;
        case 2:
            activity.getVerifyTextView.setFocusable(true);
            activity.getVerifyTextView.setClickable(true);
            activity.getVerifyTextView.setText("\u91cd\u65b0\u83b7\u53d6");
            // Resetting scheduleTime to 60 lets the next countdown start from 60, after the task
            // has driven it below zero.
            activity.scheduleTime = 60;
            break;
        case 10086:
            String s = ValidateUtil.extractCode((String) message.obj);
            activity.verifyEditText.setText(s);
            break;
        }
    }
}
