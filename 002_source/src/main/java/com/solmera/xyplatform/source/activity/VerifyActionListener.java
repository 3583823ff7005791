/*
 * Handles the change-phone screen's two actions. Confirm checks the typed code and refuses an
 * empty one with a toast. Get-code asks the activity to request a new SMS code.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.widget.layout.OnVerifyListener;

final class VerifyActionListener implements OnVerifyListener {
    final RechangePhoneActivity activity;

    VerifyActionListener(RechangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        String inputCode = this.activity.verifyEditText.getText().toString();
        if (StringUtils.isEmpty(inputCode)) {
            this.activity.showShortText("请输入验证码");
            return;
        }
        this.activity.getCheckVerifyCode(inputCode);
    }

    @Override
    public final void onGetCode() {
        this.activity.getVerifyCode();
    }
}
