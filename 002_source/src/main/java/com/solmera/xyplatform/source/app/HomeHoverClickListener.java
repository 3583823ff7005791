/*
 * Handles a click on the hover menu. When HoverManager has a listener, it hides the menu and then
 * sends that listener the code 5000000.
 */
package com.solmera.xyplatform.source.app;

import android.content.Context;
import android.view.View;

final class HomeHoverClickListener implements android.view.View.OnClickListener {

	final HoverManager hoverManager;
	private final Context context;

	HomeHoverClickListener(HoverManager hoverManager, Context context) {
		this.hoverManager = hoverManager;
        this.context = context;
	}

	@Override
	public final void onClick(View view) {

		// With no listener registered, the click is ignored and the menu stays open.
		if (hoverManager.listener != null) {
            hoverManager.hideMenu(context);
			hoverManager.listener
					.onGotoSdkImageClick(5000000);
		}
	}
}
