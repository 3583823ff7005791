/*
 * Adapter for payment channel tiles. Each getView builds a fresh tile and ignores convertView. A
 * tile stacks the channel icon, a selection border and a rebate badge. While showMore is set, the
 * last position shows a bundled "more" image instead of its channel icon. setSelectedPosition
 * moves the border and refreshes the list. hideMore only clears the flag.
 */
package com.solmera.xyplatform.source.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.bean.PayChannelBean;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.HttpImageView;
import com.solmera.xyplatform.source.widget.factory.ImageFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;

public final class PayChannelAdapter extends BaseListAdapter<PayChannelBean>{
	
	private Context itemContext;
	/**
	 * -1 means no tile is selected, because positions start at 0.
	 */
	private int selectedPosition = -1;
	private boolean showMore = true;
	
	public PayChannelAdapter(Context context) {
		super(context);
		this.itemContext = context;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view;
		// the last item becomes the "more" entry while showMore is set
		if ((position == items.size() - 1) && showMore) {
			view = new PayChannelItemView(itemContext, true);
		} else {
			view = new PayChannelItemView(itemContext, false);
		}
		// Only the selected position shows the border; it is INVISIBLE elsewhere, so its space
		// stays in the layout.
		if (selectedPosition == position) {
			((PayChannelItemView)view).selectorView.setVisibility(View.VISIBLE);
		} else {
			((PayChannelItemView)view).selectorView.setVisibility(View.INVISIBLE);
		}
		if (!((PayChannelItemView)view).isMore) {
			((PayChannelItemView)view).iconView.loadImage(items.get(position).getImg());
		} else {
			Drawable more = ResourceUtils.loadAssetDrawable(itemContext, "xy_recharge_more.png");
			((PayChannelItemView)view).iconView.setImageDrawable(more);
		}
		// The badge still follows the bean at the last position even when that tile shows "more";
		// isrebate 0 hides it, and any other value shows it.
		if (items.get(position).getIsrebate() == 0) {
			((PayChannelItemView)view).rebateView.setVisibility(View.GONE);
		} else {
			((PayChannelItemView)view).rebateView.setVisibility(View.VISIBLE);
		}
		return view;
	}
	
	public final class PayChannelItemView extends RelativeLayout {
		ImageView rebateView;
		HttpImageView iconView;
		SelectionBorderView selectorView;
		public boolean isMore = false;
		
		public PayChannelItemView(Context context, boolean more) {
			super(context);
			isMore = more;
			AbsListView.LayoutParams params = null;
			LayoutParams iconParams = null;
			// The dp height is converted to pixels. The icon and the border share iconParams, so
			// the border covers the whole tile.
			int itemHeight = UiUtils.dpToPx(itemContext, Dimens.payChannelHeight);
			params = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight);
			iconParams = new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight);
			iconView = new HttpImageView(itemContext);
			this.setLayoutParams(params);
			iconView.setLayoutParams(iconParams);
			iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// The badge is a square of rebateIconSize dp pinned to the top-right corner.
			LayoutParams rebateParams = LayoutParamsFactory.createRelativeParams(UiUtils.dpToPx(itemContext, Dimens.rebateIconSize), UiUtils.dpToPx(itemContext, Dimens.rebateIconSize), new int[] {ALIGN_PARENT_RIGHT, ALIGN_PARENT_TOP});
			rebateView = ImageFactory.createImage(itemContext, "grid_ecrate.png", -1);
			rebateView.setLayoutParams(rebateParams);
			rebateView.setVisibility(View.GONE);
			selectorView = new SelectionBorderView(PayChannelAdapter.this.context);
			selectorView.setLayoutParams(iconParams);
			// Add order sets the stacking: the icon at the bottom, the border over it and the
			// badge on top.
			this.addView(iconView);
			this.addView(selectorView);
			this.addView(rebateView);
		}
	}
	
	public final class SelectionBorderView extends View {
		/**
		 * The 3 px stroke is centred on a rectangle inset 2 px, so it spans 0.5 to 3.5 px from
		 * each edge and stays inside the view.
		 */
		int inset = 2;
		
		public SelectionBorderView(Context context) {
			super(context);
		}
		
		@SuppressLint("DrawAllocation")
		@Override
		protected final void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			Paint paint = new Paint();
			paint.setColor(Colors.skyBlue);
			paint.setStyle(Paint.Style.STROKE);
			paint.setAntiAlias(true);
			paint.setStrokeWidth(3);
			canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, paint);
		}
	}
	
	public final void setSelectedPosition(int index) {
		selectedPosition = index;
		// The refresh redraws every tile with the new selection.
		notifyDataSetChanged();
	}
	
	public final boolean isShowMore() {
		return showMore;
	}
	
	public final void hideMore() {
		// There is no notifyDataSetChanged here, so the last tile keeps the "more" image until the
		// next refresh.
		showMore = false;
	}
	
}
