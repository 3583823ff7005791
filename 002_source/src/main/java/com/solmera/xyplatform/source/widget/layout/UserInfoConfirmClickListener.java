/*
 * Click handler for UserInfoView's confirm button. It reads the view's listener at click time and
 * calls onConfirm, doing nothing while none is set.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;

final class UserInfoConfirmClickListener implements View.OnClickListener {
    final UserInfoView owner;

    UserInfoConfirmClickListener(UserInfoView userInfoView) {
        owner = userInfoView;
    }

    public final void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.onConfirm();
        }
    }
}
