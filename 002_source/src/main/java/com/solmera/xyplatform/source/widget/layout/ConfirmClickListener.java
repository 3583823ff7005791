package com.solmera.xyplatform.source.widget.layout;

import android.view.View;

final class ConfirmClickListener
    implements android.view.View.OnClickListener
{

    ConfirmClickListener(PhoneVerifyLayout phoneverifylayout)
    {
        super();
        owner = phoneverifylayout;
    }

    public final void onClick(View view)
    {
        if(owner.listener != null)
        {
            owner.listener.onConfirm();
            return;
        } else
        {
            return;
        }
    }

    final PhoneVerifyLayout owner;
}
