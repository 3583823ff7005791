/*
 * Maps a share-platform choice to a PlatName value and opens the share screen with it.
 */
package com.solmera.xyplatform.source.activity;

import android.os.Bundle;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.layout.ItemClickListener;

final class ShareSelectedListener implements
		ItemClickListener {
	final AppShareSelectedActivity activity;

	ShareSelectedListener(AppShareSelectedActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public final void onItemClick(int paramInt, String paramString) {
		String strClick;
		// Only index 0 whose label equals the first entry of AppConstants.thirdPartyLoginNames
		// gives sina_weibo; every other pick, including index 0 with another label, gives
		// tencent_weibo.
		if ((paramInt == 0) && (paramString.equals(AppConstants.thirdPartyLoginNames[paramInt])))
			strClick = "sina_weibo";
		else
			strClick = "tencent_weibo";
		Bundle bundle = new Bundle();
		bundle.putString("PlatName", strClick);
		UiUtils.startActivityFinish(this.activity.mActivity,
				AppShareActivity.class, bundle, false);
	}
}
