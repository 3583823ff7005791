package com.solmera.xyplatform.source.widget.layout;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Calls onLogoutClick on the owner's listener at click time; a click while none is set is ignored.
 */
final class LogoutClickListener implements OnClickListener {
    final CenterView owner;

    LogoutClickListener(CenterView centerView) {
        this.owner = centerView;
    }

    public final void onClick(View view) {
        if (this.owner.listener != null) {
            this.owner.listener.onLogoutClick();
        }
    }
}
