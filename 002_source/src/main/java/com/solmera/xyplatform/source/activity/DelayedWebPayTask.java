/*
 * Deferred step of the sftpay/19pay flow in RechargeOrderCallback, run after
 * RechargeActivity.WEB_PAY_DELAY. It closes the waiting dialog shown before posting, then opens
 * WebPayActivity with the order bundle.
 */
package com.solmera.xyplatform.source.activity;

import android.os.Bundle;

import com.solmera.xyplatform.source.util.UiUtils;

final class DelayedWebPayTask implements Runnable {
    final RechargeOrderCallback parent;
    private final Bundle bundle;

    DelayedWebPayTask(RechargeOrderCallback rechargeOrderCallback, Bundle bundle2) {
        this.parent = rechargeOrderCallback;
        this.bundle = bundle2;
    }

    @Override
    public final void run() {
        // 关闭上一个AlertDialog(转圈框)；
        this.parent.activity.closeDialog();

        UiUtils.startActivityFinish(this.parent.activity.mActivity, WebPayActivity.class, this.bundle, false);
    }
}
