/*
 * Forwards a click to onActivate on the SecurityQuestionLayout's listener, read at click time.
 * While that listener is null, clicks are ignored.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;
import android.view.View.OnClickListener;

final class CallbackClickWrapper implements OnClickListener {
    final SecurityQuestionLayout owner;

    CallbackClickWrapper(SecurityQuestionLayout securityQuestionLayout) {
        this.owner = securityQuestionLayout;
    }

    public final void onClick(View view) {
        if (this.owner.listener != null) {
            this.owner.listener.onActivate();
        }
    }
}
