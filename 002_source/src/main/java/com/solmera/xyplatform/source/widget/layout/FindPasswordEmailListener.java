/*
 * Forwards a tap on the email option of a FindPasswordLayout to its callback's onEmailClick. The
 * tap is ignored while no callback is set.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;

final class FindPasswordEmailListener implements View.OnClickListener {
    final FindPasswordLayout owner;

    FindPasswordEmailListener(FindPasswordLayout owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        if (owner.callback != null) {
            owner.callback.onEmailClick();
        }
    }

}
