/*
 * Handles the server's reply to a recharge order request and sends the user on to payment. Every
 * reply first closes the progress dialog. A valid order is reported as a recharge event and packed
 * into a bundle with title, pay URL, order id and the platform-coin flag. An order with a URL
 * opens the MO9 page or a web pay page, delayed for sftpay and 19pay; an order without one starts
 * the alipay or unionpay client. Invalid replies show the server error or the network message.
 */
package com.solmera.xyplatform.source.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.app.DataCenter;
import com.solmera.xyplatform.source.bean.OrderBean;
import com.solmera.xyplatform.source.bean.OrderResponseBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.bean.StatisticsLabelEnum;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.PayHelper;
import com.solmera.xyplatform.source.util.DebugLog;
import com.solmera.xyplatform.source.util.UiUtils;

import org.apache.http.Header;

final class RechargeOrderCallback extends JsonResponseHandler {
    final RechargeActivity activity;

    RechargeOrderCallback(RechargeActivity activity, Class class1) {
        super(class1);
        this.activity = activity;
    }

    @Override
    public final void onFailure(int statusCode, Header[] header, String responseBody, Throwable error) {
        this.activity.showShortText(AppConstants.networkErrorMessage);
        this.activity.closeDialog();
    }

    @Override
    public final void onError(ResponseBean response) {
        this.activity.showShortText("获取订单出错：" + response.getError());
        this.activity.closeDialog();
    }

    @Override
    public final void onSuccess(Object obj) {
        OrderResponseBean orderResponseBean = (OrderResponseBean) obj;
        this.activity.closeDialog();
        // Needs ret 0 and a data object; a ret of 0 with null data falls to the else branch and
        // shows the bean's error text.
        if (orderResponseBean != null && orderResponseBean.getRet() == 0 && orderResponseBean.getData() != null) {
            // 事件(EVENT):点击“充值”
            DataCenter.getInstance().reportStatistics(
                    StatisticsLabelEnum.EVENT_RECHARGE_ACTION);
            OrderBean orderBean = orderResponseBean.getData();
            //打开支付页面
            Bundle bundle = new Bundle();
            bundle.putString("title", this.activity.currentChannel.getName());
            //支付网关拼接回来的地址
            bundle.putString("htmlString", orderBean.getUrl());
            bundle.putString("orderid", orderBean.getOrderid());
            //是否为平台币充值
            bundle.putBoolean("isRechargePlatb", this.activity.isRechargePlatb);

            // H5支付网关
            if (!TextUtils.isEmpty(orderBean.getUrl())) {
                // mo9pay is matched ignoring case, while sftpay and 19pay are matched exactly on
                // the channel's own pay-channel string.
                if (this.activity.currentPayWayString.equalsIgnoreCase("mo9pay")) {
                    // MO9专用处理
                    UiUtils.startActivityFinish(this.activity.mActivity, MO9PayActivity.class, bundle, false);

                } else if (this.activity.currentChannel.getPaychannel().equals("sftpay") || this.activity.currentChannel.getPaychannel().equals("19pay")) {
                    // 显示等待框，延迟后再打开webview支付页面
                    this.activity.showDialog();
                    // A no-argument Handler binds to the Looper of the thread running this
                    // callback. The posted task closes the dialog opened just above.
                    Handler handler = new Handler();
                    handler.postDelayed(new DelayedWebPayTask(this, bundle), RechargeActivity.WEB_PAY_DELAY);

                } else {
                    // 调用webview；
                    UiUtils.startActivityFinish(this.activity.mActivity, WebPayActivity.class, bundle, false);
                }

                // Returning keeps an order with a URL from also starting a client pay flow below.
                return;
            }

            // 客户端调起支付
            if (this.activity.currentPayWayString.equalsIgnoreCase("alipay")) {
                this.activity.current_orderID = orderResponseBean.getData().getOrderid();
                PayHelper.startAlipay(this.activity.mActivity, this.activity.current_orderID, this.activity.inputAmount, this.activity.isRechargePlatb);

            } else if (this.activity.currentPayWayString.equalsIgnoreCase("unionpay")) {
                this.activity.current_orderID = orderResponseBean.getData().getOrderid();
                DebugLog.error("uppay = " + this.activity.current_orderID);
                this.activity.unionPay(orderResponseBean.getData().getTn());
            }
        } else {
            // 获取订单错误消息
            this.activity.showShortText(orderResponseBean != null ? orderResponseBean.getError() : AppConstants.networkErrorMessage);
        }
    }
}
