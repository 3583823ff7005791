/*
 * Confirm-dialog action that sends the pay order request. It holds the amount, pay type, channel,
 * currency and prepay id given at construction. On confirm it adds the logged-in uid, app key, SDK
 * version, app name and device id, then calls requestPayOrder, with the reply going to the
 * activity's getPayOrderResponseHandler.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.app.SdkConfig;
import com.solmera.xyplatform.source.app.DataCenter;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.http.HttpRequestService;
import com.solmera.xyplatform.source.util.PackageUtils;
import com.solmera.xyplatform.source.widget.ConfirmListener;

final class PayRequestTask implements ConfirmListener {
    final RechargeActivity activity;
    /**
     * All values are fixed when the dialog is built, so edits on the screen after that do not
     * reach this request.
     */
    private final float amount;
    private final int payType;
    private final String payChannel;

    private final String currencyType;
    private final String payName;
    private final String currencyAmount;
    private final String prepayid;

    PayRequestTask(RechargeActivity activity, float amount, int payType, String payChannel, String currencyType, String payName, String currencyAmount, String prepayid) {
        this.activity = activity;
        this.amount = amount;
        this.payType = payType;
        this.payChannel = payChannel;

        this.currencyType = currencyType;
        this.payName = payName;
        this.currencyAmount = currencyAmount;
        this.prepayid = prepayid;
    }

    @Override
    public final void onConfirm() {
        // 获取订单
        HttpRequestService httpService = this.activity.httpRequestService;
        String xyUid = XYSDKGames.getXYUid();
        String appKey = SdkConfig.appKey;
        String appVersion = SdkConfig.sdkVersion;
        // Float.toString gives the decimal form, so an amount of 6 is sent as "6.0".
        String amountString = Float.toString(this.amount);
        String appName = PackageUtils.getAppName(this.activity);
        // The returned instance is not used; the device id comes from the static getPhoneInfo.
        DataCenter.getInstance();
        String did = DataCenter.getPhoneInfo().getDid();

        httpService.requestPayOrder("https://pay.vendor.example/chongzhi.php", xyUid, appKey, amountString, appName, this.payType, did, this.payChannel, appVersion, this.currencyType, this.payName, this.currencyAmount, this.prepayid, this.activity.getPayOrderResponseHandler);
    }
}
