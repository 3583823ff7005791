/*
 * Builds a share screen in code: a title bar with its close button hidden, a thick divider, and a
 * rounded white container. The container holds an editable field prefilled with the share content
 * and, when an image URL is given, a thumbnail loaded with Picasso. A ConfirmRowView's button
 * submits through ShareSubmitClickListener, which reads contentEdit and shareListener directly. A
 * tap on the thumbnail row goes through EditFocusListener to refocus the field and open the
 * keyboard.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.RoundedDrawableBuilder;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBarLayout;
import com.solmera.xyplatform.source.widget.from.ConfirmRowView;

import com.squareup.picasso.Picasso;

/**
 * 带编辑框的分享界面
 * */
@SuppressLint("NewApi")
public final class ShareView extends LinearLayout {
	/**
	 * Only its action button is used; its title view is hidden in the constructor.
	 */
	private ConfirmRowView actionItem;
	private TextView extraText;
	private Button submitButton;
	/**
	 * Package-private so ShareSubmitClickListener can read it. When it is null, a submit tap does
	 * nothing after the empty-text check.
	 */
	ShareCallback shareListener;
	private View divider;
	/**
	 * Package-private because EditFocusListener and ShareSubmitClickListener read it directly.
	 */
	EditText contentEdit;
	/**
	 * setContent appends image rows here, so it must exist before setContent runs.
	 */
	private LinearLayout editContainer;

	/**
	 * shareContent must not be null, because its length() is called here and in setContent. The
	 * title argument only chooses the heading text and is never shown itself.
	 */
	public ShareView(Context context, String title, String shareContent,
			String imageUrl, boolean isApiSucc) {
		super(context);
		setBackgroundColor(AppConstants.backgroundGray);
		setOrientation(VERTICAL);
		setLayoutParams(LayoutParamsFactory.createParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		String shareTitle = "\u5206\u4eab\u5230\u817e\u8baf\u5fae\u535a";
		// Comparing from the literal side means a null title just keeps the default heading.
		if ("sina_weibo".equals(title)) {
			shareTitle = "\u5206\u4eab\u5230\u65b0\u6d6a\u5fae\u535a";
		}
		TitleBarLayout titleBar = new TitleBarLayout(context, shareTitle);
		titleBar.getCloseButton().setVisibility(GONE);

		divider = DividerFactory.createThickDivider(context);
		editContainer = new LinearLayout(context);
		editContainer.setOrientation(VERTICAL);
		LayoutParams layoutParams = LayoutParamsFactory.createMarginParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
				UiUtils.dpToPx(context, AppConstants.smallGap), 0,
				UiUtils.dpToPx(context, AppConstants.smallGap),
				UiUtils.dpToPx(context, AppConstants.narrowGap * 2));
		editContainer.setLayoutParams(layoutParams);

		RoundedDrawableBuilder drawableBuilder = new RoundedDrawableBuilder(
				context);
		drawableBuilder.setFillColor(AppConstants.white);
		drawableBuilder.setStroke(1, AppConstants.white);
		drawableBuilder.setCornerRadius(10);
		ResourceUtils.setViewBackground(editContainer,
				drawableBuilder.getDrawable());

		contentEdit = TextFactory.createEditText(context, shareContent, "",
				AppConstants.black, AppConstants.titleSize);
		LayoutParams editParams = LayoutParamsFactory.createMarginParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
				UiUtils.dpToPx(context, AppConstants.smallGap),
				UiUtils.dpToPx(context, AppConstants.narrowGap),
				UiUtils.dpToPx(context, AppConstants.smallGap), 0);
		// Placing the selection at the text length puts the cursor after the last character.
		contentEdit.setSelection(shareContent.length());
		contentEdit.setLayoutParams(editParams);
		editContainer.addView(contentEdit);

		// 图片
		setContent(context, shareContent, imageUrl);

		actionItem = new ConfirmRowView(context,
				AppConstants.wrongCodeMessage, "\u786e\u5b9a",
				isApiSucc, AppConstants.titleSize);
		// GONE removes the title view from layout entirely, so the row shows only the button.
		extraText = actionItem.getTitleView();
		extraText.setVisibility(GONE);
		submitButton = actionItem.getActionButton();

		StateListDrawable sendButtonDrawable = StateDrawableFactory
				.createStateDrawableWithStroke(context, AppConstants.primaryBlue,
						AppConstants.royalBlue, 180, 180, 0, 0, 0, 0);
		ResourceUtils.setViewBackground(submitButton, sendButtonDrawable);

		// The addView order is the top-to-bottom order under the title bar.
		addView(titleBar);
		addView(divider);
		addView(editContainer);

		addView(actionItem);
		// The listener reads shareListener only when tapped, so setShareListener may be called
		// after construction.
		submitButton.setOnClickListener(new ShareSubmitClickListener(this,context));
	}

	/**
	 * Public, and called by the constructor before actionItem exists. Each call replaces the text
	 * and moves the cursor to the end. Each call with a URL that StringUtils.isEmpty reports as
	 * not empty appends another image row, and earlier rows are not removed.
	 */
	public void setContent(Context context,String shareContent,String imageUrl){
		contentEdit.setText(shareContent);
		contentEdit.setSelection(shareContent.length());
		if (!StringUtils.isEmpty(imageUrl)) {
			LinearLayout itemLayout = new LinearLayout(context);
			LayoutParams layoutParams = LayoutParamsFactory.createLinearParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			itemLayout.setOrientation(LinearLayout.VERTICAL);
			itemLayout.setLayoutParams(layoutParams);
			ImageView shareImageView = new ImageView(context);
			// FIT_XY scales width and height independently, so any image fills the 50 dp square
			// without keeping its aspect ratio.
			shareImageView.setScaleType(ImageView.ScaleType.FIT_XY);
			// One asset drawable serves both as the placeholder while Picasso loads and as the
			// image shown if loading fails.
			Drawable defaultDrawable = ResourceUtils.loadAssetDrawable(context,
					"appShareDefault.png");
			Picasso.with(context).load(imageUrl).error(defaultDrawable)
					.placeholder(defaultDrawable).into(shareImageView);
			LayoutParams imgParams = LayoutParamsFactory
					.createMarginParams(UiUtils.dpToPx(context, 50),
							UiUtils.dpToPx(context, 50), UiUtils.dpToPx(context,
									AppConstants.smallGap), UiUtils.dpToPx(
									context, AppConstants.narrowGap),
							UiUtils.dpToPx(context, AppConstants.smallGap),
							UiUtils.dpToPx(context, AppConstants.narrowGap));
			// In the vertical row, RIGHT gravity pins the thumbnail to the container's right edge.
			imgParams.gravity = Gravity.RIGHT;
			shareImageView.setLayoutParams(imgParams);
			itemLayout.addView(shareImageView);
			// The listener is on the whole full-width row, not just the image, so a tap anywhere
			// on that row refocuses the field.
			itemLayout.setOnClickListener(new EditFocusListener(this,context));
			editContainer.addView(itemLayout);
		}
	}

	public void setShareListener(ShareCallback sharelistener) {
		this.shareListener = sharelistener;
	}

}
