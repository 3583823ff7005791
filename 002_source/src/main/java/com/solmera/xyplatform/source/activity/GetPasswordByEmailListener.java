/*
 * Forwards the help action on the email recovery view to GetPasswordByEmailActivity.getPassword;
 * the listener does no checks of its own.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.widget.layout.HelpActionListener;

/** 获取密码监听 */
final class GetPasswordByEmailListener implements HelpActionListener {
    final GetPasswordByEmailActivity activity;

    GetPasswordByEmailListener(
            GetPasswordByEmailActivity getpasswordbyemailactivity) {
        activity = getpasswordbyemailactivity;
    }

    @Override
    public final void onHelp() {
        activity.getPassword();
    }
}
