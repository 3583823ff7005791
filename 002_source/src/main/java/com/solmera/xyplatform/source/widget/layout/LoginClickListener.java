/*
 * Forwards a click to the owning RegisterLayout's listener as onLogin, skipping it while no
 * listener is set. RegisterLayout attaches it to the captcha row's action text.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;
import android.view.View.OnClickListener;

final class LoginClickListener implements OnClickListener {
    final RegisterLayout owner;

    LoginClickListener(RegisterLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onLogin();
        }
    }
}
