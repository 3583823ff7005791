/*
 * Forwards each click to the owning MainView's listener.onBottomLeftClick(). The listener is read
 * at click time, so a null listener makes the click a no-op.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;

final class BottomLeftClickListener
    implements android.view.View.OnClickListener
{

    BottomLeftClickListener(MainView mainview)
    {
        super();
        owner = mainview;
    }

    public final void onClick(View view)
    {
        if(owner.listener != null)
        {
            owner.listener.onBottomLeftClick();
            return;
        } else
        {
            return;
        }
    }

    final MainView owner;
}
