package com.solmera.xyplatform.source.widget.layout;

import android.view.View;
import android.view.View.OnClickListener;

import com.solmera.xyplatform.source.app.AppConstants;

/**
 * The bottom-right button flips the title between the select-all and deselect-all labels.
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
        // If no listener is set, the whole click is ignored and the title label stays as it is.
        if (owner.listener != null)
        {
            // Toggle the title label and notify the listener of the new state
            if (owner.titleBar.getTitleText().getText().toString().equalsIgnoreCase(
                    AppConstants.selectAllLabel))
            {
                // Any title other than selectAllLabel falls to the else branch, so an unexpected
                // label always ends as selectAllLabel.
                owner.titleBar.getTitleText().setText(AppConstants.deselectAllLabel);
                owner.listener.onDeselectAll();
                return;
            } else
            {
                owner.titleBar.getTitleText().setText(AppConstants.selectAllLabel);
                if (owner.listener != null)
                {
                    owner.listener.onSelectAll();
                    return;
                }
            }
        }
    }
}
