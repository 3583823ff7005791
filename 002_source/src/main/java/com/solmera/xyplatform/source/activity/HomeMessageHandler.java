/*
 * Handles messages on the Looper of the thread that created it, and for what 258 updates the
 * message count on HomeActivity's bottom bar.
 */
package com.solmera.xyplatform.source.activity;

import android.os.Handler;
import android.os.Message;

final class HomeMessageHandler extends Handler {

    HomeMessageHandler(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 258:
                // The count arrives as a String in obj; a non-numeric string is only logged and
                // leaves the count unchanged, while a non-String obj throws ClassCastException.
                String count = (String) msg.obj;
                try {
                    activity.bottomBarView.setMessageCount(Integer.parseInt(count));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    final HomeActivity activity;
}
