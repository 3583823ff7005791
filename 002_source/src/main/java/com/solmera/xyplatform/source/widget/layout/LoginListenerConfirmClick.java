/*
 * Calls onConfirm on the AccountLoginView's listener when the confirm button is clicked. The
 * listener is read at click time, and while it is null, clicks are ignored.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;
import android.view.View.OnClickListener;

final class LoginListenerConfirmClick implements OnClickListener {
    final AccountLoginView owner;

    LoginListenerConfirmClick(AccountLoginView accountLoginView) {
        this.owner = accountLoginView;
    }

    public final void onClick(View view) {
        if (this.owner.listener != null) {
            this.owner.listener.onConfirm();
        }
    }
}
