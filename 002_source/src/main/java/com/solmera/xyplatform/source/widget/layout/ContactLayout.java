package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.ImageViewFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBarLayout;
import com.solmera.xyplatform.source.widget.from.IconTextRow;

@SuppressLint("NewApi")
public final class ContactLayout extends LinearLayout {
	
	private TitleBarLayout titleBar;
	private IconTextRow qqItem;
	private IconTextRow wxItem;
	private IconTextRow bbsItem;
	private ScrollView scrollView;
	private TextView headingText;
	private TextView subtitleText;
	private TextView hoursText;
	private TextView noticeText;
	private ImageView logoView;
	private LinearLayout contactGroup;
	
	private Context context;
	
	/**
	 * Kept as fields because setCompactMode edits their margins later. topParams belongs to the
	 * logo. bottomParams is one object shared by the subtitle and the footer notice, so any margin
	 * change moves both.
	 */
	private LinearLayout.LayoutParams topParams;
	private LinearLayout.LayoutParams bottomParams;
	/**
	 * Half the button height in pixels, and the unit for every vertical margin here. For example,
	 * a 90px button gives 45, so halfSpacing / 2 is 22 and halfSpacing / 4 is 11 after integer
	 * division.
	 */
	private int halfSpacing;

	public ContactLayout(Context context,String subtitle,String qq,String wx,String bbs) {
		super(context);
		
		this.context = context;
		int buttonHeightPx = UiUtils.dpToPx(context, AppConstants.buttonHeight);
		halfSpacing = buttonHeightPx / 2;
		
		this.setBackgroundColor(AppConstants.white);
		this.setOrientation(LinearLayout.VERTICAL);
		
		ViewGroup.LayoutParams params = LayoutParamsFactory.createParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.setLayoutParams(params);
		// Title bar
		titleBar = new TitleBarLayout(context, AppConstants.aboutUsLabel);

		// Spacer
		View spacer = DividerFactory.createSpacerView(context);
		spacer.setBackgroundColor(AppConstants.white);

		// Centered layout params
		LinearLayout.LayoutParams centerParams = LayoutParamsFactory
				.createLinearParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
		// One params object is shared by the heading, the hours text and all three contact rows,
		// so editing it would change all of them at once.
		centerParams.gravity = Gravity.CENTER;
		
		// Application logo
		logoView = ImageViewFactory.createImageView(context, "icon_xy.png",
				LayoutParams.MATCH_PARENT);
		// Created here but applied to the logo only in setCompactMode, which also sets its
		// margins.
		topParams = LayoutParamsFactory
				.createLinearParams(UiUtils.dpToPx(context, 100),
						UiUtils.dpToPx(context, 100));
		topParams.gravity = Gravity.CENTER;
		
		// Heading label
		headingText = TextFactory.createTextView(
				context, AppConstants.xyGameName,
				AppConstants.accentBlue, 
				AppConstants.headingSize,
				LayoutParams.MATCH_PARENT);
		
		// Subtitle label
		subtitleText = TextFactory.createTextView(
				context, subtitle,
				AppConstants.accentBlue, 
				AppConstants.largeTextSize,
				LayoutParams.MATCH_PARENT);
		
		// Hours text
		hoursText = TextFactory.createTextView(
				context, AppConstants.copyrightCompany,
				AppConstants.gray, 
				AppConstants.bodySize,
				LayoutParams.MATCH_PARENT);
		
		// Notice text
		noticeText = TextFactory.createTextView(
				context, AppConstants.copyrightText,
				AppConstants.gray, 
				AppConstants.captionSize,
				LayoutParams.MATCH_PARENT);

		// Heading
		headingText.setLayoutParams(centerParams);
		
		// Subtitle
		bottomParams = LayoutParamsFactory
				.createLinearParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
		bottomParams.gravity = Gravity.CENTER;
		bottomParams.setMargins(0, 0, 0, halfSpacing / 2);
		subtitleText.setLayoutParams(bottomParams);
		
		// Hours
		hoursText.setLayoutParams(centerParams);
		
		// Notice
		noticeText.setLayoutParams(bottomParams);
		

		// Contact group
		contactGroup = new LinearLayout(context);
		contactGroup.setBackgroundColor(AppConstants.white);

		// Contact items
		qqItem = new IconTextRow(context, false, "qq_icon.png",
				"客服QQ", qq);
		wxItem = new IconTextRow(context, true, "wx_icon.png",
				"微信公众号", wx);
		bbsItem = new IconTextRow(context, true, "bbs_icon.png",
				"论坛", bbs);

		// Each row starts with the shared centred params; setCompactMode later gives the QQ row
		// params of its own.
		qqItem.setLayoutParams(centerParams);
		wxItem.setLayoutParams(centerParams);
		bbsItem.setLayoutParams(centerParams);

		// Contact group
		contactGroup.setOrientation(LinearLayout.VERTICAL);
		LayoutParams contactGroupParams = LayoutParamsFactory
				.createLinearParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
		contactGroupParams.gravity = Gravity.CENTER_HORIZONTAL;
		contactGroup.setLayoutParams(contactGroupParams);
		contactGroup.addView(qqItem);
		contactGroup.addView(wxItem);
		contactGroup.addView(bbsItem);

		// Put it all together
		this.addView(titleBar);
		
		scrollView = new ScrollView(context);
		LinearLayout.LayoutParams scrollViewParams =LayoutParamsFactory
				.createLinearParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		scrollView.setLayoutParams(scrollViewParams);
		scrollView.setVerticalScrollBarEnabled(false);
		// fillViewport stretches the column to at least the visible height when the content is
		// shorter, instead of leaving it at its wrapped height.
		scrollView.setFillViewport(true);
		
		
		// Children are added in top-to-bottom display order: logo, heading, subtitle, contacts,
		// spacer, then the footer group.
		LinearLayout vLayout = new LinearLayout(context);
		vLayout.setOrientation(LinearLayout.VERTICAL);
		vLayout.addView(logoView);
		vLayout.addView(headingText);
		vLayout.addView(subtitleText);
		vLayout.addView(contactGroup);
		vLayout.addView(spacer);
		
		LayoutParams noticeGroupParams = LayoutParamsFactory
				.createLinearParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		LinearLayout noticeGroup = new LinearLayout(context);
		noticeGroup.setOrientation(LinearLayout.VERTICAL);
		noticeGroup.setLayoutParams(noticeGroupParams);
		noticeGroup.setBackgroundColor(AppConstants.white);
		
		noticeGroup .addView(hoursText);
		noticeGroup.addView(noticeText);
		vLayout.addView(noticeGroup);
		
		
		scrollView.addView(vLayout);
		
		
		
		this.addView(scrollView);
	}

