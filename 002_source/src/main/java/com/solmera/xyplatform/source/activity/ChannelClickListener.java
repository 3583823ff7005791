/*
 * Handles a tap on a pay channel in the recharge grid. It marks the channel as selected and stores
 * it and its pay-channel string on the activity. It then either shows the coupon list with a
 * notice and a starting index, or clears the coupon selection.
 */
package com.solmera.xyplatform.source.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.PayChannelBean;
import com.solmera.xyplatform.source.util.PayHelper;

final class ChannelClickListener implements OnItemClickListener {
    final RechargeActivity activity;

    ChannelClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.adapter.setSelectedPosition(position);

        this.activity.currentChannel = (PayChannelBean) this.activity.adapter.getItems().get(position);
        this.activity.currentPayWayString = this.activity.currentChannel.getPaychannel();

        // Stays 0 for platform-coin recharge and for every channel other than mgbpay, 19pay and
        // sftpay. Otherwise PayHelper.calculateAmount derives it from the channel's amount list
        // and the pay bean's amount.
        int index = 0;

        if (!this.activity.isRechargePlatb) {
            if (this.activity.currentPayWayString.equals("mgbpay")
                    || this.activity.currentPayWayString.equals("19pay")
                    || this.activity.currentPayWayString.equals("sftpay")) {
                // 网关限额充值渠道
                index = PayHelper.calculateAmount(this.activity.currentChannel.getAmount(), XYSDKGames.getXysdkPayBean().getAmount());
            }
        }

        // mgbpay gets the recharge limit notice, while 19pay and sftpay get the amount match
        // notice. Both pass the same index to showCouponList, and any other channel only resets
        // the coupon selection.
        if (this.activity.currentPayWayString.equals("mgbpay")) {
            this.activity.currentView.showCouponList(this.activity.currentChannel.getAmount(), AppConstants.rechargeLimitNotice, index, this.activity.currentChannel.getPaychannel());

        } else if (this.activity.currentPayWayString.equals("19pay") || this.activity.currentPayWayString.equals("sftpay")) {
            // 网关限额充值渠道
            this.activity.currentView.showCouponList(this.activity.currentChannel.getAmount(), AppConstants.rechargeAmountMatchNotice, index, this.activity.currentChannel.getPaychannel());

        } else {
            this.activity.currentView.resetCouponSelection();
        }
    }
}
