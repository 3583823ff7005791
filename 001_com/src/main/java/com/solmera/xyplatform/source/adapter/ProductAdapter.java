/*
 * Adapter for product cards. Each card has a square cover image, a title, and a row with the price
 * on the left and an action label on the right. A new card takes its texts and style from its
 * product in the constructor. A reused card, found through its tag, has the same fields rewritten.
 * Every bind attaches a click listener that passes that position's product to the registered
 * OnProductClickListener, and reloads the cover. addProducts appends to the list, while the
 * inherited setItems replaces it.
 */
package com.solmera.xyplatform.source.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.bean.Product;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.HttpImageView;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

import java.util.ArrayList;
import java.util.List;

public final class ProductAdapter extends BaseListAdapter<Product> {

	private OnProductClickListener listener;
	
	public ProductAdapter(Context context) {
		super(context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ProductItemView itemView;
		// A new card is tagged with itself so a later reuse can get it back from the tag.
		if (convertView == null) {
			itemView = new ProductItemView(context, items.get(position));
			view = itemView;
			view.setTag(itemView);
		} else {
			// Depends on the tag set on a new card; any other convertView would fail this cast.
			itemView = (ProductItemView) convertView.getTag();
			view = itemView;
			Product product = items.get(position);
			itemView.contentLabel.setText(product.getTitle());
			itemView.priceLabel.setText(product.getPrice() + AppStrings.priceSuffix);
			// Applies the same mode-2 rule as the constructor. Both branches are needed because a
			// reused card may still carry the other style.
			if (product.getExchange_mod() == 2) {
				itemView.buttonLabel.setText(AppStrings.productActionText);
				itemView.buttonLabel.setBackgroundColor(Colors.brightOrange);
				itemView.buttonLabel.setTextColor(Colors.white);
			} else {
				itemView.buttonLabel.setText(AppStrings.productAltActionText);
				itemView.buttonLabel.setBackgroundColor(Colors.white);
				itemView.buttonLabel.setTextColor(Colors.skyBlue);
			}
		}
		// A new listener is made on every bind, so a reused card reports the product now at its
		// position.
		itemView.setOnClickListener(new ProductClickListener(position, items.get(position)));
		itemView.coverView.loadImage(items.get(position).getIcon());
		return view;
	}
	
	public final class ProductItemView extends LinearLayout {

		HttpImageView coverView;
		TextView contentLabel;
		TextView priceLabel;
		TextView buttonLabel;
		
		public ProductItemView(Context context, final Product product) {
			super(context);
			// The context must be an Activity, or this cast fails.
			int screenWidth = UiUtils.getScreenWidth((Activity) ProductAdapter.this.context);
			int offsets = UiUtils.dpToPx(ProductAdapter.this.context, Dimens.itemPadding);
			// The card is half the screen wide, or a quarter in mode two. For example, a 1080 px
			// screen gives 540 px, and in mode two 270 px. The cover is that width minus offsets,
			// e.g. 254 px if offsets were 16.
			screenWidth = screenWidth / 2;
			if (UiUtils.isModeTwo(this.getResources().getConfiguration().orientation)) {
				screenWidth = screenWidth / 2;
			}
			this.setOrientation(LinearLayout.VERTICAL);
			this.setBackgroundColor(Colors.white);
			// Width and height are equal, so the cover is square and FIT_XY stretches the image to
			// fill it.
			LinearLayout.LayoutParams coverParams = new LinearLayout.LayoutParams((screenWidth - offsets), (screenWidth - offsets));
			coverView = new HttpImageView(ProductAdapter.this.context);
			coverView.setLayoutParams(coverParams);
			coverView.setScaleType(ImageView.ScaleType.FIT_XY);			
			
			contentLabel = TextFactory.createTextView(ProductAdapter.this.context, product.getTitle(), Colors.black, TextSizes.textSmall, -1);
			contentLabel.setPadding(offsets, offsets, offsets, offsets);
			RelativeLayout buttons = new RelativeLayout(ProductAdapter.this.context);
 			LinearLayout.LayoutParams buttonsParams = LayoutParamsFactory.createLinearParams(screenWidth, LayoutParams.WRAP_CONTENT);
			RelativeLayout.LayoutParams priceParams = LayoutParamsFactory.createRuleParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, new int[] {RelativeLayout.ALIGN_PARENT_LEFT});
			RelativeLayout.LayoutParams buttonParams = LayoutParamsFactory.createRuleParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, new int[] {RelativeLayout.ALIGN_PARENT_RIGHT});
			// The right margin is twice the left one, which adds extra space between the action
			// label and the card edge.
			buttonParams.setMargins(offsets, 0, offsets * 2, 0);
			priceLabel = TextFactory.createTextView(ProductAdapter.this.context, product.getPrice() + AppStrings.priceSuffix, Colors.limeGreen, TextSizes.textSmall, -1);
			buttonLabel = TextFactory.createTextView(ProductAdapter.this.context, AppStrings.productActionText, Colors.white, TextSizes.textSmall, -1);
			priceLabel.setPadding(0, offsets, 0, offsets);
			buttonLabel.setBackgroundColor(Colors.brightOrange);
			buttonLabel.setTextColor(Colors.white);
			buttonLabel.setPadding(offsets, offsets, offsets, offsets);
			priceLabel.setLayoutParams(priceParams);
			buttonLabel.setLayoutParams(buttonParams);
			buttons.setLayoutParams(buttonsParams);
			buttons.setPadding(offsets, 0, offsets, offsets);
			// Exchange mode 2 keeps the default action text on brightOrange. Any other value switches to
			// the alternate text in skyBlue on white.
			if (product.getExchange_mod() == 2) {
			} else {
				buttonLabel.setText(AppStrings.productAltActionText);
				buttonLabel.setBackgroundColor(Colors.white);
				buttonLabel.setTextColor(Colors.skyBlue);
			}
			buttons.addView(priceLabel);
			buttons.addView(buttonLabel);
			this.addView(coverView);
			this.addView(contentLabel);
			this.addView(buttons);
		}
	}
	
	final class ProductClickListener implements View.OnClickListener {
		int position = 0;
		Product product;
		
		public ProductClickListener(int position, Product product) {
			this.position = position;
			this.product = product;
		}

		@Override
		public final void onClick(View v) {
			// Clicks are ignored until a listener is set.
			if (listener != null) {
				listener.onProductClick(product);
			}
		}
	}
	
	/**
	 * products must not be null, since addAll would throw. The items are appended after the
	 * existing ones, not replacing them.
	 */
	public final void addProducts(List<Product> products) {
		if (items == null) {
			items = new ArrayList<Product>();
		}
		items.addAll(products);
		notifyDataSetChanged();
	}
	
	/**
	 * @param listener
	 *            OnProductClickListener
	 */
	public final void setOnProductClickListener(OnProductClickListener listener) {
		this.listener = listener;
	}
	
	public interface OnProductClickListener {
		void onProductClick(Product product);
	}
	
}
