/*
 * Checks the new password typed on FindPasswordActivity and, if it passes, submits it together
 * with the activity's token through requestFindPassword. The checks run in order and stop at the
 * first failure with a short message.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.ValidateUtil;
import com.solmera.xyplatform.source.widget.layout.SubmitListener;

/** 提交监听 */
final class FindPasswordSubmitListener implements SubmitListener {
    final FindPasswordActivity activity;

    FindPasswordSubmitListener(FindPasswordActivity findpasswordactivity) {
        activity = findpasswordactivity;
    }

    @Override
    public final void onSubmit() {
        // The text is not trimmed, so leading or trailing spaces count toward the length and go to
        // the validity check.
        String s = activity.newPSDEditText.getText().toString();
        if (StringUtils.isEmpty(s)) {
            activity.showShortText("\u8bf7\u8f93\u5165\u65b0\u5bc6\u7801");
            return;
        }
        // Lengths from 6 to 16 inclusive pass: "abc12" (5) and any 17-character password are
        // rejected.
        if (s.length() < 6) {
            activity.showShortText("\u5bc6\u7801\u4e0d\u5f97\u5c11\u4e8e6\u4e2a\u5b57\u7b26");
            return;
        }
        if (s.length() > 16) {
            activity.showShortText("\u5bc6\u7801\u4e0d\u5f97\u5927\u4e8e16\u4e2a\u5b57\u7b26");
            return;
        }
        if (!ValidateUtil.isValidPassword(s)) {
            activity.showShortText("\u5bc6\u7801\u8f93\u5165\u4e0d\u5408\u6cd5");
            return;
        } else {
            activity.requestFindPassword(activity.token, s);
            return;
        }
    }
}
