/*
 * A lazily created singleton that holds the HTTP requester and the single loading dialog shared by
 * the pay callbacks. queryBalanceAndPay starts the balance-then-confirm flow, in which
 * BalanceCheckCallback, PayConfirmListener and ZhifuCallback run in turn. requestOrder queries an
 * order's state through OrderInfoCallback, and startRecharge hands an order to the recharge
 * activity. The callbacks reach the dialog and requester through getInstance, so they depend on
 * this shared instance rather than on fields of their own.
 */
package com.solmera.xyplatform.source.session;

import android.app.Activity;
import android.content.Context;

import com.solmera.xyplatform.source.activity.RechargeActivity;
import com.solmera.xyplatform.source.app.SdkConfig;
import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.AccountInfoResponseBean;
import com.solmera.xyplatform.source.bean.OrderInfoResponseBean;
import com.solmera.xyplatform.source.bean.XYSDKPayBean;
import com.solmera.xyplatform.source.http.HttpRequestService;
import com.solmera.xyplatform.source.interfaces.XYSDKCallBackListener;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.LoadingDialog;

public final class PayManager {
    private static PayManager instance = null;
    /**
     * PayConfirmListener also sends requests through this field, which is why it is not private.
     */
    protected HttpRequestService requester;
    /**
     * Only one dialog is tracked: showing a new one replaces the reference, and dismissLoading
     * clears it.
     */
    protected LoadingDialog loadingDialog;

    public static boolean enabled = false;

    private PayManager(){
        Context appContext = XYSDKGames.appXYContext;
        this.requester = new HttpRequestService();
    }

    public static PayManager getInstance(){
        PayManager result;
        // Creating and reading the instance inside one lock gives concurrent first callers the
        // same instance.
        synchronized ("SYNC_KEY") {
            if(instance == null){
                instance = new PayManager();
            }
            result = instance;
        }
        return result;
    }

    /**
     * 显示加载进度框
     */
    void showLoading(Context context, String text) {
        // A null context skips the dialog and leaves any earlier dialog reference in place.
        if ( context == null) {
            return;
        }
        this.loadingDialog = new LoadingDialog(context);
        this.loadingDialog.setTitle(text);
        this.loadingDialog.setKeyLocked(false);
        this.loadingDialog.show();
    }

    public final void dismissLoading() {
        // The field is cleared only after a showing dialog is dismissed, so repeated calls from
        // the callbacks do nothing further.
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismissIfShowing();
            this.loadingDialog = null;
        }
    }

    public final void requestOrder(String order_no, XYSDKCallBackListener listener){
        // The current time in milliseconds is sent as a string with each order query.
        requester.requestOrderInfo("https://pay.sdk-platform.example/getOrder.php",
                XYSDKGames.appID, order_no, System.currentTimeMillis()+"",
                new OrderInfoCallback(OrderInfoResponseBean.class, listener));
    }

    public final void queryBalanceAndPay(final Context context, final XYSDKPayBean bean, final XYSDKCallBackListener listener){
        // BalanceCheckCallback dismisses this dialog on every outcome, including failure.
        showLoading(context, AppConstants.checkingBalanceLabel);
        requester.requestAccountInfo("https://passport.sdk-platform.example/getAccountInfo.php", SdkConfig.appId,
                XYSDKGames.getXYUid(), XYSDKGames.getXYUserToken(),
                new BalanceCheckCallback(AccountInfoResponseBean.class, bean, context, listener));
    }

    public static void startRecharge(Activity context, XYSDKPayBean pay, XYSDKCallBackListener listener){
        // The listener and order are stored globally in XYSDKGames before the activity starts,
        // rather than passed as activity extras.
        XYSDKGames.getXyCallbackController().setSecondCallBackListener(listener);
        XYSDKGames.setXysdkPayBean(pay);
        XYSDKGames.hideHoverImageView();
        UiUtils.startActivityFinish(context, RechargeActivity.class, null, false);
    }

}
