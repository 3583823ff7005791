/*
 * Ends the launch screen by cancelling LaunchActivity's animation and then opening XYLoginActivity
 * with no extras, passing true to startActivityFinish.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.util.UiUtils;

final class LaunchRedirectTask implements Runnable {

    LaunchRedirectTask(LaunchActivity launchactivity) {
        activity = launchactivity;
    }

    @Override
    public final void run() {
        activity.animation.cancel();
        UiUtils.startActivityFinish(activity, XYLoginActivity.class, null, true);
    }

    final LaunchActivity activity;
}
