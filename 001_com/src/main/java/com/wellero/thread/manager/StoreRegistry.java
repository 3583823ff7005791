/*
 * Keeps process-wide PreferenceStore instances, each created lazily from a context on first
 * request and reused afterwards. The public static fields can also be read or assigned directly,
 * bypassing the getters.
 */
package com.wellero.thread.manager;

import android.content.Context;

import com.wellero.thread.model.PreferenceStore;

public final class StoreRegistry
{
	public static PreferenceStore defaultStore;

	public static PreferenceStore downloadedStore;
	
	public static PreferenceStore shareStore;
	
	public static PreferenceStore legacyStore;

	/**
	 * Creates the store on the first call only; later calls return that instance and ignore the
	 * context passed.
	 */
	public static PreferenceStore getShareStore(Context context)
	{
		if (shareStore == null)
		{
			shareStore = new PreferenceStore(context, "share_store_file_new");
		}
		return shareStore;
	}

	public static PreferenceStore getDownloadedStore(Context context)
	{
		if (downloadedStore == null)
		{
			downloadedStore = new PreferenceStore(context, "downloaded_store_file");
		}
		return downloadedStore;
	}

	public static PreferenceStore getDefaultStore(Context context)
	{
		if (defaultStore == null)
		{
			defaultStore = new PreferenceStore(context, "default_preferences");
		}
		return defaultStore;
	}
}
