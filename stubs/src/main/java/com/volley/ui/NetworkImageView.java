/*
 * Stand-in for the outside "com.volley" image library: an ImageView that shows the image at a URL,
 * loaded through ImageLoader.
 */
package com.volley.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.volley.Response;
import com.volley.http.cache.ImageCacheManager;
import com.volley.http.cache.ImageLoader;

public class NetworkImageView extends ImageView {

	/** Hears of the download progress of the next setImageUrl. */
	protected Response.ProgressListener mProgressListener;

	private String url;

	public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setImageUrl(String url) {
		setImageUrl(url, ImageCacheManager.getInstance(getContext()).getImageLoader());
	}

	public void setImageUrl(String url, ImageLoader imageLoader) {
		setImageUrl(url, imageLoader, new VolleyImageOptions.Builder().build());
	}

	public void setImageUrl(String url, ImageLoader imageLoader, VolleyImageOptions options) {
		this.url = url;
		if (url == null || url.length() == 0 || imageLoader == null) {
			return;
		}
		imageLoader.get(url, mProgressListener, new ImageLoader.ImageListener() {
			@Override
			public void onResponse(String requestUrl, Bitmap bitmap) {
				// An answer for a URL that has since been replaced is dropped.
				if (bitmap != null && requestUrl.equals(NetworkImageView.this.url)) {
					setImageBitmap(bitmap);
				}
			}
		});
	}
}
