/*
 * Timer task for the countdown: each run posts the current scheduleTime to the activity's handler,
 * then decrements it.
 */
package com.solmera.xyplatform.source.activity;

import android.os.Message;

import java.util.TimerTask;

/** 倒计时 */
final class GetPasswordByPhoneCountDownTask extends TimerTask {
    final GetPasswordByPhoneActivity activity;

    GetPasswordByPhoneCountDownTask(
            GetPasswordByPhoneActivity getpasswordbyphoneactivity) {
        activity = getpasswordbyphoneactivity;
    }

    @Override
    public final void run() {
        Message message = Message.obtain();
        message.what = 1;
        // obj takes the value before the decrement. With scheduleTime 2, the ticks post 2, 1 and
        // 0. On the tick that posts 0 the field drops to -1, so the timer is cancelled and what
        // becomes 2.
        message.obj = Integer.valueOf(activity.scheduleTime--);
        if (activity.scheduleTime < 0) {
            activity.timer.cancel();
            message.what = 2;
        }
        activity.handler.sendMessage(message);
    }
}
