/*
 * Forwards each click to the owning LoginView's loginListener.onLogin(). The listener is read at
 * click time, so a null listener makes the click a no-op.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;

final class LoginButtonClickListener
    implements android.view.View.OnClickListener
{

    LoginButtonClickListener(LoginView loginview)
    {
        super();
        owner = loginview;
    }

    public final void onClick(View view)
    {
        if(owner.loginListener != null)
        {
            owner.loginListener.onLogin();
            return;
        } else
        {
            return;
        }
    }

    final LoginView owner;
}
