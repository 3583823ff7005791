/*
 * Handles the send-code response for the phone screen. On ret 0 it shows CODE_SENT and starts a
 * Timer on the helper that ticks every second. Each tick posts a countdown message to the helper's
 * handler, which updates the resend button. Failures are left to the parent listener.
 */
package com.solmera.xyplatform.source.widget;

import android.content.Context;
import android.os.Message;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.bean.FindPasswordBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.volley.error.VolleyError;
import com.volley.http.listener.ProgressJsonHttpListener;

import java.util.Timer;
import java.util.TimerTask;

final class SendSmsCodeListener extends ProgressJsonHttpListener<FindPasswordBean> {

    private final AccountBindHelper helper;
    private final XYBaseActivity activity;

    SendSmsCodeListener(AccountBindHelper helper, Context context, final XYBaseActivity activity) {
        super(context);
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public void onFailure(VolleyError error, Throwable e, ResponseBean bean) {
        super.onFailure(error, e, bean);
    }

    @Override
    protected void onSuccess(FindPasswordBean response) {
        FindPasswordBean bean = (FindPasswordBean) response;
        if (null != bean && bean.getRet() == 0) {
            activity.showShortText(AppStrings.CODE_SENT);
            // A new Timer is created on each successful send and stored on the helper, replacing
            // any earlier reference.
            helper.timer = new Timer();
            helper.timer.schedule(new TimerTask() {
                public void run() {
                    Message message = Message.obtain();
                    message.what = 1;
                    // obj gets the value before the decrement, but the handler reads
                    // helper.countdown itself. Starting from 60 with the first tick at delay 0, 60
                    // ticks post what 1 as the value falls to 0. The 61st tick takes it to -1,
                    // cancels the timer and posts what 2, about 60 seconds after the send.
                    message.obj = helper.countdown--;
                    if (helper.countdown < 0) {
                        helper.timer.cancel();
                        message.what = 2;
                    }
                    helper.handler.sendMessage(message);
                }
            }, 0, 1000);
        }
    }

}
