/*
 * One click handler is shared by three owners: a PhoneVerifyLayout, a PayConfirmLayout or a
 * DualListPicker. Each owner's constructor stores only its own reference. onClick checks the
 * owners in a fixed order, payOwner, then picker, then owner. It calls that owner's listener only
 * when the listener is non-null.
 */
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

    ConfirmClickListener(PayConfirmLayout layout)
    {
        // Chains with a null PhoneVerifyLayout, so owner is null. onClick must therefore return in
        // the payOwner branch and never reach owner.
        this((PhoneVerifyLayout)null);
        this.payOwner = layout;
    }

    ConfirmClickListener(DualListPicker picker)
    {
        this((PhoneVerifyLayout)null);
        this.picker = picker;
    }

    public final void onClick(View view)
    {
        // The payOwner check comes first, so if payOwner and picker were both set, only the pay
        // listener would fire.
        if(payOwner != null)
        {
            if(payOwner.listener != null)
                payOwner.listener.onConfirm();
            return;
        }
        if(picker != null)
        {
            if(picker.listener != null)
                picker.listener.onSubmit();
            return;
        }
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
    // the owner of the pay confirm button (PayConfirmLayout), else null
    PayConfirmLayout payOwner;
    // the owner of the picker's submit button (DualListPicker), else null
    DualListPicker picker;
}
