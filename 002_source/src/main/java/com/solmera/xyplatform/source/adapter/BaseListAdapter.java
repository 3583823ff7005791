/*
 * Base for list adapters whose rows come from a list of items; subclasses supply getView. Items
 * stay null until setItems runs, and getCount and getItem treat null as empty.
 */
package com.solmera.xyplatform.source.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter implements
		Serializable {
	protected Context context;
	protected List<T> items;

	public BaseListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		if (items != null) {
			return items.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		if (items == null) {
			return null;
		}
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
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
		// Copies the given list into a new ArrayList, so later changes to the caller's list do not
		// reach the adapter; null or empty input gives an empty list, and both paths redraw.
		if(items != null && !items.isEmpty()) {
			this.items = new ArrayList<T>();
			this.items.addAll(items);
			notifyDataSetChanged();
			return;
		}
		this.items = new ArrayList<T>();
		notifyDataSetChanged();
	}
}
