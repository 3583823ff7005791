/*
 * Shows a JSONArray of saved accounts as list rows, each holding an account name, a delete icon
 * and dividers. getView builds an AccountItemView once per row, stores it as the view's tag and
 * reuses it for recycled rows. Rows are filled in reverse array order, so the last array element
 * shows first. Delete taps go to the registered OnDeleteListener with the row position, and
 * setAccounts swaps the data without redrawing.
 */
package com.solmera.xyplatform.source.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.ImageFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public final class AccountAdapter extends BaseAdapter {
	
	private Context context;
	private JSONArray accounts;
	private OnDeleteListener listener;
	
	public AccountAdapter(Context context, JSONArray accounts){
		this.context = context;
		this.accounts = accounts;
	}
	
	/**
	 * Only replaces the array; the caller must call notifyDataSetChanged for the list to redraw.
	 */
	public final void setAccounts(JSONArray accounts){
		this.accounts = accounts;
	}

	@Override
	public final int getCount() {
		// The array must be non-null before the list asks for a count.
		return accounts.length();
	}

	@Override
	public final Object getItem(int position) {
		// Uses the raw array index, while getView shows the reversed index, so position 0 here is
		// the first array element, not the first row on screen.
		return getAccount(position);
	}
	
	/**
	 * Returns null when the array has no value at that index; an element that is not a JSONObject
	 * makes the cast throw instead.
	 */
	private JSONObject getAccount(int position){
		try {
			return (JSONObject)accounts.get(position);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		AccountItemView itemView;
		// A recycled row already carries its AccountItemView as the tag, so only a fresh row
		// builds a new one.
		if (convertView == null) {
			itemView = new AccountItemView(context);
			convertView = itemView;
			convertView.setTag(itemView);
		} else {
			itemView = (AccountItemView) convertView.getTag();
		}
		
		// The listener is set again on every bind because a recycled icon would otherwise report
		// the position it was first bound to. The listener gets the row position, and with 3
		// accounts position 0 is array index 2.
		itemView.getDeleteIcon().setOnClickListener(new View.OnClickListener() {

			@Override
			public final void onClick(View v) {
				if(listener != null)
					listener.onDelete(position);
			}
		});
		
		// Only the last row shows its bottom divider; with 3 accounts, positions 0 and 1 hide it
		// and position 2 shows it.
		if(position != accounts.length() - 1){
			itemView.getDivider().setVisibility(View.GONE);
		} else {
			itemView.getDivider().setVisibility(View.VISIBLE);
		}
		
		// accounts are shown newest first
		try {
			// Reverses the order: with length 3, position 0 reads index 2 and position 2 reads
			// index 0. A missing "account" key is caught and leaves the text from the row's
			// earlier binding.
			itemView.getAccountText().setText(getAccount(accounts.length() - position - 1).getString("account"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return convertView;
	}
	
	/**
	 * Builds the row in code and keeps the name text, delete icon and bottom divider as fields so
	 * getView can change them without searching the tree.
	 */
	private final class AccountItemView extends LinearLayout {
		private ImageView deleteIcon;
		private View divider;
		private TextView accountText;
		
		public final ImageView getDeleteIcon() {
			return deleteIcon;
		}

		public final View getDivider() {
			return divider;
		}

		public final TextView getAccountText() {
			return accountText;
		}

		@SuppressWarnings("deprecation")
		public AccountItemView(Context context) {
			super(context);
			
			// AbsListView.LayoutParams is used because the row's parent is the list view.
			this.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			// The background is a state drawable built from white and lightGray2.
			ResourceUtils.setBackgroundCompat(this,
					StateDrawableFactory.createStateDrawable(AccountAdapter.this.context, Colors.white, Colors.lightGray2));
			this.setOrientation(LinearLayout.VERTICAL);
			
			View topDivider = DividerFactory.createInsetDivider(AccountAdapter.this.context);
			
			topDivider.setLayoutParams(LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, 1, 0, 0, 0, 0));
			
			addView(topDivider);
			

			// row with the account name and the delete icon

			LinearLayout layoutAddNewItem = new LinearLayout(AccountAdapter.this.context);
			layoutAddNewItem.setOrientation(LinearLayout.HORIZONTAL);
			// The inner row is four fifths of titleHeight, converted from dp to pixels.
			layoutAddNewItem.setLayoutParams(LayoutParamsFactory.createLinearParams(
					LayoutParams.MATCH_PARENT, UiUtils.dpToPx(AccountAdapter.this.context, Dimens.titleHeight) * 4 / 5));

			// account name text
			LinearLayout.LayoutParams descParam = LayoutParamsFactory.createLinearParams(
					LayoutParams.MATCH_PARENT, UiUtils.dpToPx(AccountAdapter.this.context, Dimens.titleHeight) * 3 / 4, 0, 0, 0, 0);
			// Weight 1 lets the name take the width the delete icon leaves free.
			descParam.weight = 1;
			TextView descText = new TextView(AccountAdapter.this.context);
			descText.setLayoutParams(descParam);
			descText.setGravity(Gravity.CENTER_VERTICAL);
			// A left padding of 36 raw pixels, not dp.
			descText.setPadding(36, 0, 0, 0);
			descText.setTextSize(TextSizes.textNormal);
			descText.setTextColor(Color.BLACK);
			accountText = descText;
			
			
			//delete view
			int padding = UiUtils.dpToPx(AccountAdapter.this.context, Dimens.gapSmall);

			// The icon width is 33 dp converted to pixels plus 20 raw pixels, filling the row
			// height.
			LinearLayout.LayoutParams deleteParam = LayoutParamsFactory.createLinearParams(
					UiUtils.dpToPx(AccountAdapter.this.context, 33) + 20,  LayoutParams.MATCH_PARENT);
			

			ImageView img = ImageFactory.createImage(AccountAdapter.this.context, "icon_delete.png", -1);
			img.setPadding(padding, UiUtils.dpToPx(AccountAdapter.this.context, Dimens.radius), padding, UiUtils.dpToPx(AccountAdapter.this.context, Dimens.radius));
			deleteParam.gravity = Gravity.CENTER_VERTICAL;
			img.setLayoutParams(deleteParam);
			deleteIcon = img;

			// The text is added before the icon so the icon sits at the right end.
			layoutAddNewItem.addView(accountText);
			layoutAddNewItem.addView(deleteIcon);

			addView(layoutAddNewItem);
			
			//line below the row
			divider = DividerFactory.createInsetDivider(AccountAdapter.this.context);
			LinearLayout.LayoutParams dp = LayoutParamsFactory.createLinearParams(
					LayoutParams.MATCH_PARENT, 1, 0, 0, 0, 0);
			divider.setLayoutParams(dp);

			addView(divider);
		}
	}
	
	public final void setOnDeleteListener(OnDeleteListener listener){
		this.listener = listener;
	}
	
	public interface OnDeleteListener{
		public void onDelete(int position);
	}
}
