/*
 * Click handler on HelpLayout's help button. It reads the owner's listener field on each click and
 * calls onHelp only when one is set.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;
import android.view.View.OnClickListener;

final class HelpClickListener implements OnClickListener {
    final HelpLayout owner;

    HelpClickListener(HelpLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onHelp();
        }
    }
}
