/*
 * Handles a click on one grid cell, passing its index and that index's entry from the label array
 * to the owner's listener if one is set.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;
import com.solmera.xyplatform.source.app.AppConstants;

final class GridItemClickListener implements View.OnClickListener {
    final GridMenuLayout owner;
    private final int index;

    GridItemClickListener(GridMenuLayout owner1, int index) {
        owner = owner1;
        this.index = index;
    }

    public final void onClick(View view) {
        if(owner.itemClickListener != null) {
            String name = AppConstants.thirdPartyLoginNames[index];
            owner.itemClickListener.onItemClick(index, name);
        }
    }
}
