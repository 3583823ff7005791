/*
 * Forwards each click on the login view's account arrow to loginListener.onAccountArrow(). The
 * listener is read at click time, so the click is dropped while it is null.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;

final class AccountArrowClickListener
    implements android.view.View.OnClickListener
{

    AccountArrowClickListener(LoginView loginview)
    {
        super();
        owner = loginview;
    }

    public final void onClick(View view)
    {
        if(owner.loginListener != null)
        {
            owner.loginListener.onAccountArrow();
            return;
        } else
        {
            return;
        }
    }

    final LoginView owner;
}
