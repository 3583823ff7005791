package com.solmera.xyplatform.source.widget.layout;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Calls onSafetyClick on the owner's listener at click time; a click while none is set is ignored.
 */
final class SafetyClickListener implements OnClickListener {
    final CenterView owner;

    SafetyClickListener(CenterView centerView) {
        this.owner = centerView;
    }

    public final void onClick(View view) {
        if (this.owner.listener != null) {
            this.owner.listener.onSafetyClick();
        }
    }
}
