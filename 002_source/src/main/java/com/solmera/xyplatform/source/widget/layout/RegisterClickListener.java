/*
 * Click handler on RegisterLayout's register button; it calls the owner's listener onRegister when
 * one is set, reading the field on each click.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;
import android.view.View.OnClickListener;

final class RegisterClickListener implements OnClickListener {
    final RegisterLayout owner;

    RegisterClickListener(RegisterLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onRegister();
        }
    }
}
