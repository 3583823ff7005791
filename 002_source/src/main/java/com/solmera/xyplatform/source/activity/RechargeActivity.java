/*
 * Runs the payment screen for either a game-item purchase or a top-up of the platform balance,
 * chosen by the "isRechargePlatb" extra. initView builds a PayConfirmLayout once and fills the
 * amount field, and setData fetches the pay channels available for that amount. getRechargeOrder
 * checks the amount and then sends an item order or a balance top-up order, or shows a dialog when
 * the balance check fails. Replies go to callback objects built once as fields. A UnionPay payment
 * started by unionPay reports back through onActivityResult, which closes the screen on success
 * and passes the outcome of item purchases to the game's second callback listener.
 */
package com.solmera.xyplatform.source.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.solmera.xyplatform.source.adapter.PayChannelAdapter;
import com.solmera.xyplatform.source.app.AccountManager;
import com.solmera.xyplatform.source.app.SdkConfig;
import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.app.DataCenter;
import com.solmera.xyplatform.source.app.ActivityStack;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.app.XYGameSDKStatusCode;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.OrderResponseBean;
import com.solmera.xyplatform.source.bean.PayChannelBean;
import com.solmera.xyplatform.source.bean.PayChannelsResponseBean;
import com.solmera.xyplatform.source.bean.StatisticsLabelEnum;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.PayHelper;
import com.solmera.xyplatform.source.util.PackageUtils;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.widget.CommonDialog;
import com.solmera.xyplatform.source.widget.from.MyGridView;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.layout.PayConfirmLayout;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;

public class RechargeActivity extends XYBaseActivity {

    /**
     * Platform balance read once in setData and handed to PayHelper.isAmountEnough together with
     * the order amount.
     */
    private float pocketAmount;

    private LinearLayout linearLayout;
    PayConfirmLayout currentView;
    MyGridView myGridView;

    /**
     * Amount input taken from currentView; it is assigned in initView before setOriginAmount
     * writes into it.
     */
    private EditText amountEditText;

    /**
     * Account name read in setData and sent as the account in item orders.
     */
    private String XYCurrentAccount;

    static final int WEB_PAY_DELAY = 10000;

    String currentPayWayString;
    PayChannelAdapter adapter;

    /**
     * Amount parsed in getRechargeOrder, either from the selected channel or from the input field;
     * it stays 0 until a parse succeeds.
     */
    float inputAmount = 0;

    /**
     * Selected pay channel; getRechargeOrder reads its amount list and passes it to
     * PayHelper.isAmountEnough.
     */
    PayChannelBean currentChannel;

    private JsonResponseHandler<PayChannelsResponseBean> requestGetPayChannelsResponseHandler = new PayChannelsCallback(this, PayChannelsResponseBean.class);

    /**
     * Upper limit for a typed amount: getRechargeOrder rejects anything above 10,000,000 but
     * accepts exactly 10,000,000.
     */
    private static final int MAX_AMOUNT = 10000000;

    /**
     * Order id added to the success message and sent with PAY_SUCCESS_CODE in onActivityResult.
     */
    String current_orderID;

    /**
     * true 为充值PLATB，false为 充值游戏币
     */
    boolean isRechargePlatb;

    @Override
    public void loadXml() {
    }

    @Override
    public void getIntentData(Bundle savedInstanceState) {
        Bundle bundle;
        if ((bundle = getIntent().getExtras()) != null){
            // Defaults to false, so a missing bundle or key means an item purchase.
            isRechargePlatb = bundle.getBoolean("isRechargePlatb", false);
        }
    }

