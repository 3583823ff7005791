/*
 * Checks the new account name typed into the edit-account view and asks EditAccountActivity to
 * change the account only when every check passes. onConfirm stores the trimmed text in the
 * activity's shared newAccount field, then runs its checks in a fixed order and stops at the first
 * failure with a short message. onClear empties the input field.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.ValidateUtil;
import com.solmera.xyplatform.source.widget.layout.LoginListener;

/** 输入账号的监听 */
final class EditAccountInputListener implements LoginListener {
    final EditAccountActivity activity;

    EditAccountInputListener(EditAccountActivity editaccountactivity) {
        activity = editaccountactivity;
    }

    @Override
    public final void onConfirm() {
        // The trimmed value is written to the activity before any check, so newAccount holds the
        // last attempt even when it is rejected.
        activity.newAccount = activity.currentView.getAccountInput().getText().toString()
                .trim();
        if (activity.newAccount == null
                || StringUtils.isEmpty(activity.newAccount)) {
            activity.showShortText("\u8bf7\u8f93\u5165\u8d26\u53f7");
            return;
        }
        // Both length bounds are inclusive: "abc123" (6 characters) passes, and a 21-character
        // name fails at the next check.
        if (activity.newAccount.length() < 6) {
            activity.showShortText("\u8d26\u53f7\u4e0d\u80fd\u5c11\u4e8e6\u4f4d");
            return;
        }
        if (activity.newAccount.length() > 20) {
            activity.showShortText("\u8d26\u53f7\u4e0d\u80fd\u5927\u4e8e20\u4f4d");
            return;
        }
        if (!ValidateUtil.isValidAccount(activity.newAccount)) {
            activity.showShortText("\u8d26\u53f7\u8f93\u5165\u4e0d\u5408\u6cd5");
            return;
        }
        // These run after ValidateUtil, so "player1" passes, while "123456" (only digits) and
        // "player" (only letters) are rejected.
        if (activity.newAccount.matches("[0-9]+")) {
            activity.showShortText("\u8d26\u53f7\u4e0d\u80fd\u4e3a\u7eaf\u6570\u5b57\u54e6");
            return;
        }
        if (activity.newAccount.matches("[a-zA-Z]+")) {
            activity.showShortText("\u8d26\u53f7\u4e0d\u80fd\u4e3a\u7eaf\u5b57\u6bcd\u54e6");
            return;
        }
        // The comparison ignores case, so "Player1" is rejected when the current account is
        // "player1".
        if (XYSDKGames.getXYAccount().equalsIgnoreCase(activity.newAccount)) {
            activity.showShortText("\u8bf7\u5148\u4fee\u6539\u8d26\u53f7");
            return;
        } else {
            activity.changeAccount(activity.newAccount);
            return;
        }
    }

    @Override
    public final void onClear() {
        activity.currentView.getAccountInput().setText("");
    }
}
