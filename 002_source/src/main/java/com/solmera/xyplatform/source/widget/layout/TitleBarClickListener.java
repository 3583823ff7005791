/*
 * Every click on the title bar calls the owning MainView's toggleEditMode(), with no listener
 * check.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;

final class TitleBarClickListener
    implements android.view.View.OnClickListener
{

    TitleBarClickListener(MainView mainview)
    {
        super();
        owner = mainview;
    }

    public final void onClick(View view)
    {
        owner.toggleEditMode();
    }

    final MainView owner;
}
