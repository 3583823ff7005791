/*
 * Reacts to the panel's sliding switch. Opening shows the gift list and hides the app area.
 * Closing hides the lists and notifies the outside listener, then fills the app area from local
 * gifts, from the remembered empty state, or from a network request handled by
 * StoreResponseHandler.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.solmera.xyplatform.source.api.SdkRequests;
import com.solmera.xyplatform.source.util.AppUtils;
import com.solmera.xyplatform.source.widget.from.SlidingSwitchView;

final class StoreLoadCallback implements SlidingSwitchView.SlideListener
{
	final GiftPanelLayout panel;
	
	StoreLoadCallback(GiftPanelLayout panel)
	{
		this.panel = panel;
	}

	@Override
	public void onOpen()
	{
		// Only visibility changes on open; the gift list content is not reloaded here.
		panel.scrollList.setVisibility(View.VISIBLE);
		panel.emptyContainer.setVisibility(View.GONE);

		if (panel.contentSwitchListener != null)
		{
			panel.contentSwitchListener.onOpen();
		}
	}

	@Override
	public void onClose()
	{
		// showLoadingState hides both lists before the branches below decide what becomes visible
		// again.
		panel.showLoadingState();
		if (panel.contentSwitchListener != null)
		{
			panel.contentSwitchListener.onClose();
		}

		// Show the local app list without a request
		if (AppUtils.hasGifts() && !GiftPanelLayout.storeLoaded)
		{
			PackageManager pm = panel.context.getPackageManager();
			ApplicationInfo appinfo = panel.context.getApplicationInfo();
			panel.mainListView.setVisibility(View.VISIBLE);
			panel.emptyView.setVisibility(View.GONE);
			panel.emptyContainer.setVisibility(View.VISIBLE);
			// sortGifts gets the host app's label and null here, while StoreResponseHandler passes
			// the fetched store list.
			panel.appAdapter.setItems(AppUtils.sortGifts(appinfo.loadLabel(pm).toString(), null));
		}
		// A previous request returned no apps: show the empty state directly
		else if (GiftPanelLayout.storeEmpty && !GiftPanelLayout.storeLoaded)
		{
			panel.showEmptyState();
			panel.mainListView.setVisibility(View.GONE);
			panel.emptyContainer.setVisibility(View.VISIBLE);
			panel.emptyView.setVisibility(View.VISIBLE);
		}
		else
		{
			// The handler keeps this callback so it can reach the panel when the response arrives.
			SdkRequests.getInstance().getMyGiftList(new StoreResponseHandler(this));
		}
	}
}
