/*
 * Clears the owning LoginView's password field after each change to the watched text. The
 * before-change and on-change hooks do nothing.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.text.Editable;
import android.text.TextWatcher;

final class LoginTextWatcher
    implements TextWatcher
{

    LoginTextWatcher(LoginView loginview)
    {
        super();
        owner = loginview;
    }

    public final void afterTextChanged(Editable editable)
    {
        // Runs once for every edit, so each keystroke in the watched field empties the password
        // again.
        owner.passwordEdit.setText("");
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    final LoginView owner;
}
