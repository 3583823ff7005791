/*
 * Builds one grid cell for a payment channel: an image with a selection overlay of the same size
 * stacked on it. Cell height follows screen width, with 4 columns in landscape and 3 otherwise.
 */
package com.solmera.xyplatform.source.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import com.solmera.xyplatform.source.util.DebugLog;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ImageViewFactory;

public final class PayChannelItemView extends RelativeLayout {
	ImageView image;
	ImageView selectedOverlay;

	public final ImageView getImage() {
		return image;
	}

	public final ImageView getSelectedOverlay() {
		return selectedOverlay;
	}

	public PayChannelItemView(PayChannelAdapter adapter2, Context context) {
		super(context);
		this.adapter = adapter2;

		int column = 3;
		if (this.adapter.context5.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			column = 4;
		}
		// Height is one column's width scaled by 126/284 in integer steps, so a 1080 px screen
		// with 3 columns gives 360 * 126 / 284 = 159 px; the cast needs an Activity context.
		int width = (UiUtils.getScreenWidth((Activity) (this.adapter.context5)) / column) * 126 / 284;
		DebugLog.error("item高度"+width+"***ActivityUtility.screenWidth((Activity)context)");
		
		AbsListView.LayoutParams itemParams = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, width);
		RelativeLayout.LayoutParams imageVParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, width);

		image = new ImageView(this.adapter.context5);
		this.setLayoutParams(itemParams);
		image.setLayoutParams(imageVParams);
		selectedOverlay = ImageViewFactory.createImageView(this.adapter.context5, "grid_selected.png",
				-1);
		selectedOverlay.setLayoutParams(imageVParams);
		// The overlay starts hidden, and PayChannelAdapter shows it for the selected position.
		selectedOverlay.setVisibility(View.INVISIBLE);

		image.setScaleType(ScaleType.FIT_XY);
		selectedOverlay.setScaleType(ScaleType.FIT_XY);

		// The overlay is added after the image so that it draws on top.
		this.addView(image);
		this.addView(selectedOverlay);

	}

	final PayChannelAdapter adapter;
}
