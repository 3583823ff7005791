/*
 * Reacts to the recharge screen's amount list and confirm button. Picking an item shows that entry
 * of the current channel's amount list on the view. Confirming builds the order request from the
 * pay bean, the chosen channel, the game id and the coupon and second inputs on the view.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.app.SdkConfig;
import com.solmera.xyplatform.source.app.AccountManager;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.widget.layout.ConfirmCallback;

final class RechargeActionListener implements ConfirmCallback {
    final RechargeActivity activity;

    RechargeActionListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int index) {
        this.activity.currentView.updateAmount((String) this.activity.currentChannel.getAmount().get(index));
    }

    @Override
    public final void onConfirm() {
        // 生成订单
        if (XYSDKGames.getXysdkPayBean() != null) {
            // 如果没有支付方式，给出提示
            if (this.activity.currentChannel != null) {
                // 增加对限额支付处理
                String amoutString = null;
                if (this.activity.currentPayWayString.equals("mgbpay")
                        || this.activity.currentPayWayString.equals("19pay")
                        || this.activity.currentPayWayString.equals("sftpay")) { // 网关限额充值渠道
                    // For the three gateway limit channels the amount is read from the channel's
                    // amount list at AccountManager.requestCount, not at the picked item. For all
                    // other channels it stays null.
                    amoutString = (String) this.activity.currentChannel.getAmount().get(AccountManager.requestCount);
                }
                // 提取支付参数
                this.activity.getRechargeOrder(XYSDKGames.getXysdkPayBean().getAppName(),
                        this.activity.currentChannel.getPaychannel(),
                        SdkConfig.gameId,
                        XYSDKGames.getXysdkPayBean().getAmount(),
                        this.activity.currentView.getCouponCode(),
                        this.activity.currentView.getSecondaryInput(), amoutString);
            } else {
                this.activity.showShortText("请选择具体的支付方式");
            }
        }
    }
}
