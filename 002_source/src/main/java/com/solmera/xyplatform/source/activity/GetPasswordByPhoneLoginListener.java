/*
 * Returns from phone recovery to the login screen on confirm. It starts XYLoginActivity from the
 * activity's mActivity with no extras through UiUtils.startActivityFinish, with its flag argument
 * set to true.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.ConfirmListener;

/** 返回登录监听 */
final class GetPasswordByPhoneLoginListener implements ConfirmListener {
    final GetPasswordByPhoneActivity activity;

    GetPasswordByPhoneLoginListener(
            GetPasswordByPhoneActivity getpasswordbyphoneactivity) {
        activity = getpasswordbyphoneactivity;
    }

    @Override
    public final void onConfirm() {
        UiUtils.startActivityFinish(activity.mActivity, XYLoginActivity.class, null,
                true);
    }

}
