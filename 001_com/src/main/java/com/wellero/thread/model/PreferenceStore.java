/*
 * Wraps one named SharedPreferences file opened in private mode, with a single editor created once
 * and reused. Each put or remove commits right away, blocking until written. getFloat and getLong
 * fall back to zero when the key is absent.
 */
package com.wellero.thread.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 缓存系统配置信息
 * 
 */
public final class PreferenceStore
{
	private Context context = null;

	private String configName = "deconfig";
	/*
	 * 配置文件
	 */
	public SharedPreferences preferences = null;
	/*
	 * 文件编辑对象
	 */
	public SharedPreferences.Editor editor = null;

	@SuppressLint( { "WorldReadableFiles", "WorldWriteableFiles" })
	public PreferenceStore(Context ctx, String storename)
	{
		this.context = ctx;
		// A null or empty name keeps the default file name "deconfig".
		if (!TextUtils.isEmpty(storename))
		{
			configName = storename;
		}
		preferences = this.context.getSharedPreferences(configName,
				Context.MODE_PRIVATE);
		// The editor is public, so callers such as TaskManager can chain clear().commit() on it
		// directly.
		editor = preferences.edit();
	}

	public final int getInt(String key, int defValue)
	{
		int result = preferences.getInt(key, defValue);
		return result;
	}

	public final void putFloat(String key, float value)
	{
		editor.putFloat(key, value);
		editor.commit();
	}

	public final float getFloat(String key)
	{
		float result = preferences.getFloat(key, 0);
		return result;
	}

	public final long getLong(String key)
	{
		long result = preferences.getLong(key, 0);
		return result;
	}

	public final void putBoolean(String key, boolean value)
	{
		editor.putBoolean(key, value);
		editor.commit();
	}

	public final boolean getBoolean(String key, boolean defValue)
	{
		boolean result = preferences.getBoolean(key, defValue);
		return result;
	}

	public final void remove(String key)
	{
		editor.remove(key);
		editor.commit();
	}
}
