/*
 * Closes the find-password flow when the user confirms: onConfirm calls
 * XYSDKGames.getXyActivityManager and then pops the top entry of ActivityStack, rather than
 * finishing the activity directly.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.app.ActivityStack;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.widget.ConfirmListener;

/** 关闭监听 */
final class FindPasswordCloseListener implements ConfirmListener {
    final FindPasswordActivity activity;

    FindPasswordCloseListener(FindPasswordActivity findpasswordactivity) {
        activity = findpasswordactivity;
    }

    @Override
    public final void onConfirm() {
        XYSDKGames.getXyActivityManager();
        ActivityStack.pop();
    }
}
