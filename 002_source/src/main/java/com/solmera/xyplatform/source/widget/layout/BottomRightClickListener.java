package com.solmera.xyplatform.source.widget.layout;

import android.view.View;
import android.view.View.OnClickListener;

import com.solmera.xyplatform.source.app.AppConstants;

/**
 * The bottom-right button flips its own label between the select-all and deselect-all labels.
 */
final class BottomRightClickListener implements OnClickListener
{
    final MainView owner;

    BottomRightClickListener(MainView mainview)
    {
        super();
        owner = mainview;
    }

    public final void onClick(View view)
    {
        // If no listener is set, the whole click is ignored and the label stays as it is.
        if (owner.listener != null)
        {
            // Toggle the label and notify the listener of the new state
            if (owner.bottomBar.getNoticeText().getText().toString().equalsIgnoreCase(
                    AppConstants.selectAllLabel))
            {
                // Any label other than selectAllLabel falls to the else branch, so an unexpected
                // label always ends as selectAllLabel.
                owner.bottomBar.getNoticeText().setText(AppConstants.deselectAllLabel);
                owner.listener.onSelectAll();
                return;
            } else
            {
                owner.bottomBar.getNoticeText().setText(AppConstants.selectAllLabel);
                if (owner.listener != null)
                {
                    owner.listener.onDeselectAll();
                    return;
                }
            }
        }
    }
}
