/*
 * Builds a detail screen for one GiftBean. A fixed title bar sits above a ScrollView that holds
 * the gift item, a details heading, six label/value rows, a spacer and a wide action button
 * showing a play count. Dates arrive as strings and are parsed to longs before formatting; a parse
 * failure leaves that text blank and does not stop construction. Taps on the gift item's button
 * and on the action button go through two package listener classes to the listener field, which is
 * read at click time. updateLayout sets the action button's margins for the orientation and is
 * first called with true during construction.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.bean.GiftBean;
import com.solmera.xyplatform.source.util.DateUtils;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBarLayout;
import com.solmera.xyplatform.source.widget.from.MarginButton;
import com.solmera.xyplatform.source.widget.item.GiftItemView;
import com.squareup.picasso.Picasso;

@SuppressLint("NewApi")
public final class GiftDetailView extends LinearLayout {
	
	private TitleBarLayout header;
	private ScrollView scrollView;
	private LinearLayout contentLayout;
	private GiftItemView giftView;
	private Button actionButton;
	
	/**
	 * Stays null until setListener is called; clicks are ignored while it is null.
	 */
	GiftDetailListener listener;

	private Context context;
	private int padding;
	
	public GiftDetailView(Context context, GiftBean gift) {
		super(context);
		this.context = context;
		
		// Computed first because createInfoRow, called below, reads padding.
		padding = UiUtils.dpToPx(context, AppConstants.narrowGap);
		
		this.setBackgroundColor(AppConstants.white);
		this.setOrientation(LinearLayout.VERTICAL);
		
		LayoutParams params = LayoutParamsFactory.createParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.setLayoutParams(params);
		
		header = new TitleBarLayout(context, AppConstants.giftLabel);
		giftView = new GiftItemView(context, gift);
		// If the end date is not a number, the shown date is left blank.
		long enddate = 0;
		String date = "";
		try{
			enddate = Long.parseLong(gift.getEnddate());
			date = DateUtils.formatDateDash(enddate);
		}catch(NumberFormatException ex){
			ex.printStackTrace();
		}
		giftView.setDate(date);
		
		Drawable defaultIcon = ResourceUtils.loadAssetDrawable(context, "gift_default_icon.png");
		// Picasso loads the icon URL asynchronously into the item's icon view; defaultIcon is
		// shown while loading and again if the load fails.
		Picasso.with(context).load(gift.getIconUrl()).placeholder(defaultIcon).error(defaultIcon).into(giftView.getIconView());

		View spacer = DividerFactory.createSpacerView(context);
		spacer.setBackgroundColor(AppConstants.white);
		TextView labelDetail = TextFactory.createTextView(context, AppConstants.giftDetailLabel, AppConstants.black, AppConstants.largeTextSize, -1);
		LayoutParams detailParams = LayoutParamsFactory.createMarginParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				padding, padding, padding, padding);
		labelDetail.setLayoutParams(detailParams);
		
		LinearLayout lineGames = createInfoRow(AppConstants.applicableGameLabel, gift.getTitle(),
				AppConstants.mutedGray, AppConstants.mutedGray, AppConstants.titleSize);
		LinearLayout lineServers = createInfoRow(AppConstants.applicableServerLabel, gift.getAdaptserver(),
				AppConstants.mutedGray, AppConstants.mutedGray, AppConstants.titleSize);
		// Appending an empty string turns the allowed count into text whatever its type.
		LinearLayout lineCount = createInfoRow(AppConstants.claimableCountLabel, gift.getAllownum()+"",
				AppConstants.mutedGray, AppConstants.mutedGray, AppConstants.titleSize);
		// Both dates parse in one block. If either is not a number, the period is left blank.
		long endtime = 0;
		long starttime = 0;
		String period = "";
		try{
			endtime = Long.parseLong(gift.getEnddate());
			starttime = Long.parseLong(gift.getStartdate());
			String endDate = DateUtils.formatDateDash(endtime);
			String startDate = DateUtils.formatDateDash(starttime);
			period = startDate + "至" + endDate;
		}catch(NumberFormatException ex){
			ex.printStackTrace();
		}
		LinearLayout lineDate = createInfoRow(AppConstants.giftValidityLabel, period, AppConstants.mutedGray, AppConstants.mutedGray, AppConstants.titleSize);
		// The content row alone uses paleOrange for its value, so it stands out from the grey
		// rows.
		LinearLayout lineDetails = createInfoRow(AppConstants.giftContentLabel, gift.getContent(), AppConstants.mutedGray, AppConstants.paleOrange, AppConstants.titleSize);
		LinearLayout lineUsage = createInfoRow(AppConstants.usageMethodLabel, gift.getExchange(), AppConstants.mutedGray, AppConstants.mutedGray, AppConstants.titleSize);
		
		// gap and smallGap are declared further down but must be set here, because MarginButton
		// and updateLayout read them.
		gap = UiUtils.dpToPx(context, AppConstants.buttonHeight);
		smallGap = UiUtils.dpToPx(context, AppConstants.iconSize);
		String content = "已有"+gift.getDownloadnum()+"在玩 "+AppConstants.freeInstallLabel;
		// The button receives the same four values that updateLayout uses as portrait margins.
		actionButton = new MarginButton(context, content, AppConstants.titleSize, smallGap, gap, smallGap, gap);
		
		StateListDrawable actionBackground = StateDrawableFactory.createStateDrawableWithStroke(context, AppConstants.primaryBlue, AppConstants.royalBlue, 180, 180, 0, 0, 0, 0);
		ResourceUtils.setViewBackground(actionButton, actionBackground);
		
		// Must run after actionButton exists. It applies the landscape margins whatever the actual
		// orientation is.
		updateLayout(true);
		
		this.addView(header);
		scrollView = new ScrollView(context);
		params = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// MATCH_PARENT below the header lets the scroll view fill the rest of the screen.
		scrollView.setLayoutParams(params);
		scrollView.setVerticalScrollBarEnabled(false);
		// Fill-viewport stretches contentLayout to at least the scroll view's height when the
		// content is short.
		scrollView.setFillViewport(true);
		
		contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		
		contentLayout.addView(giftView);
		contentLayout.addView(labelDetail);
		contentLayout.addView(lineGames);
		contentLayout.addView(lineServers);
		contentLayout.addView(lineCount);
		contentLayout.addView(lineDate);
		contentLayout.addView(lineDetails);
		contentLayout.addView(lineUsage);
		
		contentLayout.addView(spacer);
		contentLayout.addView(actionButton);
		
		// A ScrollView hosts a single direct child, so every row goes into contentLayout first.
		scrollView.addView(contentLayout);
		this.addView(scrollView);
		
		// The item's own button maps to the primary action, and the bottom button maps to the
		// secondary action.
		giftView.getButton().setOnClickListener(new PrimaryActionClickListener(this));
		actionButton.setOnClickListener(new SecondaryActionClickListener(this));
	}

	public final void setListener(GiftDetailListener listener) {
		this.listener = listener;
	}

	/**
	 * Builds one horizontal row of a title TextView and a value TextView. The title gets a
	 * 3×padding left margin; both get padding/2 top and bottom, so with padding 12 the title's
	 * left margin is 36 and each vertical margin is 6. An odd padding such as 5 truncates to 2.
	 */
	private LinearLayout createInfoRow(String title, String desc, int titleColor, int descColor, int size) {
		TextView titleView = TextFactory.createTextView(context, title, titleColor, size, -1);
		TextView descView = TextFactory.createTextView(context, desc, descColor, size, -1);

		LayoutParams params = LayoutParamsFactory.createMarginParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				padding*3, padding/2, padding, padding/2);
		LayoutParams params2 = LayoutParamsFactory.createMarginParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				padding, padding/2, padding, padding/2);
		
		// Measures the title's average character width from its actual text size, for the indent
		// below.
		String info = titleView.getText().toString();
		float textSize = titleView.getTextSize();
        float spacing = 0f;
        if(info==null||"".equals(info)){

        }else{
        	Paint pt = new Paint();
            pt.setTextSize(textSize);
            // Example: if a four-character title measures 80 px, spacing is 80/4 = 20 and the
            // title gets 20 px of left padding.
            spacing = pt.measureText(info)/info.length();
        }

		// four-character titles get one character width of indent
		if(title.length()==4){
			titleView.setPadding((int)spacing, 0,0,0);
		}
	
		
		// Each call builds fresh LayoutParams, so the rows share no params objects.
		titleView.setLayoutParams(params);
		descView.setLayoutParams(params2);
		
		LinearLayout line = new LinearLayout(context);
		line.setOrientation(LinearLayout.HORIZONTAL);
		line.addView(titleView);
		line.addView(descView);
		
		return line;
	}
	/**
	 * Assigned in the constructor before MarginButton and updateLayout read them.
	 */
	private int gap;
	private int smallGap;
	/**
	 * The height is smallHeight dp and the top and bottom margins are gap. The side margins are
	 * smallGap in portrait and twice that in landscape, so a smallGap of 40 gives 80 on each side.
	 */
	public final void updateLayout(boolean landscape) {
		LayoutParams actionParams;
		if(!landscape){
			actionParams = LayoutParamsFactory.createMarginParams(LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, AppConstants.smallHeight),
					smallGap, gap, smallGap, gap);
		}else{
			actionParams = LayoutParamsFactory.createMarginParams(LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, AppConstants.smallHeight),
					smallGap*2, gap, smallGap*2, gap);
		}
		actionParams.gravity = Gravity.CENTER;
		actionButton.setLayoutParams(actionParams);
	}
	/**
	 * The returned view already has its date, its icon request and its button listener set.
	 */
	public final GiftItemView getGiftView() {return giftView;}
}
