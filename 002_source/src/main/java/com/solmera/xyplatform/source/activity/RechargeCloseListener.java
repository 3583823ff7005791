package com.solmera.xyplatform.source.activity;

import android.view.View;

import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.widget.factory.LogoutListener;

/**
 * Called when the recharge screen asks to close: the title bar's close button, and its return
 * button, which the game-coin mode leaves as the only one.
 */
final class RechargeCloseListener implements LogoutListener, View.OnClickListener {
    final RechargeActivity activity;

    RechargeCloseListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLogout() {
        // 非平台币充值时通知充值关闭
        if (XYSDKGames.getXyCallbackController().getCloseRechargeListener() != null && this.activity.isRechargePlatb == false) {
            XYSDKGames.getXyCallbackController().getCloseRechargeListener().closeRecharge();
        }
    }

    @Override
    public final void onClick(View view) {
        // 返回键：通知充值关闭，再关闭充值页
        onLogout();
        this.activity.finish();
    }
}
