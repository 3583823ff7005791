/*
 * Builds an ImageView that shows a drawable loaded by name from the assets folder, stretched to
 * fill the view, with an optional numeric id.
 */
package com.solmera.xyplatform.source.widget.factory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.solmera.xyplatform.source.util.ResourceUtils;

/**
 * 图片view 控件
 */
@SuppressLint("NewApi")
public final class ImageViewFactory {

	/**
	 * 创建图片view
	 * @param paramContext 上下文
	 * @param paramString	asset目录的图片名称
	 * @param paramInt	创建的view的id
	 * @return
	 */
	public static ImageView createImageView(Context paramContext, String paramString, int paramInt) {
		ImageView localImageView = new ImageView(paramContext);
		// Passing -1 leaves the view with no id; callers that do not need to find the view by id
		// pass -1.
		if (paramInt != -1) {
			localImageView.setId(paramInt);
		}
		// FIT_XY stretches the image to the view's bounds, so the picture's aspect ratio is not
		// kept.
		localImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		Drawable localDrawable = ResourceUtils.loadAssetDrawable(paramContext, paramString);
		localImageView.setImageDrawable(localDrawable);
		return localImageView;
	}
}
