/*
 * Acts on the player's answer to the balance dialog built by BalanceCheckCallback. The confirmed
 * flag, fixed at construction, chooses the path. When the balance covered the price, confirming
 * shows a loading dialog and sends the pay request, whose reply ZhifuCallback handles. Otherwise,
 * confirming opens the recharge screen with a copy of the order. Cancelling on either path reports
 * the pay-cancel code to the listener.
 */
package com.solmera.xyplatform.source.session;

import android.app.Activity;
import android.content.Context;

import com.solmera.xyplatform.source.app.SdkConfig;
import com.solmera.xyplatform.source.app.DataCenter;
import com.solmera.xyplatform.source.app.XYGameSDKStatusCode;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.XYSDKPayBean;
import com.solmera.xyplatform.source.bean.ZhifuInfoResponseBean;
import com.solmera.xyplatform.source.interfaces.OnDialogCallBackListener;
import com.solmera.xyplatform.source.interfaces.XYSDKCallBackListener;

final class PayConfirmListener implements OnDialogCallBackListener {
    private final Context context;
    private final XYSDKPayBean bean;
    private final XYSDKCallBackListener listener;
    /**
     * True when the balance covers the price; it comes from BalanceCheckCallback's comparison, not
     * from the dialog itself.
     */
    private final boolean confirmed;

    PayConfirmListener(boolean isContinuePay, Context context, XYSDKPayBean bean, XYSDKCallBackListener listener) {
        this.confirmed = isContinuePay;
        this.context = context;
        this.bean = bean;
        this.listener = listener;
    }

    @Override
    public final void execute(Object userData) {
        if(confirmed){
            PayManager.getInstance().showLoading(context, "购买中……");
            // Debug-pay mode is sent as the integer flag 1, and normal mode as 0.
            boolean isExp = SdkConfig.isDebugPay;
            // The shared requester sends the user and app ids, the order fields, the device id,
            // the SDK version and the app key; ZhifuCallback dismisses the loading dialog shown
            // above on every outcome.
            PayManager.getInstance().requester.requestZhifu("https://pay.sdk-platform.example/zhifu.php", Integer.valueOf(XYSDKGames.getXYUid()),
                    Integer.valueOf(SdkConfig.appId), String.valueOf(this.bean.getServerID()),this.bean.getAmount(),
                    this.bean.getAppName(), DataCenter.getInstance().getPhoneInfo().getDid(),
                    this.bean.getExtra(), SdkConfig.sdkVersion, SdkConfig.appKey, "", isExp?1:0,
                    new ZhifuCallback(ZhifuInfoResponseBean.class, this.listener, this.bean));
        }else{
            // The context must be an Activity, since the cast throws ClassCastException otherwise;
            // the order is rebuilt with last argument 0, and results reach the listener through
            // CallbackForwarder.
            PayManager.startRecharge((Activity)this.context,
                    new XYSDKPayBean(bean.getAppName(), bean.getAppDetail(), bean.getAmount(), bean.getExtra(), 0),
                    new CallbackForwarder(this,this.listener));
        }
    }

    @Override
    public final void cancel() {
        this.listener.callback(XYGameSDKStatusCode.PAY_CANCLE_CODE, "支付取消");
    }
}
