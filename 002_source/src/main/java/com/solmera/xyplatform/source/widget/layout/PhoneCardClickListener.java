/*
 * Expands or collapses one help entry: it toggles the header view and flips answerText3 between
 * GONE and VISIBLE.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;
import android.view.View.OnClickListener;

import com.solmera.xyplatform.source.widget.item.ExpandHeaderView;

final class PhoneCardClickListener implements OnClickListener
{
    final HelpView owner;

    PhoneCardClickListener(HelpView helpview)
    {
        super();
        owner = helpview;
    }

    public final void onClick(View view)
    {
        ((ExpandHeaderView) owner.phoneCardView).toggle();
        // 8 is View.GONE and 0 is View.VISIBLE. A view that starts INVISIBLE goes to the else
        // branch and becomes GONE.
        if (owner.answerText3.getVisibility() == 8)
        {
            owner.answerText3.setVisibility(0);
            return;
        } else
        {
            owner.answerText3.setVisibility(8);
            return;
        }
    }
}
