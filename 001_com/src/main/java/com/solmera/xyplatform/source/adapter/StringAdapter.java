/*
 * Shows amount strings as grid cells sized from the screen width, 4 columns in portrait and 7 in
 * landscape. One position can be selected through setSelectedPosition. getView colors that cell
 * skyBlue with white text and every other cell the reverse.
 */
package com.solmera.xyplatform.source.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

public final class StringAdapter extends BaseListAdapter<String> {

	private Context context;
	/**
	 * -1 means no cell is selected.
	 */
	private int selectedIndex = -1;
	/**
	 * Holds the cell from the latest getView call only.
	 */
	private StringItemView itemView;

	public final class StringItemView extends RelativeLayout {
		TextView label;
		AbsListView.LayoutParams layoutParams;

		int margin = 10;
		int columnCount = 4;

		public StringItemView(Context context, String price) {
			super(context);

			// The context must be an Activity, because the constructor casts it to read the screen
			// width.
			if (StringAdapter.this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				columnCount = 7;
			}

			int width = UiUtils.getScreenWidth((Activity) StringAdapter.this.context);

			int padding = UiUtils.dpToPx(StringAdapter.this.context, margin);

			// cell height keeps a 70:130 ratio to the cell width
			int i = (width - padding * (columnCount + 1)) / columnCount * 70 / 130 + padding / 2;

			// For example, with a 1080 px screen, 4 columns and padding of 30 px, the height is
			// (1080 - 150) / 4 = 232, then 232 * 70 / 130 = 124, plus 15, giving 139 px.
			layoutParams = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, i);

			setLayoutParams(layoutParams);

			LayoutParams layoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			// Half padding on the left, right and bottom gives a full padding gap between
			// neighboring labels.
			layoutParam.setMargins(padding / 2, 0, padding / 2, padding / 2);

			label = TextFactory.createTextView(StringAdapter.this.context, price + AppStrings.amountSuffix, Colors.skyBlue, TextSizes.textNormal,
					Colors.white);
			label.setGravity(Gravity.CENTER);
			label.setLayoutParams(layoutParam);
			addView(label);

		}

	}

	public StringAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			itemView = new StringItemView(context, items.get(position));
			convertView = itemView;
			convertView.setTag(itemView);
		} else {

			itemView = (StringItemView) convertView.getTag();
		}

		// The selected cell is skyBlue with white text and the others are inverted. Both branches run
		// on every bind because cells are recycled.
		if (selectedIndex == position) {
			((StringItemView) convertView).label.setBackgroundColor(Colors.skyBlue);
			((StringItemView) convertView).label.setTextColor(Colors.white);
		} else {
			((StringItemView) convertView).label.setBackgroundColor(Colors.white);
			((StringItemView) convertView).label.setTextColor(Colors.skyBlue);
		}

		// The text is reset because a recycled cell may have been built for a different amount.
		itemView.label.setText(items.get(position) + AppStrings.amountSuffix);

		return convertView;
	}

	/**
	 * Redraws so the highlight moves; passing -1 clears it.
	 */
	public final void setSelectedPosition(int position) {
		this.selectedIndex = position;
		notifyDataSetChanged();
	}
}
