/*
 * Handles the reply to the pay-from-balance request sent by PayConfirmListener. Each outcome first
 * dismisses the shared loading dialog. Only a ret of 0 with a non-empty orderid counts as success;
 * everything else reports the pay-fail code. On success the listener receives the order id. The
 * cached balance is then reduced by the order amount, and a refresh of the account info is
 * started.
 */
package com.solmera.xyplatform.source.session;

import com.solmera.xyplatform.source.app.AccountManager;
import com.solmera.xyplatform.source.app.XYGameSDKStatusCode;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.bean.XYSDKPayBean;
import com.solmera.xyplatform.source.bean.ZhifuInfoResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.interfaces.XYSDKCallBackListener;
import com.solmera.xyplatform.source.util.DebugLog;
import com.solmera.xyplatform.source.util.StringUtils;

import org.apache.http.Header;

import java.math.BigDecimal;
import java.math.RoundingMode;

final class ZhifuCallback extends JsonResponseHandler {
    private final XYSDKCallBackListener listener;
    private final XYSDKPayBean bean;

    ZhifuCallback(Class jsonClass, XYSDKCallBackListener listener, XYSDKPayBean bean) {
        super(jsonClass);
        this.listener = listener;
        this.bean = bean;
    }

    @Override
    public final void onError(ResponseBean res) {
        PayManager.getInstance().dismissLoading();
        this.listener.callback(XYGameSDKStatusCode.PAY_FAIL_CODE, "XY币购买道具失败");
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String body, Throwable e) {
        PayManager.getInstance().dismissLoading();
        this.listener.callback(XYGameSDKStatusCode.PAY_FAIL_CODE, "XY币购买道具失败");
    }

    @Override
    public final void onSuccess(Object object) {
        ZhifuInfoResponseBean bean = (ZhifuInfoResponseBean) object;
        PayManager.getInstance().dismissLoading();
        // Success requires ret 0 and a non-empty orderid. Otherwise the listener gets the failure code.
        if(bean != null && bean.getRet() == 0 && bean.getData() != null
                && !StringUtils.isEmpty(bean.getData().getOrderid())){
            // The success code is paired with the order id as its message.
            this.listener.callback(XYGameSDKStatusCode.PAY_SUCCESS_CODE, bean.getData().getOrderid());
            // This uses the account info cached by BalanceCheckCallback and deducts the price
            // locally before refreshing.
            float bal = AccountManager.getInstance().getAccountInfo().getPlatb();
            float payXYB = Float.valueOf(this.bean.getAmount());
            // The subtraction uses BigDecimal values built from the float strings, and the result
            // is rounded down to two decimals so it never rounds above the exact difference; for
            // example, 20.0 minus 6.666 gives 13.334, which is stored as 13.33.
            BigDecimal left = new BigDecimal(Float.toString(bal)).subtract(new BigDecimal(Float.toString(payXYB)));
            bal = left.setScale(2, RoundingMode.FLOOR).floatValue();
            DebugLog.error("余额显示", bal+"");
            // The deducted value is written before refreshAccountInfo is called, so the cached
            // info already shows the deduction when the refresh starts.
            AccountManager.getInstance().getAccountInfo().setPlatb(bal);
            AccountManager.getInstance().refreshAccountInfo();
        } else {
            this.listener.callback(XYGameSDKStatusCode.PAY_FAIL_CODE, "XY币购买道具失败");
        }
    }

}
