/*
 * Expands or collapses one help entry: it toggles the header view and flips answerText4 between
 * GONE and VISIBLE.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;

import com.solmera.xyplatform.source.widget.item.ExpandHeaderView;

final class MO9ClickListener
    implements android.view.View.OnClickListener
{

    MO9ClickListener(HelpView helpview)
    {
        super();
        owner = helpview;
    }

    public final void onClick(View view)
    {
        ((ExpandHeaderView)owner.mo9View).toggle();
        // The header toggle and this visibility flip run independently. They stay in step only if
        // both start in matching states.
        if(owner.answerText4.getVisibility() == 8)
        {
            owner.answerText4.setVisibility(0);
            return;
        } else
        {
            owner.answerText4.setVisibility(8);
            return;
        }
    }

    final HelpView owner;
}
