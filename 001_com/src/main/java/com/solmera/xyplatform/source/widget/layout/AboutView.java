package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.ImageFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.ScrollFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBar;
import com.solmera.xyplatform.source.widget.from.IconButton;

@SuppressLint("NewApi")
public final class AboutView extends LinearLayout {
	private TitleBar titleBar;
	private IconButton qqButton;
	private IconButton wechatButton;
	private IconButton bbsButton;
	private ImageView logoImage;
	private TextView titleText;
	private TextView subtitleText;
	private TextView descriptionText;
	private TextView copyrightText;
	/**
	 * Half the title height in pixels, computed once in the constructor; every margin in this
	 * class is a fraction of it.
	 */
	private int halfGap;
	private Context viewContext;
	/**
	 * Edge length in dp of the square logo; it is converted to pixels for both the width and the
	 * height of logoParams.
	 */
	private int logoSize = 100;
	private ScrollView scrollView;
	/**
	 * Container for the three IconButtons; its VERTICAL orientation stacks them one above another,
	 * centred horizontally in the content column.
	 */
	private LinearLayout qqRow;
	/**
	 * Shared by the three IconButtons, titleText and descriptionText, so any change to this one
	 * object reaches all five views.
	 */
	private LinearLayout.LayoutParams buttonParams;
	private LinearLayout.LayoutParams textParams;
	private LinearLayout.LayoutParams logoParams;

	public AboutView(Context context, String webSite, String qqNumber, String wechat, String bbsAddr) {
		super(context);
		// The context is also kept in viewContext because setCompact needs it later for
		// dp-to-pixel conversion.
		Context ctx = viewContext = context;

		setBackgroundColor(Colors.white);
		setOrientation(LinearLayout.VERTICAL);
		setLayoutParams(LayoutParamsFactory.createParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		titleBar = new TitleBar(ctx, AppStrings.aboutTitle);
		scrollView = ScrollFactory.createScrollView(ctx);
		View divider = DividerFactory.createSpacerView(ctx);
		divider.setBackgroundColor(Colors.white);

		buttonParams = LayoutParamsFactory.createLinearParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textParams = LayoutParamsFactory.createLinearParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		qqRow = new LinearLayout(viewContext);
		qqRow.setBackgroundColor(Colors.white);
		qqButton = new IconButton(viewContext, "qq_icon.png", AppStrings.qqLabel, qqNumber);
		wechatButton = new IconButton(viewContext, "wx_icon.png", AppStrings.wechatLabel, wechat);
		bbsButton = new IconButton(viewContext, "bbs_icon.png", AppStrings.bbsLabel, bbsAddr);
		qqButton.setLayoutParams(buttonParams);
		wechatButton.setLayoutParams(buttonParams);
		bbsButton.setLayoutParams(buttonParams);
		qqRow.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams qqLayoutParams = LayoutParamsFactory.createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		qqLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		qqRow.setLayoutParams(qqLayoutParams);
		qqRow.addView(qqButton);
		qqRow.addView(wechatButton);
		qqRow.addView(bbsButton);

		addView(titleBar);

		halfGap = UiUtils.dpToPx(viewContext, Dimens.titleHeight) / 2;
		// buttonParams was already handed to the buttons, but they hold this same object, so the
		// CENTER gravity set now still applies to them.
		buttonParams.gravity = Gravity.CENTER;
		logoImage = ImageFactory.createImage(viewContext, "icon_xy.png", -1);
		logoParams = LayoutParamsFactory.createLinearParams(UiUtils.dpToPx(viewContext, logoSize), UiUtils.dpToPx(viewContext, logoSize));
		logoParams.gravity = Gravity.CENTER;
		titleText = TextFactory.createTextView(viewContext, AppStrings.aboutHeading, Colors.dodgerBlue, TextSizes.textXLarge, -1);
		subtitleText = TextFactory.createTextView(viewContext, webSite, Colors.dodgerBlue, TextSizes.textMedium, -1);
		titleText.setLayoutParams(buttonParams);
		textParams.gravity = Gravity.CENTER;
		textParams.setMargins(0, 0, 0, halfGap / 2);
		subtitleText.setLayoutParams(textParams);

		LinearLayout contentLayout = new LinearLayout(viewContext);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.addView(logoImage);
		contentLayout.addView(titleText);
		contentLayout.addView(subtitleText);
		contentLayout.addView(qqRow);

		// The spacer separates the icon buttons from the description block below.
		contentLayout.addView(divider);
		descriptionText = TextFactory.createTextView(viewContext, AppStrings.aboutDescription, Colors.steel, TextSizes.textSmall, -1);
		copyrightText = TextFactory.createTextView(viewContext, AppStrings.aboutCopyright, Colors.steel, TextSizes.textTiny, -1);
		LinearLayout.LayoutParams dispLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout descriptionLayout = new LinearLayout(viewContext);
		descriptionLayout.setOrientation(LinearLayout.VERTICAL);
		descriptionLayout.setLayoutParams(dispLayoutParams);
		descriptionLayout.setBackgroundColor(Colors.white);
		descriptionText.setLayoutParams(buttonParams);
		copyrightText.setLayoutParams(textParams);
		descriptionLayout.addView(descriptionText);
		descriptionLayout.addView(copyrightText);
		contentLayout.addView(descriptionLayout);

		scrollView.addView(contentLayout);
		addView(scrollView);
	}
	
	/**
	 * Recomputes all gaps from halfGap. Compact mode uses halfGap / 4 for all three gaps.
	 * Otherwise the logo gets halfGap above and halfGap / 2 below, and the texts get halfGap / 2
	 * below. With halfGap 40 px that is 10/10/10 versus 40/20/20. Integer division rounds down, so
	 * a halfGap under 4 gives zero gaps in compact mode.
	 */
	public final void setCompact(boolean compactMode) {
		int contentGap = compactMode? halfGap / 4 : halfGap;
		int depthGap = compactMode? halfGap / 4 : halfGap / 2;
		int buttonDepth = compactMode? halfGap / 4 : halfGap / 2;
		// sideHeight is in dp and is converted below; with a title height of 48 it is 36 in
		// compact mode and 48 otherwise.
		int sideHeight = compactMode? Dimens.titleHeight * 3 / 4 : Dimens.titleHeight;
		logoParams.setMargins(0, contentGap, 0, depthGap);
		textParams.setMargins(0, 0, 0, buttonDepth);
		
		LinearLayout.LayoutParams layoutParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, UiUtils.dpToPx(viewContext, sideHeight));
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		// Only qqButton gets the new fixed-height params; wechatButton and bbsButton keep the
		// shared buttonParams.
		qqButton.setGravity(Gravity.CENTER_HORIZONTAL);
		qqButton.setLayoutParams(layoutParams);
		// Setting the params again, even on already attached objects, makes the views lay out with
		// the new margins; this is also the first point where logoImage gets logoParams.
		logoImage.setLayoutParams(logoParams);
		subtitleText.setLayoutParams(textParams);
		copyrightText.setLayoutParams(textParams);		
	}
}
