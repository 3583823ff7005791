/*
 * Receives the response to the store app list request sent from StoreLoadCallback.onClose and
 * updates the panel's app area. On success, a non-empty list is cached, flattened into
 * panel.storeApps and shown sorted; otherwise the empty state is shown and storeEmpty is set. On
 * failure, the cached response is used the same way, and the network-error view appears when
 * nothing is cached.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.solmera.xyplatform.source.bean.GiftStoreBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.util.AppUtils;
import com.solmera.xyplatform.source.util.GiftResponseCache;
import com.volley.error.VolleyError;
import com.volley.http.listener.JsonHttpListener;

final class StoreResponseHandler extends JsonHttpListener<GiftStoreBean>
{
	/**
	 * The callback that sent the request; its panel field is the only route to the views.
	 */
	final StoreLoadCallback owner;
	
	StoreResponseHandler(StoreLoadCallback owner)
	{
		this.owner = owner;
	}
	
	@Override
	protected void onSuccess(GiftStoreBean responseObj)
	{
		GiftStoreBean bean = (GiftStoreBean) responseObj;
		// The package manager and app info supply the host app's label, which is passed to
		// sortGifts together with the apps.
		PackageManager pm = owner.panel.context.getPackageManager();
		ApplicationInfo appinfo = owner.panel.context.getApplicationInfo();
		
		// Missing data or a missing or empty app list shows the empty state and sets storeEmpty, so later
		// closes skip the request.
		if (bean.getData() == null || bean.getData().getApps() == null || bean.getData().getApps().size() <= 0)
		{
			owner.panel.showEmptyState();
			GiftPanelLayout.storeEmpty = true;
			owner.panel.mainListView.setVisibility(View.GONE);
			owner.panel.emptyContainer.setVisibility(View.VISIBLE);
			owner.panel.emptyView.setVisibility(View.VISIBLE);
		}
		else
		{
			// The cache is written here only for a response with a non-empty apps list, which
			// onFailure reads back later.
			GiftResponseCache.getInstance(owner.panel.context).writeStoreCache(bean);
			owner.panel.storeApps = AppUtils.flattenGifts(bean.getData().getApps());
			// The flattened list is checked on its own, since the check above covered only the raw
			// apps list.
			if (owner.panel.storeApps.size() > 0)
			{
				owner.panel.mainListView.setVisibility(View.VISIBLE);
				owner.panel.emptyView.setVisibility(View.GONE);
				owner.panel.emptyContainer.setVisibility(View.VISIBLE);
				// The adapter receives the list sorted against the host app's label.
				owner.panel.appAdapter.setItems(AppUtils.sortGifts(appinfo.loadLabel(pm).toString(), owner.panel.storeApps));
			}
			else
			{
				owner.panel.showEmptyState();
				GiftPanelLayout.storeEmpty = true;
				owner.panel.mainListView.setVisibility(View.GONE);
				owner.panel.emptyContainer.setVisibility(View.VISIBLE);
				owner.panel.emptyView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onFailure(VolleyError error, Throwable throwable, ResponseBean bean)
	{
		// A failed request falls back to the last store response written to the cache.
		GiftStoreBean storeBean = GiftResponseCache.getInstance(owner.panel.context).readStoreCache();
		if (storeBean == null)
		{
			// storeEmpty is cleared, so a later close does not take the empty-state shortcut in
			// StoreLoadCallback and can send a request again.
			GiftPanelLayout.storeEmpty = false;
			owner.panel.mainListView.setVisibility(View.GONE);
			owner.panel.emptyContainer.setVisibility(View.VISIBLE);
			owner.panel.emptyView.setVisibility(View.VISIBLE);
			// The icon and label switch to the network error after the view is made visible.
			owner.panel.showNetError();
		}
		else
		{
			// When the cache holds no data section or no apps list, the method returns and the
			// views keep the state onClose left them in.
			if (storeBean.getData() == null || storeBean.getData().getApps() == null || storeBean.getData().getApps().size() < 0) {
				return;
			}

			PackageManager pm = owner.panel.context.getPackageManager();
			ApplicationInfo appinfo = owner.panel.context.getApplicationInfo();
			// Cached data goes through the same flatten, check and sort path as a successful
			// response.
			owner.panel.storeApps = AppUtils.flattenGifts(storeBean.getData().getApps());
			if (owner.panel.storeApps.size() > 0)
				{
					owner.panel.mainListView.setVisibility(View.VISIBLE);
					owner.panel.emptyView.setVisibility(View.GONE);
					owner.panel.emptyContainer.setVisibility(View.VISIBLE);
					owner.panel.appAdapter.setItems(AppUtils.sortGifts(appinfo.loadLabel(pm).toString(), owner.panel.storeApps));
				}
			else
				{
					owner.panel.showEmptyState();
					// An empty cached list also sets storeEmpty, so later closes show the empty
					// state without a request.
					GiftPanelLayout.storeEmpty = true;
					owner.panel.mainListView.setVisibility(View.GONE);
					owner.panel.emptyContainer.setVisibility(View.VISIBLE);
					owner.panel.emptyView.setVisibility(View.VISIBLE);
				}
		}
	}
}
