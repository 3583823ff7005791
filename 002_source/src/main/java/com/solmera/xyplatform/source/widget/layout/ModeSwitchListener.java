/*
 * Receives tab events from RegisterLayout's SlidingTabView. onSubmit stores phoneMode as false and
 * shows the phone form; onCancel stores true and shows the account form. Each then focuses the
 * input just revealed. The flag is stored before switchMode because switchMode does not write it.
 */
package com.solmera.xyplatform.source.widget.layout;

import com.solmera.xyplatform.source.widget.from.FormCallback;

final class ModeSwitchListener implements FormCallback {
    final RegisterLayout owner;

    ModeSwitchListener(RegisterLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void onSubmit() {
        owner.phoneMode = false;
        owner.switchMode(owner.phoneMode);
        owner.phoneInput.requestFocus();
    }

    @Override
    public final void onCancel() {
        owner.phoneMode = true;
        owner.switchMode(owner.phoneMode);
        owner.accountInput.requestFocus();
    }
}
