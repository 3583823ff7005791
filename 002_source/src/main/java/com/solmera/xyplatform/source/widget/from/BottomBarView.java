/*
 * Builds a bottom navigation bar with three tabs (user, gift, message), each an asset icon over a
 * label, plus a second row for a "select all" notice and a delete icon, stacked over the tabs and
 * hidden at first. initView builds the whole view tree, wires click listeners and calls selectTab,
 * which is the single place that swaps icons and label colours and notifies the SelectionListener.
 * The gift badge dot and the message count bubble share the persisted "cache_gift_count" value
 * through PrefsStore: selectTab and addGiftCount read or write it, and setCountText only displays
 * it, capped at 99.
 */
package com.solmera.xyplatform.source.widget.from;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.DebugLog;
import com.solmera.xyplatform.source.util.DeviceUtils;
import com.solmera.xyplatform.source.util.PrefsStore;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ImageViewFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

/**
 * 底部条mainframe
 *
 */
@SuppressLint("ClickableViewAccessibility")
public class BottomBarView extends RelativeLayout {
	/**
	 * Holds the last value passed to selectTab, including values that match no tab.
	 */
	int currentTab;

	/**
	 * Sizes in this group are in dp and are converted with UiUtils.dpToPx wherever they are used.
	 */
	private int iconSize = 25;//底部条图标大小
	
	private int badgeSize = 5;//礼包消息提示大小
	
	private int tabHeight = 50;//选条大小
	
	private int tabMargin = 3;//选条边界外距

	private SelectionListener listener;
	private Context context;

	private LinearLayout userTab;

	private RelativeLayout messageTab;

	private RelativeLayout giftTab;

	private ImageView userIcon;
	private ImageView messageIcon;
	private ImageView giftIcon;
	private TextView userLabel;
	private TextView messageLabel;

	private TextView giftLabel;

	/**
	 * A small round dot at the top right of the gift tab. It starts GONE and appears only through
	 * showBadgeDot.
	 */
	public View badgeDot;

	private Drawable userSelectedIcon, userNormalIcon;
	private Drawable giftSelectedIcon, giftNormalIcon;
	private Drawable messageSelectedIcon, messageNormalIcon;

	/**
	 * A count bubble at the top right of the message tab. It starts as "0" and GONE, and shows
	 * values capped at 99.
	 */
	public TextView countText;
	
	/**
	 * A row the same height as the bar. It is added after the tab row, so when visible it is drawn
	 * over the tabs.
	 */
	private RelativeLayout overlayLayout;
	private TextView noticeText = null;
	private ImageView deleteIcon = null;

	public BottomBarView(Context context, int selectTab) {
		super(context);
		initView(context, selectTab);
	}

	public BottomBarView(Context context, AttributeSet attrs, int selectTab) {
		super(context, attrs);
		initView(context, selectTab);
	}

	/**
	 * Build order matters: addOverlayLayout must run before overlayLayout is added or given a
	 * touch listener, and selectTab runs last because it needs every icon, label and the count
	 * text to exist. Because selectTab runs inside the constructor, setListener cannot have been
	 * called yet, so the first selection never reaches a listener.
	 */
	private void initView(Context context, int tab) {

		this.context = context;

		setLayoutParams(LayoutParamsFactory.createLinearParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				UiUtils.dpToPx(context, AppConstants.buttonHeight)));

