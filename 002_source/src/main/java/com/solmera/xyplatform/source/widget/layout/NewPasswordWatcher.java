/*
 * Only afterTextChanged acts: after every edit to the new password field, it empties the owner's
 * error text and makes it INVISIBLE, keeping its space. The other two callbacks do nothing.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class NewPasswordWatcher implements TextWatcher {
    final ChangePasswordView owner;

    NewPasswordWatcher(ChangePasswordView changePasswordView) {
        this.owner = changePasswordView;
    }
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {}
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}
    public final void afterTextChanged(Editable editable) {
        this.owner.errorText.setText("");
        this.owner.errorText.setVisibility(View.INVISIBLE);
    }
}
