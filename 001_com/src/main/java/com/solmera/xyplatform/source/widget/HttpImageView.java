/*
 * A NetworkImageView that can force its height to follow its width, and that loads URLs through
 * the image loader of the ImageCacheManager instance for its context. With fixedAspect off,
 * measuring is left to the parent class.
 */
package com.solmera.xyplatform.source.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.volley.Response;
import com.volley.http.cache.ImageCacheManager;
import com.volley.ui.NetworkImageView;
import com.volley.ui.VolleyImageOptions;

/**
 * 自定义带有网络功能的ImageView
 * 
 */
public class HttpImageView extends NetworkImageView {

	/**
	 * Height-to-width factor used only while fixedAspect is true.
	 */
	private float aspectRatio;
	private boolean fixedAspect;

	public HttpImageView(Context context) {
		this(context, null);
	}

	public HttpImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HttpImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height becomes width times aspectRatio, truncated, with EXACTLY mode. For example, a
		// width of 401 and a ratio of 0.5 gives 200.5, which becomes exactly 200.
		if (fixedAspect) {
			heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
					(int) (View.MeasureSpec.getSize(widthMeasureSpec) * aspectRatio),
					View.MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public final void loadImage(String url){
		// The URL is stored as the view's tag before loading starts, so getTag returns the last
		// requested URL.
		setTag(url);
		super.setImageUrl(url, ImageCacheManager.getInstance(getContext()).getImageLoader());
	}
	
	public final void loadImageWithOptions(String url,VolleyImageOptions options, Response.ProgressListener progressListener){
		// The inherited progress listener is set before the request is started. This path does not
		// set the tag.
		this.mProgressListener = progressListener;
		super.setImageUrl(url, ImageCacheManager.getInstance(getContext()).getImageLoader(),options);
	}
}
