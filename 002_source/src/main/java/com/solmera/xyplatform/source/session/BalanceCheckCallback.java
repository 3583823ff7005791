/*
 * Handles the reply to the account-info request sent by PayManager.queryBalanceAndPay and chooses
 * which confirmation dialog the player sees. Every path first dismisses the shared loading dialog.
 * Transport errors, error replies, a non-zero ret or missing data all end in the pay-fail callback
 * with the same message. On success it caches the account info in AccountManager and compares the
 * platb balance with the order amount. It then hands the dialog a PayConfirmListener carrying that
 * comparison, so the next step is either paying from the balance or recharging.
 */
package com.solmera.xyplatform.source.session;

import android.content.Context;

import com.solmera.xyplatform.source.app.AccountManager;
import com.solmera.xyplatform.source.app.XYGameSDKStatusCode;
import com.solmera.xyplatform.source.bean.AccountInfoBean;
import com.solmera.xyplatform.source.bean.AccountInfoResponseBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.bean.XYSDKPayBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.interfaces.XYSDKCallBackListener;
import com.solmera.xyplatform.source.util.DialogHelper;

import org.apache.http.Header;

import java.math.BigDecimal;
import java.math.RoundingMode;

final class BalanceCheckCallback extends JsonResponseHandler {
    private final XYSDKPayBean bean;
    private final Context context;
    private final XYSDKCallBackListener listener;

    BalanceCheckCallback(Class jsonClass, XYSDKPayBean bean, Context context, XYSDKCallBackListener listener) {
        super(jsonClass);
        this.bean = bean;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onError(ResponseBean res) {
        PayManager.getInstance().dismissLoading();
        this.listener.callback(XYGameSDKStatusCode.PAY_FAIL_CODE, "获取账号XY币错误");
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String body, Throwable e) {
        PayManager.getInstance().dismissLoading();
        this.listener.callback(XYGameSDKStatusCode.PAY_FAIL_CODE, "获取账号XY币错误");
    }

    @Override
    public final void onSuccess(Object object) {
        AccountInfoResponseBean bean = (AccountInfoResponseBean)object;
        PayManager.getInstance().dismissLoading();
        // If ret is non-zero or data is missing, the listener gets an error callback.
        if (bean != null	&& bean.getRet() == 0) {
            if (bean.getData() != null){
                AccountInfoBean info = bean.getData();
                AccountManager.getInstance().setAccountInfo(info);
                float balanceXYB = info.getPlatb();
                String amount = this.bean.getAmount();
                // The amount string must parse as a float, because Float.valueOf throws
                // NumberFormatException otherwise.
                float payXYB = Float.valueOf(amount);
                String showTxt = "您当前账户余额为"+balanceXYB+"XY币";
                String confirmTxt = null;
                // A balance equal to the price counts as sufficient, so an exact balance pays
                // directly without recharging.
                boolean sufficient = balanceXYB >= payXYB;
                if(sufficient) {
                    confirmTxt = "是否花费"+amount+"XY币进行购买？";
                }else{
                    // The shortfall is computed with BigDecimal values built from the float
                    // strings and rounded up to two decimals; for example, price 10.0 and balance
                    // 3.333 give 6.667, which is shown as 6.67.
                    float moreXYB = new BigDecimal(Float.toString(payXYB)).subtract(new BigDecimal(Float.toString(balanceXYB)))
                            .setScale(2, RoundingMode.CEILING).floatValue();
                    confirmTxt = "还需要"+moreXYB+"XY币，是否进行充值购买？";
                }
                // The sufficient flag tells the listener whether confirming pays from the balance
                // or opens the recharge screen.
                DialogHelper.showContentDialog(this.context, showTxt, confirmTxt,
                        new PayConfirmListener(sufficient, this.context, this.bean, this.listener));
            } else {
                this.listener.callback(XYGameSDKStatusCode.PAY_FAIL_CODE, "获取账号XY币错误");
            }
        } else {
            this.listener.callback(XYGameSDKStatusCode.PAY_FAIL_CODE, "获取账号XY币错误");
        }
    }

}
