/*
 * Closes the edit-account screen when the user confirms: onConfirm finishes the Android activity
 * held in the owning EditAccountActivity's mActivity field.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.widget.ConfirmListener;

/** 关闭监听 */
final class EditAccountCloseListener implements ConfirmListener {
    final EditAccountActivity activity;

    EditAccountCloseListener(EditAccountActivity editaccountactivity) {
        activity = editaccountactivity;
    }

    @Override
    public final void onConfirm() {
        activity.mActivity.finish();
    }
}
