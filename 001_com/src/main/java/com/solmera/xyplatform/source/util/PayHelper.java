package com.solmera.xyplatform.source.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.solmera.xyplatform.source.activity.XYRechargeActivity;
import com.solmera.xyplatform.source.api.SdkRequests;
import com.solmera.xyplatform.source.app.AccountManager;
import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.app.XYGameSDKStatusCode;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.OrderInfoResponseBean;
import com.solmera.xyplatform.source.bean.OrderResponseBean;
import com.solmera.xyplatform.source.bean.PayChannelBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.widget.MessageDialog;
import com.volley.error.VolleyError;
import com.volley.http.listener.JsonHttpListener;

import alipaypay.AlipayPayTask;
import heepay.HeepayActivity;

import java.util.List;

/**
 * Payment helpers of the recharge screens. The native pay clients (Alipay, Heepay) get the order
 * and answer paid (9997 with the order number), cancelled or failed (9996); the result dialog shows
 * the answer, and the game's pay callback is called for a game-coin order only.
 */
public final class PayHelper {

  /**
   * Fixed-amount gateways: the amount is picked from the channel's list, and an amount is worth
   * fewer XY coins than the default 1:1.
   */
  private static final String PHONE_BILL_CHANNEL = "mgbpay";
  private static final String[] CARD_GATEWAY_CHANNELS = {"19pay", "sftpay"};

  /**
   * 支付宝支付 (game-coin order).
   */
  public static void startAlipay(Activity activity, String orderId, String amount) {
    startAlipay(activity, orderId, parseAmount(amount), false);
  }

  /**
   * 支付宝支付: the Alipay client pays the order and answers with its result status.
   */
  public static void startAlipay(Activity activity, String orderId, float amount,
      boolean isRechargePlatb) {
    String status = new AlipayPayTask().pay(orderId, amount);
    handlePayState(activity, orderId, AlipayPayTask.RESULT_SUCCESS.equals(status) ? "success"
        : AlipayPayTask.RESULT_CANCELED.equals(status) ? "cancel" : "fail", isRechargePlatb);
  }

  /**
   * Heepay orders are paid in the Heepay client, which answers through the activity's
   * onActivityResult.
   */
  public static void handleOrderResponse(OrderResponseBean response, Activity activity) {
    activity.startActivityForResult(new Intent(activity, HeepayActivity.class)
        .putExtra("orderid", response.getData().getOrderid()), 0);
  }

  /**
   * The result a payment app returns in the "pay_result" extra: success, fail or cancel.
   */
  public static void handlePayResult(Activity activity, String orderId, Intent data) {
    handlePayState(activity, orderId, data == null || data.getExtras() == null ? null
        : data.getExtras().getString("pay_result"), false);
  }

  /**
   * success, cancel or, for any other state, fail.
   */
  private static void handlePayState(Activity activity, String orderId, String state,
      boolean isRechargePlatb) {
    if ("success".equalsIgnoreCase(state)) {
      reportPaid(activity, orderId, isRechargePlatb);
    } else if ("cancel".equalsIgnoreCase(state)) {
      if (!isRechargePlatb) {
        callPayCallback(XYGameSDKStatusCode.PAY_FAIL_CODE, AppConstants.cancelPaymentLabel);
      }
      showDialog(activity, AppConstants.paymentResultNotice, AppConstants.cancelPaymentLabel, "");
    } else {
      reportUnpaid(activity, isRechargePlatb);
    }
  }

  /**
   * After the WeChat pay page: asks the server for the order's state. Shipping or delivered
   * means paid; any other state, or no answer, counts as not paid.
   */
  public static void checkWxPayResult(final XYRechargeActivity activity, final String orderId,
      String wxPayType) {
    Logger.debug("check " + wxPayType + " order " + orderId);
    if (StringUtils.isEmpty(orderId)) {
      return;
    }
    SdkRequests.getOrderInfo(orderId, String.valueOf(System.currentTimeMillis() / 1000),
        new JsonHttpListener<OrderInfoResponseBean>() {

          @Override
          protected void onSuccess(OrderInfoResponseBean response) {
            if (response != null && response.getRet() == 0 && response.getData() != null
                && (response.getData().getF_stat() == XYGameSDKStatusCode.XYPayOrderStatus_Shipping
                || response.getData().getF_stat() == XYGameSDKStatusCode.XYPayOrderStatus_Success)) {
              reportPaid(activity, orderId, false);
            } else {
              reportUnpaid(activity, false);
            }
          }

          @Override
          public void onFailure(VolleyError error, Throwable throwable, ResponseBean response) {
            reportUnpaid(activity, false);
          }
        });
  }

