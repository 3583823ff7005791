/*
 * Timer tick for the verify-code resend countdown: each run posts the current count to the
 * activity's handler as a message.
 */
package com.solmera.xyplatform.source.activity;

import android.os.Message;

import java.util.TimerTask;

final class ChangePhoneCountdownTask extends TimerTask {
    final RechangePhoneActivity activity;

    ChangePhoneCountdownTask(RechangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Message message = Message.obtain();
        message.what = 1;
        // This is a post-decrement, so the message carries the value from before the decrement.
        // With scheduleTime 0 it sends 0, the field drops to -1, and the timer is cancelled and
        // what becomes 2.
        message.obj = Integer.valueOf(this.activity.scheduleTime--);
        if (this.activity.scheduleTime < 0) {
            this.activity.timer.cancel();
            message.what = 2;
        }
        this.activity.handler.sendMessage(message);
    }
}
