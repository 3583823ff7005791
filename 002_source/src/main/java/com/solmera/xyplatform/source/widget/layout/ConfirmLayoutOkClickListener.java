/*
 * Forwards clicks on the confirm button to the owner's current ConfirmListener, doing nothing when
 * none is set.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;

final class ConfirmLayoutOkClickListener implements View.OnClickListener {
    final  ConfirmLayout owner;

    ConfirmLayoutOkClickListener(ConfirmLayout owner1) {
        owner = owner1;
    }

    public final void onClick(View view) {
        if(owner.confirmListener != null) {
            owner.confirmListener.onConfirm();
        }
    }
}
