package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.widget.factory.LogoutListener;

/**
 * Called when the recharge screen asks to close.
 */
final class RechargeCloseListener implements LogoutListener {
    final RechargeActivity activity;

    RechargeCloseListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCloseRequested() {
        // 非平台币充值时通知充值关闭
        if (XYSDKGames.getXyCallbackController().getRechargeCallback() != null && this.activity.isRechargePlatb == false) {
            XYSDKGames.getXyCallbackController().getRechargeCallback().closeRecharge();
        }
    }
}
