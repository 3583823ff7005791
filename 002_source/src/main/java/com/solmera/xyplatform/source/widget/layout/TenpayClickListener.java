/*
 * Expands or collapses one help entry: it toggles the header view and flips answerText6 between
 * GONE and VISIBLE.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;

import com.solmera.xyplatform.source.widget.item.ExpandHeaderView;

final class TenpayClickListener
    implements android.view.View.OnClickListener
{

    TenpayClickListener(HelpView helpview)
    {
        super();
        owner = helpview;
    }

    public final void onClick(View view)
    {
        ((ExpandHeaderView)owner.tenpayView).toggle();
        // 8 is View.GONE and 0 is View.VISIBLE. Any state other than GONE, including INVISIBLE,
        // goes to the else branch and becomes GONE.
        if(owner.answerText6.getVisibility() == 8)
        {
            owner.answerText6.setVisibility(0);
            return;
        } else
        {
            owner.answerText6.setVisibility(8);
            return;
        }
    }

    final HelpView owner;
}
