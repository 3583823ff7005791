/*
 * Forwards a tap on a SecurePhoneLayout's input-row action text to its callback's onLinkClick. The
 * tap is ignored while no callback is set.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;

final class SecurePhoneLinkListener implements View.OnClickListener {
    final SecurePhoneLayout owner;

    SecurePhoneLinkListener(SecurePhoneLayout owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        if (owner.callback != null) {
            owner.callback.onLinkClick();
        }
    }

}
