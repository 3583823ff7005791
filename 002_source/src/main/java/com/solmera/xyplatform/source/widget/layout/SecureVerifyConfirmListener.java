/*
 * Forwards a tap on a SecureVerifyLayout's confirm button to its callback's onConfirm. The tap is
 * ignored while no callback is set.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;

final class SecureVerifyConfirmListener implements View.OnClickListener {
    final SecureVerifyLayout owner;

    SecureVerifyConfirmListener(SecureVerifyLayout owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        if (owner.callback != null) {
            owner.callback.onConfirm();
        }
    }

}
