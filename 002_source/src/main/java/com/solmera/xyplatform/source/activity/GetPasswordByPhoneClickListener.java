/*
 * Routes the two actions of the phone recovery view to GetPasswordByPhoneActivity. The link calls
 * getVerifyCode, and confirm calls getCheckVerifyCode only when the code input is not empty.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.widget.layout.SecurePhoneCallback;

/** 验证码校验与获取监听 */
final class GetPasswordByPhoneClickListener implements SecurePhoneCallback {
    final GetPasswordByPhoneActivity activity;

    GetPasswordByPhoneClickListener(
            GetPasswordByPhoneActivity getpasswordbyphoneactivity) {
        activity = getpasswordbyphoneactivity;
    }

    @Override
    public final void onConfirm() {
        // The text is not trimmed, so input of only spaces passes this check and goes on to
        // getCheckVerifyCode.
        if (StringUtils.isEmpty(activity.verifyEditText
                .getText().toString())) {
            activity.showShortText("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
            return;
        } else {
            activity.getCheckVerifyCode();
            return;
        }
    }

    @Override
    public final void onLinkClick() {
        activity.getVerifyCode();
    }
}