		LinearLayout layout = new LinearLayout(context);
		layout.setLayoutParams(LayoutParamsFactory.createLinearParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setBackgroundColor(AppConstants.lightBackground);

		// Load icons
		userSelectedIcon = ResourceUtils.loadAssetDrawable(context,
				"home_user_select.png");
		userNormalIcon = ResourceUtils.loadAssetDrawable(context,
				"home_user_normal.png");
		messageSelectedIcon = ResourceUtils.loadAssetDrawable(context,
				"home_message_select.png");
		messageNormalIcon = ResourceUtils.loadAssetDrawable(context,
				"home_message_normal.png");
		giftSelectedIcon = ResourceUtils.loadAssetDrawable(context,
				"home_gift_select.png");
		giftNormalIcon = ResourceUtils.loadAssetDrawable(context,
				"home_gift_normal.png");

		LinearLayout.LayoutParams layoutParams = null;

		// Icons
		int spacing = UiUtils.dpToPx(context, AppConstants.tinySpacing) / 2;
		layoutParams = LayoutParamsFactory.createMarginParams(
				UiUtils.dpToPx(context, iconSize),
				UiUtils.dpToPx(context, iconSize), spacing, spacing, spacing,
				spacing);
		layoutParams.gravity = Gravity.CENTER;

		userIcon = ImageViewFactory.createImageView(context,
				"home_user_normal.png", -1);
		giftIcon = ImageViewFactory.createImageView(context,
				"home_gift_normal.png", -1);
		messageIcon = ImageViewFactory.createImageView(context,
				"home_message_normal.png", -1);

		userIcon.setLayoutParams(layoutParams);

		// Labels
		userLabel = TextFactory.createTextView(context,
				AppConstants.accountLabel, AppConstants.textGray,
				AppConstants.bodySize, -1);
		messageLabel = TextFactory.createTextView(context,
				AppConstants.messageLabel, AppConstants.textGray,
				AppConstants.bodySize, -1);
		giftLabel = TextFactory.createTextView(context,
				AppConstants.giftLabel, AppConstants.textGray,
				AppConstants.bodySize, -1);

		// Tabs
		userTab = new LinearLayout(context);
		messageTab = new RelativeLayout(context);
		giftTab = new RelativeLayout(context);

		// Tab frame layout
		int margin = UiUtils.dpToPx(context, tabMargin);
		layoutParams = LayoutParamsFactory.createLinearParams(
				ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context,
						tabHeight));
		layoutParams.setMargins(margin, margin, margin, 0);
		layoutParams.weight = 1f;
		LinearLayout.LayoutParams layout1 = layoutParams;
		layoutParams = LayoutParamsFactory.createLinearParams(
				ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context,
						tabHeight));
		layoutParams.setMargins(margin, margin, margin, 0);
		layoutParams.weight = 1f;
		LinearLayout.LayoutParams layout2 = layoutParams;
		layoutParams = LayoutParamsFactory.createLinearParams(
				ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context,
						tabHeight));
		layoutParams.setMargins(margin, margin, margin, 0);
		layoutParams.weight = 1f;
		LinearLayout.LayoutParams layout3 = layoutParams;

		userTab.setLayoutParams(layout1);
		giftTab.setLayoutParams(layout2);
		messageTab.setLayoutParams(layout3);
		giftTab.setGravity(Gravity.CENTER);
		messageTab.setGravity(Gravity.CENTER);

		userTab.setOrientation(LinearLayout.VERTICAL);
		userLabel.setGravity(Gravity.CENTER);

		userTab.addView(userIcon);
		userTab.addView(userLabel);

		
		// Wraps the gift icon and label so the badge dot can be placed relative to this group as a
		// whole rather than to the whole tab.
		RelativeLayout layout4 = new RelativeLayout(context);
		RelativeLayout.LayoutParams rLayoutParams = LayoutParamsFactory
				.createRuleParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT,
						new int[] { RelativeLayout.CENTER_IN_PARENT });

		RelativeLayout.LayoutParams rLayoutParams2 = LayoutParamsFactory
				.createRuleParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT,
						new int[] { RelativeLayout.CENTER_HORIZONTAL });
		layout4.setLayoutParams(rLayoutParams);

		RelativeLayout.LayoutParams rLayoutParams3 = LayoutParamsFactory
				.createRelativeParams(UiUtils.dpToPx(context, iconSize),
						UiUtils.dpToPx(context, iconSize),
						new int[] { RelativeLayout.CENTER_HORIZONTAL }, spacing,
						spacing, spacing, spacing);
		giftIcon.setLayoutParams(rLayoutParams3);
		giftIcon.setId(0x00000001);// 依赖ID记得设置
		// Ties the label to the icon through id 1 set just above, so the label sits directly under
		// the icon.
		rLayoutParams2.addRule(RelativeLayout.BELOW, 1);
		giftLabel.setLayoutParams(rLayoutParams2);
		layout4.addView(giftIcon);
		layout4.addView(giftLabel);

		badgeDot = new View(context);
		GradientDrawable dotd = new GradientDrawable();
		int redColor = AppConstants.paleRed;
		dotd.setColor(redColor);
		// The corner radius is far larger than half of the 5dp side, so the square background
		// draws as a circle.
		dotd.setCornerRadius(90);
		ResourceUtils.setViewBackground(badgeDot, dotd);

		// The dot's ALIGN_TOP and RIGHT_OF rules below refer to this id, so it must match the id
		// used in those rules.
		layout4.setId(0x00001001);

		rLayoutParams = LayoutParamsFactory
				.createRuleParams(UiUtils.dpToPx(context, badgeSize),
						UiUtils.dpToPx(context, badgeSize), null);
		// Places the dot at the group's top edge, just right of it. A topMargin of 10 raw pixels
		// nudges it down.
		rLayoutParams.addRule(RelativeLayout.ALIGN_TOP, 0x00001001);
		rLayoutParams.addRule(RelativeLayout.RIGHT_OF, 0x00001001);
		rLayoutParams.leftMargin = spacing;
		rLayoutParams.topMargin = 10;
		badgeDot.setLayoutParams(rLayoutParams);
		badgeDot.setVisibility(View.GONE);

		giftTab.addView(layout4);
		giftTab.addView(badgeDot);


		RelativeLayout messageContent = new RelativeLayout(context);
		RelativeLayout.LayoutParams rLayoutParams5 = LayoutParamsFactory
				.createRuleParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT,
						new int[] { RelativeLayout.CENTER_HORIZONTAL });
		
		
		RelativeLayout.LayoutParams rLayoutParams6 = LayoutParamsFactory
				.createRuleParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT,
						new int[] { RelativeLayout.CENTER_HORIZONTAL });
		messageLabel.setLayoutParams(rLayoutParams6);
		messageContent.setLayoutParams(rLayoutParams5);

		RelativeLayout.LayoutParams rLayoutParams7 = LayoutParamsFactory
				.createRelativeParams(UiUtils.dpToPx(context, iconSize),
						UiUtils.dpToPx(context, iconSize),
						new int[] { RelativeLayout.CENTER_HORIZONTAL }, spacing,
						spacing, spacing, spacing);
		messageIcon.setLayoutParams(rLayoutParams7);
		messageIcon.setId(0x00000002);// 依赖ID记得设置
		// Same pattern as the gift tab: the label is placed below the icon through id 2.
		rLayoutParams6.addRule(RelativeLayout.BELOW, 2);
		messageContent.addView(messageIcon);
		messageContent.addView(messageLabel);
		
		messageTab.addView(messageContent);
		countText = TextFactory.createTextView(context, "0",
				AppConstants.white, AppConstants.bodySize, -1);
		StateListDrawable countDrawable = StateDrawableFactory
				.createStateDrawableWithStroke(context,
						AppConstants.paleRed, AppConstants.paleRed, 180, 180, 0,
						0, 0, 0);

		ResourceUtils.setViewBackground(countText, countDrawable);
		countText.setTextColor(AppConstants.white);
		// The count bubble's rules below refer to this id to sit at the top right of the message
		// content.
		messageContent.setId(0x00002002);
		rLayoutParams = LayoutParamsFactory.createRuleParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, null);
		rLayoutParams.addRule(RelativeLayout.ALIGN_TOP, 0x00002002);
		rLayoutParams.addRule(RelativeLayout.RIGHT_OF, 0x00002002);
		rLayoutParams.topMargin = 10;
		// Padding is in raw pixels, not dp. It is halved on screens that DeviceUtils reports as
		// small.
		countText.setPadding(20, 0, 20, 0);

		if (DeviceUtils.isSmallScreen(context)) {
			countText.setPadding(10, 0, 10, 0);
		}
		countText.setLayoutParams(rLayoutParams);

		countText.setVisibility(View.GONE);

		messageTab.addView(countText);

		layout.addView(userTab);
		layout.addView(giftTab);
		layout.addView(messageTab);

		addOverlayLayout(context);
		addView(layout);
		addView(overlayLayout);

		overlayLayout.setOnTouchListener(new BottomBarTouchListener(this));
		// Tab listeners
		userTab.setOnClickListener(new UserTabClickListener(this));

		giftTab.setOnClickListener(new GiftTabClickListener(this));
		messageTab.setOnClickListener(new MessageTabClickListener(this));

		// Applies the initial highlight for the given tab code.
		selectTab(tab);

	}

	

	/**
	 * Resets all three tabs to normal icons and gray labels, then highlights the tab matching the
	 * code. An unknown code leaves every tab normal, but is still stored and still passed to the
	 * listener.
	 */
	public final void selectTab(int tab) {
		currentTab = tab;

		userIcon.setImageDrawable(userNormalIcon);
		giftIcon.setImageDrawable(giftNormalIcon);
		messageIcon.setImageDrawable(messageNormalIcon);
		userLabel.setTextColor(AppConstants.textGray);
		messageLabel.setTextColor(AppConstants.textGray);
		giftLabel.setTextColor(AppConstants.textGray);

		switch (tab) {
		// User tab: besides the highlight, it shows the cached gift count in the message bubble. A
		// cached 0 leaves the bubble as it was.
		case 5000000:
			DebugLog.error("账户");
			userIcon.setImageDrawable(userSelectedIcon);
			userLabel.setTextColor(AppConstants.iosBlue);
			PrefsStore.init(context);
			int count = PrefsStore.getInt("cache_gift_count");
			setCountText(String.valueOf(count));
			break;
		case 6000000:
			DebugLog.error("礼包");
			// Only the gift tab clears the badge dot. INVISIBLE keeps the dot's layout space,
			// unlike the GONE it starts with.
			badgeDot.setVisibility(View.INVISIBLE);
			giftIcon.setImageDrawable(giftSelectedIcon);
			giftLabel.setTextColor(AppConstants.iosBlue);
			PrefsStore.init(context);
			int countg = PrefsStore.getInt("cache_gift_count");
			setCountText(String.valueOf(countg));

			break;
		case 7000000:
			DebugLog.error("消息");
			// Opening messages clears the bubble and resets the persisted count to 0, so later
			// reads from other tabs show nothing.
			countText.setVisibility(INVISIBLE);
			countText.setText("0");
			messageIcon.setImageDrawable(messageSelectedIcon);
			messageLabel.setTextColor(AppConstants.iosBlue);
			PrefsStore.init(context);
			PrefsStore.setInt("cache_gift_count", 0);
			break;
		}
        if(listener != null) {
			listener.onSelect(tab);
		}
	}
	
	/**
	 * The dot stays visible until the gift tab is selected.
	 */
	public void showBadgeDot()
	{
		badgeDot.setVisibility(View.VISIBLE);
	}

	public final void setMessageCount(int count) {
		setCountText(String.valueOf(count));
	}

	/**
	 * Parses text into a number, treating a parse failure as 0. Zero returns early, so the bubble
	 * keeps its previous text and visibility rather than being hidden. Values above 99 display as
	 * "99", e.g. "150" shows "99". It never writes to PrefsStore.
	 */
	private void setCountText(String text) {
		int integerValue = 0;
		try {
			integerValue = Integer.parseInt(text);

		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		if (integerValue == 0) {
			return;
		}

		if (integerValue > 99) {
			integerValue = 99;
		}

		countText.setText(String.valueOf(integerValue));
		countText.setVisibility(View.VISIBLE);
	}

	/**
	 * 数字角标加上count并缓存
	 * 
	 * @param count
	 */
	public final void addGiftCount(int count) {
		// The bubble becomes visible even if the sum ends up 0.
		countText.setVisibility(View.VISIBLE);
		if (!StringUtils.isEmpty(countText.getText().toString())) {
			int integerValue = 0;
			
			try {
				integerValue = Integer.parseInt(countText.getText().toString());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			if (integerValue >= 99) {
				PrefsStore.init(context);
				integerValue = Math.max(integerValue, PrefsStore.getInt("cache_gift_count"));
			}

			integerValue += count;
			
			int shownValue = integerValue;
			if (shownValue > 99) {
				shownValue = 99;
			}
			countText.setText(String.valueOf(shownValue));
			PrefsStore.init(context);
			PrefsStore.setInt("cache_gift_count", integerValue);
		} else {
			PrefsStore.init(context);
			PrefsStore.setInt("cache_gift_count", 0);
		}

	}
	
	/**
	 * Creates overlayLayout and fills it with the notice text on the left and a 40dp delete icon
	 * on the right, both vertically centred. It must run before overlayLayout is used.
	 */
	private void addOverlayLayout(Context context)
	{
		overlayLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				UiUtils.dpToPx(context, AppConstants.buttonHeight));

		overlayLayout.setLayoutParams(params);
		overlayLayout.setBackgroundColor(AppConstants.lightBackground);
		noticeText = TextFactory.createTextView(context,
				AppConstants.selectAllLabel, AppConstants.iosBlue, 18, -1);
		deleteIcon = ImageViewFactory.createImageView(context,
				"icon_msg_delete_normal.png", -1);
		int smallGap = UiUtils.dpToPx(context, AppConstants.smallGap);
		int narrowGap = UiUtils.dpToPx(context, AppConstants.narrowGap);
		RelativeLayout.LayoutParams deleteLayoutParams = LayoutParamsFactory
				.createRelativeParams(UiUtils.dpToPx(context, 40.0f),
						UiUtils.dpToPx(context, 40.0f), new int[] {
								RelativeLayout.CENTER_VERTICAL,
								RelativeLayout.ALIGN_PARENT_RIGHT }, smallGap,
						narrowGap, smallGap, narrowGap);

		RelativeLayout.LayoutParams messageSelectAllLayout = LayoutParamsFactory
				.createRelativeParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,
						new int[] { RelativeLayout.CENTER_VERTICAL,
								RelativeLayout.ALIGN_PARENT_LEFT }, smallGap,
						narrowGap, smallGap, narrowGap);

		noticeText.setGravity(Gravity.CENTER);
		noticeText.setLayoutParams(messageSelectAllLayout);
		deleteIcon.setLayoutParams(deleteLayoutParams);

		// The delete icon's pressed look comes from a state drawable set as its background, on top
		// of the image it was created with.
		StateListDrawable deleteDrawable = StateDrawableFactory
				.createStateDrawable(context, "icon_msg_delete_normal.png",
						"icon_msg_delete_select.png",
						"icon_msg_delete_normal.png",
						"icon_msg_delete_normal.png");

		ResourceUtils.setViewBackground(deleteIcon, deleteDrawable);

		overlayLayout.addView(noticeText);
		overlayLayout.addView(deleteIcon);
		overlayLayout.setVisibility(View.GONE);
	
	}

	/**
	 * Shows the overlay row on top of the tabs. hideOverlay sets it back to GONE.
	 */
	public final void showOverlay() {
		overlayLayout.setVisibility(View.VISIBLE);
		
	}

	public final void hideOverlay() {
		overlayLayout.setVisibility(View.GONE);
	}

	public final void setListener(SelectionListener listener) {
		this.listener = listener;
	}

	/**
	 * Gives callers the overlay's views so they can attach their own handlers.
	 */
	public final TextView getNoticeText() {
		return noticeText;
	}

	public final ImageView getDeleteIcon() {
		return deleteIcon;
	}

}
