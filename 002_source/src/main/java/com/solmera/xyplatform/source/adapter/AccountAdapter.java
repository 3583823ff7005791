/*
 * Feeds a list view from a JSON array of account objects, drawing each row as an AccountItemView
 * and showing the array in reverse order. Taps on a row's delete icon go through
 * PositionClickListener to the ItemClickListener given to setListener. setAccounts swaps the array
 * without redrawing, so callers need notifyDataSetChanged afterwards.
 */
package com.solmera.xyplatform.source.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public final class AccountAdapter extends BaseAdapter {
    public AccountAdapter(Context context, JSONArray accounts) {
		this.context = context;
		this.accounts = accounts;
	}
	
	public final void setAccounts(JSONArray accounts) {
		this.accounts = accounts;
	}

	public final int getCount() {
		return accounts.length();
	}

	public final Object getItem(int position) {
		return getAccount(position);
	}

	/**
	 * Returns null after printing the stack trace when the index has no value; a non-object entry
	 * fails the cast instead.
	 */
	private JSONObject getAccount(int position) {
		try {
			return (JSONObject) accounts.get(position);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	public final long getItemId(int position) {
		return position;
	}


	public final View getView(int position, View convertView, ViewGroup parent) {
		
		AccountItemView itemView;
		if (convertView == null) {
			itemView = new AccountItemView(this, this.context);
			convertView = itemView;
			convertView.setTag(itemView);
		} else {
			itemView = (AccountItemView) convertView.getTag();
		}
		itemView.getDeleteIcon().setOnClickListener(new PositionClickListener(this, position));
		
		// Only the bottom row shows its lower separator, because every row already draws a top
		// separator.
		if(position != accounts.length() - 1){
			itemView.getDivider().setVisibility(View.GONE);
		} else {
			itemView.getDivider().setVisibility(View.VISIBLE);
		}
		
		try {
			// Rows map to the array in reverse: with 3 accounts, position 0 shows index 2 and
			// position 2 shows index 0.
			itemView.getAccountText().setText(getAccount(accounts.length() - position - 1).getString("account"));
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		
		return convertView;
	}
	
	Context context;
	ItemClickListener listener;
	private JSONArray accounts;

	public final void setListener(ItemClickListener listener) {
		this.listener = listener;
	}
}
