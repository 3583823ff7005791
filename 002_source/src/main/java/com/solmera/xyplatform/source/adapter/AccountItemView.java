/*
 * Builds one account row in code as a vertical stack: a 1-pixel top separator, a horizontal strip
 * with the account name and a delete icon, and a 1-pixel bottom separator. The name, delete icon
 * and bottom separator are kept in fields so AccountAdapter can set the text, attach the click
 * listener and show or hide the separator for each position. Sizes come from dp values turned into
 * pixels, plus a few fixed pixel amounts.
 */
package com.solmera.xyplatform.source.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.ImageViewFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;

final class AccountItemView extends LinearLayout {
	
	private ImageView deleteIcon;

	public final ImageView getDeleteIcon() {
		return deleteIcon;
	}

	private View divider;
	
	public final View getDivider() {
		return divider;
	}

	private TextView accountText;

	public final TextView getAccountText() {
		return accountText;
	}

	public AccountItemView(AccountAdapter adapter, Context context) {
		super(context);
		this.adapter = adapter;
		// AbsListView params are needed because the row goes straight into a list view; it fills
		// the width and wraps its height.
		setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
		
    	// The background is a state drawable built from white and light slate.
    	ResourceUtils.setViewBackground(AccountItemView.this, StateDrawableFactory.createStateDrawableFromColors(this.adapter.context, AppConstants.white, AppConstants.lightSlate));
    	
    	this.setOrientation(LinearLayout.VERTICAL);
    	
    	View topDivider = DividerFactory.createSeparator(this.adapter.context);
    	LinearLayout.LayoutParams topDividerParams = LayoutParamsFactory.createMarginParams(LayoutParams.MATCH_PARENT, 1, 0, 0, 0, 0);
    	topDivider.setLayoutParams(topDividerParams);
    	
    	this.addView(topDivider);
    	
    	
    	LinearLayout content = new LinearLayout(this.adapter.context);
    	content.setOrientation(LinearLayout.HORIZONTAL);
    	
    	// The strip is four fifths of the button height and the name three quarters of it; a
    	// button height of 100 px gives 80 px and 75 px.
    	LinearLayout.LayoutParams contentParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, UiUtils.dpToPx(this.adapter.context, AppConstants.buttonHeight) *4 / 5);
    	content.setLayoutParams(contentParams);
    	
    	LinearLayout.LayoutParams accountParams = LayoutParamsFactory.createMarginParams(LayoutParams.MATCH_PARENT, UiUtils.dpToPx(this.adapter.context, AppConstants.buttonHeight) *3 / 4, 0, 0, 0, 0);
    	// Weight 1 gives the name all the width that the delete icon leaves.
    	accountParams.weight=1;
    	
    	
    	TextView accountText = new TextView(this.adapter.context);
    	accountText.setLayoutParams(accountParams);
    	accountText.setGravity(Gravity.CENTER_VERTICAL);
    	// The left padding is a fixed 36 pixels and is not converted from dp.
    	accountText.setPadding(9 * 4, 0, 0, 0);
    	accountText.setTextSize(AppConstants.titleSize);
    	accountText.setTextColor(Color.BLACK);
    	this.accountText = accountText;
    	
    	int smallGap=UiUtils.dpToPx(this.adapter.context, AppConstants.smallGap);
    	int padding=UiUtils.dpToPx(this.adapter.context, AppConstants.padding);
    	// The icon is square, 10 dp in pixels plus 20 px per side (20 + 20 = 40 px when 10 dp is
    	// 20 px); left and right margins use the small gap and top and bottom margins the padding
    	// value.
    	LinearLayout.LayoutParams deleteIconParams = LayoutParamsFactory.createMarginParams(UiUtils.dpToPx(this.adapter.context, 10) + 20, UiUtils.dpToPx(this.adapter.context, 10) + 20, smallGap, padding, smallGap, padding);
    	
		ImageView deleteIcon = ImageViewFactory.createImageView(this.adapter.context, "icon_delete.png", -1);
		deleteIconParams.gravity = Gravity.CENTER_VERTICAL;
		deleteIcon.setLayoutParams(deleteIconParams);
		this.deleteIcon = deleteIcon;
		
    	content.addView(accountText);
    	content.addView(deleteIcon);
    	
    	this.addView(content);
    	
    	View divider = DividerFactory.createSeparator(this.adapter.context);
    	LinearLayout.LayoutParams dividerParams = LayoutParamsFactory.createMarginParams(LayoutParams.MATCH_PARENT, 1, 0, 0, 0, 0);
    	divider.setLayoutParams(dividerParams);
    	
    	// Kept in a field because the adapter hides this separator on every row but the last.
    	this.divider = divider;
    	this.addView(this.divider);
	}

	final AccountAdapter adapter;
}
