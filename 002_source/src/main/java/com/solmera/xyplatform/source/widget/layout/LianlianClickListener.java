/*
 * Expands or collapses one help entry: it toggles the header view and flips answerText5 between
 * GONE and VISIBLE.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;
import android.view.View.OnClickListener;

import com.solmera.xyplatform.source.widget.item.ExpandHeaderView;

final class LianlianClickListener implements OnClickListener
{
    final HelpView owner;

    LianlianClickListener(HelpView helpview)
    {
        super();
        owner = helpview;
    }

    public final void onClick(View view)
    {
        ((ExpandHeaderView) owner.lianlianView).toggle();
        // 8 is View.GONE and 0 is View.VISIBLE. Any other state, such as INVISIBLE, goes to the
        // else branch and ends as GONE.
        if (owner.answerText5.getVisibility() == 8)
        {
            owner.answerText5.setVisibility(0);
            return;
        } else
        {
            owner.answerText5.setVisibility(8);
            return;
        }
    }
}
