/*
 * Forwards each click to the owning LoginView's loginListener.onRegister(). The listener is read
 * at click time, so a null listener makes the click a no-op.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;

final class RegisterButtonClickListener
    implements android.view.View.OnClickListener
{

    RegisterButtonClickListener(LoginView loginview)
    {
        super();
        owner = loginview;
    }

    public final void onClick(View view)
    {
        if(owner.loginListener != null)
        {
            owner.loginListener.onRegister();
            return;
        } else
        {
            return;
        }
    }

    final LoginView owner;
}