  /**
   * What a navigation inside a pay page means: a web address is loaded in the same page; any
   * other scheme (a payment app's link such as alipays: or weixin:) is handed to the app that
   * handles it. When no installed app handles it, the payment cannot go on and stays unpaid.
   */
  public static void handlePayUrl(String url, Activity activity, boolean isRechargePlatb,
      WebView view) {
    if (StringUtils.isEmpty(url)) {
      return;
    }
    String lower = url.toLowerCase();
    if (lower.startsWith("http://") || lower.startsWith("https://")) {
      view.loadUrl(url);
      return;
    }
    try {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
      activity.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      Logger.debug("no app for " + url);
      reportUnpaid(activity, isRechargePlatb);
    }
  }

  /**
   * A message dialog with one button; an empty button text keeps the default label.
   */
  public static void showDialog(Context context, String title, String msg, String btn) {
    final MessageDialog dialog = new MessageDialog(context, title, msg, false);
    dialog.setMessage(msg);
    if (!StringUtils.isEmpty(btn)) {
      dialog.setConfirmText(btn);
    }
    dialog.setListener(new MessageDialog.ActionListener() {

      @Override
      public void onConfirm() {
        // The dialog closes itself after this call.
      }
    });
    dialog.show();
  }

  /**
   * Index of amount in the channel's amount list, compared as numbers ("10" matches "10.00");
   * 0, the first amount, when the list does not hold it.
   */
  public static int calculateAmount(List<String> amounts, String amount) {
    if (amounts == null || amount == null) {
      return 0;
    }
    for (int i = 0; i < amounts.size(); i++) {
      String item = amounts.get(i);
      if (amount.equals(item)) {
        return i;
      }
      try {
        if (item != null && Float.parseFloat(item) == Float.parseFloat(amount)) {
          return i;
        }
      } catch (NumberFormatException e) {
        // not a number, only the text comparison applies
      }
    }
    return 0;
  }

  /**
   * Whether the recharge, counted in XY coins, together with the wallet balance pays for the
   * item priced priceText. mgbpay gives 0.5 coin per yuan, 19pay and sftpay 0.8, every other
   * channel 1.
   */
  public static boolean isAmountEnough(PayChannelBean channel, String type, String priceText,
      float pocketAmount, float inputAmount) {
    String payChannel = type;
    float rate = 1.0F;
    if (PHONE_BILL_CHANNEL.equalsIgnoreCase(payChannel)) {
      rate = 0.5F;
    } else {
      for (String name : CARD_GATEWAY_CHANNELS) {
        if (name.equalsIgnoreCase(payChannel)) {
          rate = 0.8F;
        }
      }
    }
    // Compared in cents, so 8.0 coins and 8 yuan count as equal despite float rounding.
    long coins = Math.round((inputAmount * rate + pocketAmount) * 100);
    long price = Math.round(parseAmount(priceText) * 100);
    return coins >= price;
  }

  private static float parseAmount(String amount) {
    try {
      return amount == null ? 0 : Float.parseFloat(amount.trim());
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  private static void reportPaid(Activity activity, String orderId, boolean isRechargePlatb) {
    AccountManager.getInstance().refreshAccountInfo();
    if (!isRechargePlatb) {
      callPayCallback(XYGameSDKStatusCode.PAY_SUCCESS_CODE, orderId);
    }
    showDialog(activity, AppConstants.paymentResultNotice,
        AppConstants.paymentSuccessLabel + ":" + orderId, "");
  }

  /**
   * The game is told only for a game-coin order; a wallet top-up has no game callback.
   */
  private static void reportUnpaid(Activity activity, boolean isRechargePlatb) {
    if (!isRechargePlatb) {
      callPayCallback(XYGameSDKStatusCode.PAY_FAIL_CODE, AppConstants.paymentFailedLabel);
    }
    showDialog(activity, AppConstants.paymentResultNotice, AppConstants.paymentFailedLabel, "");
  }

  private static void callPayCallback(int code, String info) {
    if (XYSDKGames.getXyCallbackController().getSecondCallBackListener() != null) {
      XYSDKGames.getXyCallbackController().getSecondCallBackListener().callback(code, info);
    }
  }
}
