/*
 * Builds a white, rounded dialog body with a title, a divider, a message and a bottom row of
 * buttons. The type argument picks the button labels and decides whether a cancel button appears
 * next to confirm. All views are built in the constructor. Click handlers read the listener field
 * at click time, so setListener can be called after construction. Until a listener is set, clicks
 * do nothing.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ButtonFactory;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.RoundedBackground;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

@SuppressLint("NewApi")
public final class ConfirmLayout extends LinearLayout {

	private TextView titleView;// title
	private Button confirmButton;
	private Button cancelButton;
	/**
	 * Package-private and null until setListener runs. Both click handlers check it on every click
	 * rather than capturing it when they are built.
	 */
	ConfirmListener listener;

	// 点击监听
	public void setListener(ConfirmListener listener) {
		this.listener = listener;
	}

	/**
	 * A null or unknown type falls through to the default confirm label and an empty cancel label.
	 * Each comparison calls equals on the string literal, so a null type never throws. Only
	 * "install" and "netstatus" produce a two-button row.
	 */
	public ConfirmLayout(Context context, String title, String message,
			String type) {
		super(context);
		RoundedBackground mDrawable = new RoundedBackground(context);
		mDrawable.setFillColor(Colors.white);
		mDrawable.setStroke(1, Colors.white);
		mDrawable.setCornerRadius(10);
		ResourceUtils.setBackgroundCompat(this, mDrawable.getBackground());
		this.setOrientation(VERTICAL);
		this.setLayoutParams(LayoutParamsFactory.createParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		// Both sides use 15 dp. The message below reuses these values, so the title and message
		// share the same left and right inset.
		int leftToTitleViewPx = UiUtils.dpToPx(context, 15); // 左边距
		int rightToTitleViewPx = UiUtils.dpToPx(context, 15); // 右边距

		titleView = TextFactory.createTextView(context, title, Colors.black,
				TextSizes.textMedium, -1);
		LayoutParams parms = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, leftToTitleViewPx,
				UiUtils.dpToPx(context, Dimens.padding * 2), rightToTitleViewPx,
				UiUtils.dpToPx(context, Dimens.padding));

		titleView.setLayoutParams(parms);

		View dividerView = DividerFactory.createInsetDivider(context);
		dividerView.setBackgroundColor(Colors.steel);
		LayoutParams dividerParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT,
				UiUtils.dpToPx(context, 1));
		dividerParams
				.setMargins(0, 0, 0, UiUtils.dpToPx(context, 16));
		dividerView.setLayoutParams(dividerParams);
		this.addView(titleView);
		this.addView(dividerView);
		
	
		TextView TextView = TextFactory.createTextView(context, message,
		Colors.gray2, TextSizes.textNormal, -1);
		LayoutParams textParms = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT,
		LayoutParams.WRAP_CONTENT, leftToTitleViewPx, 0, rightToTitleViewPx,
		UiUtils.dpToPx(context, 10));
		TextView.setLayoutParams(textParms);
		this.addView(TextView);

		// 按钮
		LinearLayout buttonLayout = new LinearLayout(context);
		LayoutParams layoutParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT,
				UiUtils.dpToPx(context, Dimens.gapSmall),
				UiUtils.dpToPx(context, Dimens.padding),
				UiUtils.dpToPx(context, Dimens.gapSmall),
				UiUtils.dpToPx(context, Dimens.radius));
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		buttonLayout.setLayoutParams(layoutParams);
		String nameSure;
		// This stays empty for any type other than "install" or "netstatus". In those cases the
		// cancel button is never added to the row, so the blank label is never shown.
		String type2 = "";
		// 安装
		if ("install".equals(type)) {
			nameSure = AppStrings.confirmInstall;
		} else if ("giftCode".equals(type)) {
			nameSure = AppStrings.confirmGiftCode;
		} else {
			nameSure = AppStrings.confirmDefault;
		}
		if ("install".equals(type)) {
			type2 = AppStrings.cancelInstall;
		} else if ("netstatus".equals(type)) {
			type2 = AppStrings.netStatusText;
		}
		// Both buttons are always created and given click handlers, even when the cancel button is
		// left out of the row.
		cancelButton = ButtonFactory.createButton(context, -1, type2, Colors.steel,
				TextSizes.textNormal);
		confirmButton = ButtonFactory.createButton(context, -1, nameSure,
				Colors.dodgerBlue, TextSizes.textNormal);
		cancelButton.setTextColor(Colors.white);
		confirmButton.setTextColor(Colors.white);

		StateListDrawable mDrawable1 = StateDrawableFactory.createStateDrawableWithStroke(
				context, Colors.brightBlue, Colors.deepBlue, 15, 15, 0, 0, 0,
				0);
		StateListDrawable mDrawable2 = StateDrawableFactory.createStateDrawableWithStroke(
				context, Colors.steel, -8618368, 15, 15, 0, 0, 0, 0);
		ResourceUtils.setBackgroundCompat(cancelButton, mDrawable2);
		ResourceUtils.setBackgroundCompat(confirmButton, mDrawable1);

		LayoutParams buttonLayoutParams1 = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT,
				UiUtils.dpToPx(context, Dimens.cornerSmall));
		buttonLayoutParams1.gravity = Gravity.CENTER_VERTICAL;
		// Both buttons have weight 1 with MATCH_PARENT width. When both are present they split the
		// row equally. When confirm is alone, it fills the row.
		buttonLayoutParams1.weight = 1;
		int i = 3;
		// Integer division by 3. For example, if gapSmall converts to 30 px, each margin is 10 px.
		// Together with confirm's matching left margin, that leaves a 20 px gap between the
		// buttons.
		buttonLayoutParams1.rightMargin = UiUtils.dpToPx(context,
				Dimens.gapSmall) / i;
		cancelButton.setLayoutParams(buttonLayoutParams1);

		LayoutParams buttonLayoutParams2 = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT,
				UiUtils.dpToPx(context, Dimens.cornerSmall));
		// The left margin is set only for the two types that show a cancel button. A lone confirm
		// button therefore starts flush with the row's own margin.
		if ("install".equals(type)) {
			buttonLayoutParams2.leftMargin = UiUtils.dpToPx(context,
					Dimens.gapSmall) / 3;
		} else if ("netstatus".equals(type)) {
			buttonLayoutParams2.leftMargin = UiUtils.dpToPx(context,
					Dimens.gapSmall) / 3;
		}
		buttonLayoutParams2.gravity = Gravity.CENTER_VERTICAL;
		buttonLayoutParams2.weight = 1;

		confirmButton.setLayoutParams(buttonLayoutParams2);
		if ("install".equals(type) || "netstatus".equals(type)) {
			buttonLayout.addView(cancelButton);
		}
		buttonLayout.addView(confirmButton);
		this.addView(buttonLayout);
		confirmButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (listener != null) {
					listener.onConfirm();
				}
			}
		});

		cancelButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (listener != null) {
					listener.onCancel();
				}
			}
		});

	}

	// 点击监听
	public interface ConfirmListener {

		void onConfirm();

		void onCancel();

	}

}
