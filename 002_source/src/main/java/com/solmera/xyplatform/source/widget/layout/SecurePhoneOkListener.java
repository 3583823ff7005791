/*
 * Forwards a tap on a SecurePhoneLayout's confirm button to its callback's onConfirm. The tap is
 * ignored while no callback is set.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;

final class SecurePhoneOkListener implements View.OnClickListener {
    final SecurePhoneLayout owner;

    SecurePhoneOkListener(SecurePhoneLayout owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        if (owner.callback != null) {
            owner.callback.onConfirm();
        }
    }

}
