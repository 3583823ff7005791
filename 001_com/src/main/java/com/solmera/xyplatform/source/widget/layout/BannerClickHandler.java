/*
 * Handles a tap on the panel's banner row: the banner is dismissed first, then any registered
 * panel listener receives the banner data.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;

final class BannerClickHandler implements View.OnClickListener
{
	final GiftPanelLayout panel;

	BannerClickHandler(GiftPanelLayout panel)
	{
		this.panel = panel;
	}

	@Override
	public void onClick(View v)
	{
		panel.dismissBanner();
		if (panel.giftClickListener != null) {
			panel.giftClickListener.onBannerClick(panel.banner);
		}
	}
}
