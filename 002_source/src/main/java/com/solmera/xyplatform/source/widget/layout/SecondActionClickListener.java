/*
 * Forwards each click to the owning InstallPromptLayout's listener.onSecondAction(), a
 * DualActionListener callback. The listener is read at click time, so a null listener drops the
 * click.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;

final class SecondActionClickListener
    implements android.view.View.OnClickListener
{

    SecondActionClickListener(InstallPromptLayout installpromptlayout)
    {
        super();
        owner = installpromptlayout;
    }

    public final void onClick(View view)
    {
        if(owner.listener != null)
        {
            owner.listener.onSecondAction();
            return;
        } else
        {
            return;
        }
    }

    final InstallPromptLayout owner;
}
