/*
 * Forwards a click to the owning RegisterLayout's listener as onAgreement. The listener field is
 * read at click time, so a click before a listener is set does nothing.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;
import android.view.View.OnClickListener;

final class AgreementClickListener implements OnClickListener {
    final RegisterLayout owner;

    AgreementClickListener(RegisterLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onAgreement();
        }
    }
}