	/**
	 * Compact mode gives the logo halfSpacing/4 margins above and below, gives the subtitle and
	 * notice a halfSpacing/4 bottom margin, and makes the QQ row three quarters of the button
	 * height. Normal mode uses halfSpacing above and halfSpacing/2 below the logo, halfSpacing/2
	 * under the texts, and the full button height. With halfSpacing 45 that is 11/11/11 versus
	 * 45/22/22 pixels.
	 */
	public final void setCompactMode(final boolean enabled) {
		LinearLayout.LayoutParams butParams;

		if (enabled) {
			// Spaciness
			topParams.setMargins(0, halfSpacing / 4, 0, halfSpacing / 4);
			bottomParams.setMargins(0, 0, 0, halfSpacing / 4);

			// Contact button layout params
			butParams = LayoutParamsFactory.createLinearParams(
					LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context,
							AppConstants.buttonHeight * 3 / 4));

		} else {
			// Spaciness
			topParams.setMargins(0, halfSpacing, 0, halfSpacing / 2);
			bottomParams.setMargins(0, 0, 0, halfSpacing / 2);

			// Contact button layout params
			butParams = LayoutParamsFactory.createLinearParams(
					LayoutParams.MATCH_PARENT,
					UiUtils.dpToPx(context, AppConstants.buttonHeight));
		}
		
		// A new params object is created on every call, so the QQ row's height never leaks into
		// the shared centred params.
		butParams.gravity = Gravity.CENTER_HORIZONTAL;

		// Apply the new params
		qqItem.setGravity(Gravity.CENTER_HORIZONTAL);
		qqItem.setLayoutParams(butParams);
		// setLayoutParams is called even though the same object was edited in place, so the new
		// margins are picked up by a fresh layout pass.
		logoView.setLayoutParams(topParams);
		subtitleText.setLayoutParams(bottomParams);
		noticeText.setLayoutParams(bottomParams);
	}
}