    @Override
    public void init() {
        initView(getResources().getConfiguration().orientation);
        if (!isRechargePlatb){
            //普通充值模式，隐藏title右边的按钮
            currentView.getTitleView().getCloseButton().setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
         // Unlike the record screens, rotation here only changes the layout mode and grid columns;
         // the view built in init is kept as it is.
         asyncUI(getResources().getConfiguration().orientation);
    }

    private void initView(int orientation){
        LayoutParams params = LayoutParamsFactory.createParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Shows the account name and falls back to the uid when the name is empty.
        String cardName = XYSDKGames.getXYAccount();
        if (StringUtils.isEmpty(cardName)){
            cardName = XYSDKGames.getXYUid();
        }
        if (orientation == Configuration.ORIENTATION_LANDSCAPE){
            if (linearLayout == null){
                linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                currentView = new PayConfirmLayout(this,
                                                                     cardName,
                                                                     XYSDKGames.getXysdkPayBean().getAmount(),
                                                                     String.valueOf(AccountManager.getInstance().getAccountInfo().getPlatb()));
                linearLayout.addView(currentView);
                linearLayout.setLayoutParams(params);
                myGridView = currentView.getGridView();
            }
        }
        else if (orientation == Configuration.ORIENTATION_PORTRAIT){
            if (linearLayout == null){
                linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                currentView = new PayConfirmLayout(this,
                                                                     cardName,
                                                                     XYSDKGames.getXysdkPayBean().getAmount(),
                Float.valueOf(AccountManager.getInstance().getAccountInfo().getPlatb()).toString());
                linearLayout.addView(currentView);
                linearLayout.setLayoutParams(params);
                myGridView = currentView.getGridView();
            }
        }
        // Must be assigned before setOriginAmount, which writes into this field.
        amountEditText = currentView.getAmountInput();
        setOriginAmount(null, XYSDKGames.getXysdkPayBean().getAmount());
        // Runs after myGridView is set, because asyncUI changes its column count.
        asyncUI(getResources().getConfiguration().orientation);
        // A top-up hides the extra pay-method section and always starts from 10, overwriting the
        // pay bean amount written just above.
        if (isRechargePlatb){
            currentView.hidePayMethodExtra();
            setOriginAmount(null, "10");
        }
        setContentView(linearLayout);
    }

    /**
     * Landscape shows 4 grid columns and portrait 3; other orientation values change nothing.
     */
    private void asyncUI(int orientation){
        if (orientation == Configuration.ORIENTATION_LANDSCAPE){
            currentView.applyLayoutMode(true);
            myGridView.setNumColumns(4);
        }
        else if (orientation == Configuration.ORIENTATION_PORTRAIT){
            currentView.applyLayoutMode(false);
            myGridView.setNumColumns(3);
        }
    }

    @Override
    public void setListener() {
        currentView.setConfirmCallback(new RechargeActionListener(this));
        // The title's logout action and its return button both close through the same listener
        // type.
        currentView.getTitleView().setLogoutListener(new RechargeCloseListener(this));
        currentView.getTitleView().getReturnButton().setOnClickListener(new RechargeCloseListener(this));
        myGridView.setOnItemClickListener(new ChannelClickListener(this));
    }

    @Override
    public void setData() {
        DataCenter.getInstance().reportStatistics(StatisticsLabelEnum.EVENT_RECHARGE);
        // Balance and account are read only here, so later changes in AccountManager do not reach
        // pocketAmount while this screen lives.
        this.pocketAmount = AccountManager.getInstance().getAccountInfo().getPlatb();
        this.XYCurrentAccount = XYSDKGames.getXYAccount();
        if (isRechargePlatb){
            // The channel list is requested for 10 on a top-up and for the pay bean amount
            // otherwise, matching the starting amount set in initView.
            requestGetPayChannels(SdkConfig.channelKey, "10", SdkConfig.appKey);
        }
        else {
            requestGetPayChannels(SdkConfig.channelKey, XYSDKGames.getXysdkPayBean().getAmount(), SdkConfig.appKey);
        }
    }

    private void requestGetPayChannels(String channelID, String amount, String secret) {
        showDialog();
        // The app key is passed as the secret argument, and the reply goes to PayChannelsCallback.
        httpRequestService.requestPayChannels("https://pay.sdkhost.example/channels.php",
                channelID,
                amount,
                secret,
                "andsdk",
                requestGetPayChannelsResponseHandler);
    }

    /**
     * Shared by item orders and top-up orders, so both replies go to RechargeOrderCallback.
     */
    JsonResponseHandler<OrderResponseBean> getPayOrderResponseHandler =
            new RechargeOrderCallback(this, OrderResponseBean.class);

    /**
     * type selects the channel; sandboxFlag is passed to PayHelper.isAmountEnough and to the item
     * order, and amount is only sent with item orders.
     */
    final void getRechargeOrder(String amount, String type, String prepayid, String sandboxFlag, String currencyType, String payName, String currencyAmount){
        // isOnLine is the opposite of SdkConfig.isDebugPay and is sent as 1 (online) or 0.
        boolean isOnLine = (SdkConfig.isDebugPay ? false : true);

        // For these three channel types the amount comes from the channel's amount list at index
        // AccountManager.requestCount rather than from the input field.
        if (type.equals("sftpay") || type.equals("19pay") || type.equals("mgbpay")){
            try {
                inputAmount = Float.parseFloat(currentChannel.getAmount().get(AccountManager.requestCount));
            }
            catch (NumberFormatException e){
                // On a bad value only the stack trace is printed and inputAmount keeps its
                // previous value, then the order continues.
                e.printStackTrace();
            }
        }
        else {
            // An empty field shows a message and returns before any request.
            if (TextUtils.isEmpty(amountEditText.getText().toString())) {
                showLongText("\u8bf7\u8f93\u5165\u5145\u503c\u91d1\u989d");
                return;
            }
            else {
                try {
                    inputAmount = Float.parseFloat(amountEditText.getText().toString());
                }
                catch (NumberFormatException e){
                    e.printStackTrace();
                    showShortText("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u91d1\u989d");
                    return;
                }
                // Zero or anything above MAX_AMOUNT is rejected, e.g. "0" and "20000000" stop
                // here, while "25.5" gives 25.5 and continues.
                if (inputAmount == 0 || inputAmount > MAX_AMOUNT){
                    showShortText("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u91d1\u989d");
                    return;
                }
            }
        }

        // Item purchases are checked against the balance first; a top-up skips the check and sends
        // inputAmount with two decimals, e.g. 25.5 as "25.50" and 0.5 as "0.50".
        if (!isRechargePlatb){
            //普通充值前多一次余额验证
            if (PayHelper.isAmountEnough(currentChannel, type, sandboxFlag, pocketAmount, inputAmount)){
                // The dialog is shown before the request, and the timestamp is sent in whole
                // seconds, e.g. 12345 ms becomes 12.
                showDialog();
                httpRequestService.requestItemOrder("https://pay.sdkhost.example/pay.php",
                                                  XYSDKGames.getXYUid(),
                                                  SdkConfig.appKey,
                                                  XYCurrentAccount,
                                                  sandboxFlag,
                                                  amount,
                                                  XYSDKGames.getXysdkPayBean().getExtra(),
                                                  (isOnLine ? 1:0),
                                                  DataCenter.getInstance().getPhoneInfo().getDid(),
                                                  type,
                                                  "sdkhost",
                                                  String.valueOf(inputAmount),
                                                  prepayid,
                                                  XYSDKGames.getXysdkPayBean().getServerID(),
                                                  SdkConfig.sdkVersion,
                                                  String.valueOf(System.currentTimeMillis()/1000),
                                                  currencyType,
                                                  payName,
                                                  currencyAmount,
                                                  getPayOrderResponseHandler);
            }
            else {
                // When the balance is short, a dialog is shown; its listener PayRequestTask
                // carries the required amount, the online flag (1 or 0), the channel type,
                // currency details and prepay id.
                float required = inputAmount;
                int sandFlag = (isOnLine ? 1:0);
                CommonDialog mDialog = new CommonDialog(mActivity,
                                                                     AppConstants.insufficientAmountHelp,
                                                                     "",
                                                                     false);
                mDialog.setTitleText(AppConstants.insufficientAmountMessage);
                mDialog.getTitleView().setTextSize(AppConstants.largeTextSize);
                mDialog.setCancelable(true);
                mDialog.setListener(new PayRequestTask(this,
                                                      required,
                                                      sandFlag,
                                                      type,
                                                      currencyType,
                                                      payName,
                                                      currencyAmount,
                                                      prepayid));

                mDialog.show();
            }
        }
        else {
            //充值platb
          httpRequestService.requestRechargeOrder("https://pay.sdkhost.example/chongzhi.php",
            XYSDKGames.getXYUid(),
            SdkConfig.appKey,
            new DecimalFormat("##0.00").format(inputAmount),
            PackageUtils.getAppName(this),
            (isOnLine ? 1:0),
            DataCenter.getInstance().getPhoneInfo().getDid(),
            type,
            SdkConfig.sdkVersion,
            currencyType,
            payName,
            currencyAmount,
            prepayid,
            getPayOrderResponseHandler);
        }

    }


    /**
     * Hands the transaction number tn to the UnionPay plugin; its result comes back in
     * onActivityResult.
     */
    final void unionPay(String tn) {
        UPPayAssistEx.startPayByJAR(mActivity, PayActivity.class, null, null, tn, "00");
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        final Activity activity = mActivity;
        final boolean isPlaybCharge = isRechargePlatb;

        // requestCode and resultCode are not checked: any result with data is read as a pay
        // result, and a null Intent is ignored.
        if (data != null) {
            String resultString = "";
            String str = data.getExtras().getString("pay_result");
            // The "pay_result" value is compared ignoring case.
            if (str.equalsIgnoreCase("success")) {
                /**
                 * 支付成功
                 */
                resultString = AppConstants.paymentSuccessLabel + ":" + current_orderID;
                // On success this instance and every RechargeActivity on the activity stack are
                // finished, and the account info is refreshed.
                activity.finish();
                XYSDKGames.getXyActivityManager();
                ActivityStack.finishActivity(RechargeActivity.class);
                AccountManager.getInstance().refreshAccountInfo();
                // Only item purchases are reported to the game; for a top-up only the result
                // dialog is shown.
                if (XYSDKGames.getXyCallbackController().getSecondCallBackListener() != null && !isPlaybCharge)
                    XYSDKGames.getXyCallbackController().getSecondCallBackListener().callback(XYGameSDKStatusCode.PAY_SUCCESS_CODE, current_orderID);
            } else if (str.equalsIgnoreCase("fail")) {
                /**
                 * 支付失败
                 */
                resultString = AppConstants.paymentFailedLabel;
                // Failure and cancellation both report PAY_FAIL_CODE, with the matching label as
                // the message.
                if (XYSDKGames.getXyCallbackController().getSecondCallBackListener() != null && !isPlaybCharge)
                    XYSDKGames.getXyCallbackController().getSecondCallBackListener().callback(XYGameSDKStatusCode.PAY_FAIL_CODE, resultString);
            } else if (str.equalsIgnoreCase("cancel")) {
                /**
                 * 用户取消了支付
                 */
                resultString = AppConstants.cancelPaymentLabel;
                if (XYSDKGames.getXyCallbackController().getSecondCallBackListener() != null && !isPlaybCharge)
                    XYSDKGames.getXyCallbackController().getSecondCallBackListener().callback(XYGameSDKStatusCode.PAY_FAIL_CODE, resultString);
            }

            // Shown for every non-null result; an unrecognised value gives an empty message.
            PayHelper.showDialog(activity, AppConstants.paymentResultNotice, resultString, "");
        }
    }

    /**
     * index is not used. The value is parsed as a float and shown in both the input and the amount
     * label, e.g. "10" appears as "10.0" in the field and as "10.0" plus a fixed suffix in the
     * label; a value that fails to parse shows a message and leaves both unchanged.
     */
    private void setOriginAmount(String index, String inputAmount){
        float amount;
        String amountText;
        try {
            amount = Float.parseFloat(inputAmount) / 1.0F;
            amountText = String.valueOf(amount);
        }
        catch (NumberFormatException e){
            e.printStackTrace();
            showShortText("\u8bf7\u9009\u62e9\u6b63\u786e\u7684\u521d\u59cb\u91d1\u989d");
            return;
        }
        amountEditText.setText(amountText);
        // Puts the cursor at the end of the new text.
        amountEditText.setSelection(amountEditText.getText().length());
        currentView.getAmountText().setText(amountText + "SDK\u5e01");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mActivity != null){
            mActivity = null;
        }
    }
}
