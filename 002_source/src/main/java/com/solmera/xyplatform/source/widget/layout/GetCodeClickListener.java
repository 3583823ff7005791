/*
 * Forwards clicks on the phone-verify screen's get-code text to listener.onGetCode(). The listener
 * is read at click time, so one set later with setListener still receives them.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;

final class GetCodeClickListener
    implements android.view.View.OnClickListener
{

    GetCodeClickListener(PhoneVerifyLayout phoneverifylayout)
    {
        super();
        owner = phoneverifylayout;
    }

    public final void onClick(View view)
    {
        if(owner.listener != null)
        {
            owner.listener.onGetCode();
            return;
        } else
        {
            return;
        }
    }

    final PhoneVerifyLayout owner;
}
