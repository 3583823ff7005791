/*
 * Passes a tap on the later button to onLater of the owning BindPromptLayout's callback, unless
 * none is set.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;

final class LaterClickListener implements View.OnClickListener {
    final BindPromptLayout owner;

    LaterClickListener(BindPromptLayout aowner) {
        owner = aowner;
    }

    public final void onClick(View view) {
        if (owner.listener != null)
            owner.listener.onLater();
    }
}
