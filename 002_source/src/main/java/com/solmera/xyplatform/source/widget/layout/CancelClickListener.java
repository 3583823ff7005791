/*
 * Click handler for the cancel button of a UserInfoView. It reads the view's listener field at
 * click time and calls onCancel, doing nothing while no listener is set.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final UserInfoView owner;

    CancelClickListener(UserInfoView userInfoView) {
        owner = userInfoView;
    }

    public final void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.onCancel();
        }
    }
}
