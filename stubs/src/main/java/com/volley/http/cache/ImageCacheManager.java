/*
 * Stand-in for the outside "com.volley" image library: holds the one ImageLoader and its memory
 * cache.
 */
package com.volley.http.cache;

import android.content.Context;

public final class ImageCacheManager {

	private static ImageCacheManager instance;

	private ImageLoader imageLoader;

	private ImageCacheManager() {
	}

	public static synchronized ImageCacheManager getInstance() {
		if (instance == null) {
			instance = new ImageCacheManager();
		}
		return instance;
	}

	public static ImageCacheManager getInstance(Context context) {
		ImageCacheManager manager = getInstance();
		manager.init(context);
		return manager;
	}

	/** Creates the loader with a cache of an eighth of the heap; a later call keeps it. */
	public synchronized void init(Context context) {
		if (imageLoader == null) {
			imageLoader = new ImageLoader((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8));
		}
	}

	public synchronized ImageLoader getImageLoader() {
		init(null);
		return imageLoader;
	}
}
