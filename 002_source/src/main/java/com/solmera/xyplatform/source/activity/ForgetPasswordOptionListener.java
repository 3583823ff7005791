/*
 * Reacts to the recovery actions on ForgetPasswordActivity. onSubmit reads the trimmed account,
 * rejects an empty one, reports a statistics event and starts the bound-info request. The three
 * select methods then open the question, phone or email recovery screen. Each opens its screen
 * only when the matching status flag set by ForgetPasswordAccountHandler equals 1, and does
 * nothing otherwise.
 */
package com.solmera.xyplatform.source.activity;

import android.os.Bundle;

import com.solmera.xyplatform.source.app.DataCenter;
import com.solmera.xyplatform.source.bean.StatisticsLabelEnum;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.layout.AccountSecurityListener;

/** 各种找回方式监听 */
final class ForgetPasswordOptionListener implements AccountSecurityListener {
    final ForgetPasswordActivity activity;

    ForgetPasswordOptionListener(
            ForgetPasswordActivity forgetpasswordactivity) {
        activity = forgetpasswordactivity;
    }

    @Override
    public final void onQuestionSelected() {
        if (activity.questionStatus == 1) {
            Bundle bundle = new Bundle();
            // Only the question screen receives the account, under the key "account". The phone
            // and email screens receive accountString under "accountString". All three receive
            // currentBoundInfoBean.
            bundle.putSerializable("account", activity.account);
            bundle.putSerializable("currentBoundInfoBean",
                    activity.currentBoundInfoBean);
            UiUtils.startActivityFinish(
                    activity, GetPasswordByQuestionActivity.class,
                    bundle, false);
            return;
        } else {
            return;
        }
    }

    @Override
    public final void onPhoneSelected() {
        if (activity.phoneStatus == 1) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("currentBoundInfoBean",
                    activity.currentBoundInfoBean);
            bundle.putString("accountString", activity.accountString);
            UiUtils.startActivityFinish(
                    activity, GetPasswordByPhoneActivity.class,
                    bundle, false);
            return;
        } else {
            return;
        }
    }

    @Override
    public final void onEmailSelected() {
        if (activity.emailStatus == 1) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("currentBoundInfoBean",
                    activity.currentBoundInfoBean);
            bundle.putString("accountString", activity.accountString);
            UiUtils.startActivityFinish(
                    activity, GetPasswordByEmailActivity.class,
                    bundle, false);
            return;
        } else {
            return;
        }
    }

    @Override
    public final void onSubmit() {
        activity.account = activity.forgetPasswordView.getInputField().getText()
                .toString().trim();
        // Input of only whitespace, such as "   ", trims to empty and is rejected here.
        if (activity.account == null || activity.account.isEmpty()) {
            activity.showShortText("\u8bf7\u8f93\u5165\u8d26\u53f7\uff01");
            return;
        } else {
            // The statistics event is reported before the request, so it is counted even when the
            // lookup fails later.
            DataCenter.getInstance();
            DataCenter.reportStatistics(StatisticsLabelEnum.EVENT_FIND_PASSWORD);
            activity.requestBoundInfo(activity.account);
            return;
        }
    }
}
