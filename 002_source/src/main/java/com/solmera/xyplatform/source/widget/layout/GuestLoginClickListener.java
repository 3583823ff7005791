/*
 * Forwards each click to the owning LoginView's loginListener.onGuestLogin(). The listener is read
 * at click time, so the click is dropped while it is null.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;
import android.view.View.OnClickListener;

final class GuestLoginClickListener implements OnClickListener
{
    final LoginView owner;

    GuestLoginClickListener(LoginView loginview)
    {
        super();
        owner = loginview;
    }

    public final void onClick(View view)
    {
        if (owner.loginListener != null)
        {
            owner.loginListener.onGuestLogin();
            return;
        }
    }
}
