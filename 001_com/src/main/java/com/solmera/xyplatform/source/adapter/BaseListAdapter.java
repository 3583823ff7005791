/*
 * Abstract adapter holding a list of T, leaving getView to subclasses. Count and item lookup treat
 * a null list as empty: count 0 and item null. Item ids are simply positions. setItems copies the
 * given list into a new ArrayList, so later changes to the caller's list are not seen. It turns
 * null or empty input into an empty list and notifies in both cases.
 */
package com.solmera.xyplatform.source.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter implements
		Serializable {
	protected List<T> items;
	protected Context context;

	public BaseListAdapter(Context context) {
		this.context = context;
	}
	
	@Override
	public int getCount() {
		if (this.items != null) {
			return this.items.size();
		} else {
			return 0;
		}
	}
	
	@Override
	public Object getItem(int position) {
		if (this.items != null) {
			return this.items.get(position);
		} else {
			return null;
		}
	}
	
	@Override
	public long getItemId(int position) {
		// Ids are positions, so they do not follow an item when the list changes.
		return position;
	}
	
	/**
	 * @return the items
	 */
	public final List<T> getItems() {
		return items;
	}
	
	/**
	 * @param items
	 *            the items to set
	 */
	public final void setItems(List<T> items) {
		if (items != null && (!items.isEmpty())) {
			this.items = new ArrayList<T>();
			this.items.addAll(items);
			this.notifyDataSetChanged();
		} else {
			this.items = new ArrayList<T>();
			this.notifyDataSetChanged();
		}
	}
}
