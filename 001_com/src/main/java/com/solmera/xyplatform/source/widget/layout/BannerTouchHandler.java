/*
 * Dismisses the panel's banner on every touch event the close icon receives, returning true so
 * each event counts as consumed.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.MotionEvent;
import android.view.View;

final class BannerTouchHandler implements View.OnTouchListener
{
    final GiftPanelLayout panel;

    BannerTouchHandler(GiftPanelLayout panel)
    {
        this.panel = panel;
    }

    public boolean onTouch(View v, MotionEvent event)
    {
        panel.dismissBanner();
        return true;
    }
}
