/*
 * Timer tick that decrements RegisterActivity's scheduleTime and sends the count to the activity's
 * handler.
 */
package com.solmera.xyplatform.source.activity;

import android.os.Message;

import java.util.TimerTask;

final class RegisterCountdownTask extends TimerTask {
    final RegisterActivity activity;

    RegisterCountdownTask(RegisterActivity registeractivity) {
        activity = registeractivity;
    }

    @Override
    public final void run() {
        android.os.Message message = Message.obtain();
        message.what = 1;
        // obj carries the value before the decrement. Once the count drops below 0, the timer is
        // cancelled and the message becomes what 2.
        message.obj = Integer.valueOf(activity.scheduleTime--);
        if (activity.scheduleTime < 0) {
            activity.timer.cancel();
            message.what = 2;
        }
        activity.handler.sendMessage(message);
    }
}
