/*
 * Forwards a tap on the phone option of a FindPasswordLayout to its callback's onPhoneClick. The
 * tap is ignored while no callback is set.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;

final class FindPasswordPhoneListener implements View.OnClickListener {
    final FindPasswordLayout owner;

    FindPasswordPhoneListener(FindPasswordLayout owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        if (owner.callback != null) {
            owner.callback.onPhoneClick();
        }
    }

}
