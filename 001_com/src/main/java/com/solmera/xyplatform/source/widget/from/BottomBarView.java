/*
 * Builds a bottom navigation bar with four tabs (home, user, gift, message) laid out with equal
 * weight in one horizontal row, plus a delete bar that can be shown over that row. Clicking a tab
 * calls selectTab. It repaints every icon and label in its normal state, highlights the chosen
 * one, syncs the message badge with the count stored under "cache_gift_count" in PrefsStore, and
 * then notifies the registered OnTabSelectedListener. addBadgeCount raises the badge and the
 * stored count together, while selecting the message tab clears both. The red dot and count badge
 * are held in static fields, so static callers reach the views of the most recently constructed
 * bar.
 */
package com.solmera.xyplatform.source.widget.from;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.DeviceHelper;
import com.solmera.xyplatform.source.util.Logger;
import com.solmera.xyplatform.source.util.PrefsStore;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ImageFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.RoundedBackground;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

/**
 * The lint suppression covers the delete bar's touch listener, which consumes touches without
 * calling performClick.
 */
@SuppressLint("ClickableViewAccessibility")
public class BottomBarView extends RelativeLayout {
	
	private ImageView userIcon;       
	private ImageView giftIcon;       
	private ImageView messageIcon;    
	private ImageView homeIcon;       
	/**
	 * Static so showRedDot can reach it without an instance; each new BottomBarView replaces it,
	 * and it stays GONE until showRedDot is called.
	 */
	public static View    redDot;
	/**
	 * Static like redDot and returned by getCountBadge; its text is the displayed count, capped at
	 * maxBadgeCount, and addBadgeCount reads it back as the running value.
	 */
	public static TextView countBadge;
	private TextView userLabel;
	private TextView homeLabel;
	private TextView giftLabel;
	private TextView messageLabel;
	private TextView deleteText;
	private ImageView deleteIcon;
	
	private LinearLayout userTab;
	private LinearLayout homeTab;
	private RelativeLayout giftTab;
	private RelativeLayout messageTab;
	private RelativeLayout deleteBar;

	/**
	 * Sizes in dp for the tab icons, the red dot and the tab height; each is converted with
	 * UiUtils.dpToPx before use.
	 */
	private int iconSize = 25;
	private int dotSize = 5;
	private int tabHeight = 50;
	/**
	 * Used as a dp value, not a resource id: dpToPx turns it into tabMargin, the left, top and
	 * right margin of every tab.
	 */
	private int marginDimenId = 3;
	/**
	 * Passed unconverted to the drawable factories as the red dot's corner radius and the badge
	 * background's size.
	 */
	private int cornerRadius = 90;
	private int badgeSize = 180;
	/**
	 * Raw pixel top margin for the red dot; the count badge sets its own top margin of 10 px
	 * separately.
	 */
	private int badgeTopMargin = 10;
	/**
	 * Horizontal badge padding in raw pixels; the small value replaces the normal one when
	 * DeviceHelper reports a small screen.
	 */
	private int badgePadding = 20;
	/**
	 * Half of Dimens.gapTiny in pixels, used as the padding around each tab icon and as the gap
	 * between the gift block and its red dot.
	 */
	private int halfPadding;
	private int badgePaddingSmall = 10;
	private int deleteSize = 40;
	/**
	 * Largest number the badge displays; bigger counts show as 99, though addBadgeCount still
	 * stores the full sum.
	 */
	private int maxBadgeCount = 99;
	private int tabMargin;
	
	/**
	 * Id of the current tab, one of the values listed above selectTab; the click handlers compare
	 * against it so that tapping the active tab does nothing.
	 */
	private int selectedTab;
	/**
	 * Normal and selected drawables are loaded once in initView and swapped into the icons by
	 * selectTab.
	 */
	private Drawable userSelectedIcon;
	private Drawable userNormalIcon;
	private Drawable giftNormalIcon;
	private Drawable giftSelectedIcon;
	private Drawable homeNormalIcon;
	private Drawable homeSelectedIcon;
	private Drawable messageNormalIcon;
	private Drawable messageSelectedIcon;
	
	private Context context;
	
	/**
	 * Still null while the constructor runs, so the initial selectTab call from initView notifies
	 * no one; only later selections reach a listener set with setOnTabSelectedListener.
	 */
	private OnTabSelectedListener listener;
	public interface OnTabSelectedListener {
		void onTabSelected(int tab);
	}

	/**
	 * selectedTab should be one of the tab ids; any other value starts the bar with no tab
	 * highlighted.
	 */
	public BottomBarView(Context context, int selectedTab) {
		super(context);
		initView(context ,selectedTab);
	}
	
	public BottomBarView(Context context, AttributeSet attrs, int selectedTab) {
		super(context, attrs);
		initView(context, selectedTab);
	}
	
	/**
	 * Builds the whole view tree in one pass: the four tab blocks, the row that holds them, then
	 * the delete bar, and finally it wires the clicks and applies the initial selection. Every
	 * icon and label must exist before the closing selectTab call, because that call touches all
	 * of them.
	 */
	private void initView(Context context, int selectedTab) {
		this.context = context;
		// 主框架
		LinearLayout.LayoutParams mainBarParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, Dimens.titleHeight));
		// Sized for a LinearLayout parent: full width and Dimens.titleHeight tall.
		setLayoutParams(mainBarParams);
		// Integer division: a gapTiny of 5 px gives a halfPadding of 2.
		halfPadding = UiUtils.dpToPx(context, Dimens.gapTiny) / 2;
		tabMargin = UiUtils.dpToPx(context, marginDimenId);
		
		homeTab = new LinearLayout(this.context);
		userTab = new LinearLayout(this.context);
		homeIcon = ImageFactory.createImage(this.context, "home_gift_normal.png", -1);
		userIcon = ImageFactory.createImage(this.context, "home_user_normal.png", -1);
		homeSelectedIcon = ResourceUtils.loadAssetDrawable(this.context, "home_mall_select.png");
		homeNormalIcon = ResourceUtils.loadAssetDrawable(this.context, "home_mall_normal.png");
		userSelectedIcon = ResourceUtils.loadAssetDrawable(this.context, "home_user_select.png");
		userNormalIcon = ResourceUtils.loadAssetDrawable(this.context, "home_user_normal.png");
		homeLabel = TextFactory.createTextView(this.context, AppStrings.homeLabelText, Colors.gray2, TextSizes.textSmall, -1);
		userLabel = TextFactory.createTextView(this.context, AppStrings.userLabelText, Colors.gray2, TextSizes.textSmall, -1);
		
		// 首页、用户模块
		LinearLayout.LayoutParams homeParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, UiUtils.dpToPx(this.context, tabHeight));
		homeParams.setMargins(tabMargin, tabMargin, tabMargin, 0);
		// Weight 1 on all four tabs splits the row's width equally; userTab and homeTab share this
		// one params object.
		homeParams.weight = 1;
		
		LinearLayout.LayoutParams homeIconParams = LayoutParamsFactory.createLinearParams(UiUtils.dpToPx(this.context, iconSize), UiUtils.dpToPx(this.context, iconSize), halfPadding, halfPadding, halfPadding, halfPadding);
		homeIconParams.gravity = Gravity.CENTER;	
		userTab.setLayoutParams(homeParams);
		homeTab.setLayoutParams(homeParams);
		homeIcon.setLayoutParams(homeIconParams);
		userIcon.setLayoutParams(homeIconParams);
		
		userTab.setOrientation(LinearLayout.VERTICAL);
		userLabel.setGravity(Gravity.CENTER);
		userTab.addView(userIcon);
		userTab.addView(userLabel);
		
		homeTab.setOrientation(LinearLayout.VERTICAL);
		homeLabel.setGravity(Gravity.CENTER);
		homeTab.addView(homeIcon);
		homeTab.addView(homeLabel);
		
		
		// 中心礼包
		giftTab = new RelativeLayout(this.context);
		giftSelectedIcon = ResourceUtils.loadAssetDrawable(this.context, "home_gift_select.png");
		giftNormalIcon = ResourceUtils.loadAssetDrawable(this.context, "home_gift_normal.png");
		giftIcon = ImageFactory.createImage(this.context, "home_gift_normal.png", -1);
		giftLabel = TextFactory.createTextView(this.context, AppStrings.giftLabelText, Colors.gray2, TextSizes.textSmall, -1);
		
		// 中心礼包模块
		LinearLayout.LayoutParams giftTabParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, UiUtils.dpToPx(this.context, tabHeight));
		giftTabParams.setMargins(tabMargin, tabMargin, tabMargin, 0);
		giftTabParams.weight = 1;
		
		giftTab.setLayoutParams(giftTabParams);
		giftTab.setGravity(Gravity.CENTER);
		
		RelativeLayout giftTabContent = new RelativeLayout(this.context);
		RelativeLayout.LayoutParams giftTabContentParams = LayoutParamsFactory.createRelativeParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_IN_PARENT});
		RelativeLayout.LayoutParams giftTabContentLabelParams = LayoutParamsFactory.createRelativeParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_HORIZONTAL});

		giftTabContent.setLayoutParams(giftTabContentParams);
		
		RelativeLayout.LayoutParams giftTabIconParams = LayoutParamsFactory.createRelativeParams(UiUtils.dpToPx(this.context, iconSize), UiUtils.dpToPx(this.context, iconSize), new int[]{RelativeLayout.CENTER_HORIZONTAL}, halfPadding, halfPadding, halfPadding, halfPadding);
		giftIcon.setLayoutParams(giftTabIconParams);
		// Ids here only need to be unique inside giftTabContent; the label's BELOW rule uses this
		// one to place the label under the icon.
		giftIcon.setId(0x01);
		
		giftTabContentLabelParams.addRule(RelativeLayout.BELOW, 0x01);
		giftLabel.setLayoutParams(giftTabContentLabelParams);
		giftTabContent.addView(giftIcon);
		giftTabContent.addView(giftLabel);
		
		redDot = new View(this.context);
		GradientDrawable redDotDrawable = RoundedBackground.createRoundRect(cornerRadius, Colors.crimson);
		ResourceUtils.setBackgroundCompat(redDot, redDotDrawable);
		// Anchor id for the red dot's ALIGN_TOP and RIGHT_OF rules, which put the dot at the top
		// right corner of the icon-and-label block.
		giftTabContent.setId(0x1001);
		RelativeLayout.LayoutParams redDotParams = LayoutParamsFactory.createRelativeParams(UiUtils.dpToPx(this.context, dotSize), UiUtils.dpToPx(this.context, dotSize), null);
		redDotParams.addRule(RelativeLayout.ALIGN_TOP, 0x1001);
		redDotParams.addRule(RelativeLayout.RIGHT_OF, 0x1001);
		redDotParams.leftMargin = halfPadding;
		redDotParams.topMargin = badgeTopMargin;
		redDot.setLayoutParams(redDotParams);
		redDot.setVisibility(GONE);
		
		giftTab.addView(giftTabContent);
		giftTab.addView(redDot);
		
		// 消息模块
		messageTab = new RelativeLayout(this.context);
		messageSelectedIcon = ResourceUtils.loadAssetDrawable(this.context, "home_message_select.png");
		messageNormalIcon = ResourceUtils.loadAssetDrawable(this.context, "home_message_normal.png");
		messageIcon = ImageFactory.createImage(this.context, "home_message_normal.png", -1);
		messageLabel = TextFactory.createTextView(this.context, AppStrings.messageLabelText, Colors.gray2, TextSizes.textSmall, -1);
		
		LinearLayout.LayoutParams messageParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, UiUtils.dpToPx(this.context, tabHeight));
		messageParams.setMargins(tabMargin, tabMargin, tabMargin, 0);
		messageParams.weight = 1;
		messageTab.setLayoutParams(messageParams);
		messageTab.setGravity(Gravity.CENTER);
		
		RelativeLayout messageContent = new RelativeLayout(this.context);
		RelativeLayout.LayoutParams contentParams = LayoutParamsFactory.createRelativeParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_IN_PARENT});
		RelativeLayout.LayoutParams messageLabelParams = LayoutParamsFactory.createRelativeParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_HORIZONTAL});
		messageLabel.setLayoutParams(messageLabelParams);
		messageContent.setLayoutParams(contentParams);
		
		RelativeLayout.LayoutParams messageIconParams = LayoutParamsFactory.createRelativeParams(UiUtils.dpToPx(this.context, iconSize), UiUtils.dpToPx(this.context, iconSize), new int[]{RelativeLayout.CENTER_HORIZONTAL}, halfPadding, halfPadding, halfPadding, halfPadding);
		messageIcon.setLayoutParams(messageIconParams);
		messageIcon.setId(0x02);
		
		// Added after setLayoutParams, and still in force because the label holds this same params
		// object.
		messageLabelParams.addRule(RelativeLayout.BELOW, 0x02);
		messageContent.addView(messageIcon);
		messageContent.addView(messageLabel);
		
		messageTab.addView(messageContent);
		
		// 右角数目显示
		countBadge = TextFactory.createTextView(this.context, "0", Colors.white, TextSizes.textSmall, -1);
		StateListDrawable badgeDrawable = StateDrawableFactory.createStateDrawableWithStroke(this.context, Colors.crimson, Colors.crimson, badgeSize, badgeSize, 0, 0, 0, 0);
		ResourceUtils.setBackgroundCompat(countBadge, badgeDrawable);
		countBadge.setTextColor(Colors.white);
		// Anchor for the badge, placing it at the top right of the message icon-and-label block in
		// the same way as the gift tab's red dot.
		messageContent.setId(0x2002);
		
		RelativeLayout.LayoutParams badgeParams = LayoutParamsFactory.createRelativeParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, null);
		badgeParams.addRule(RelativeLayout.ALIGN_TOP, 0x2002);
		badgeParams.addRule(RelativeLayout.RIGHT_OF, 0x2002);
		badgeParams.topMargin = 10;
		countBadge.setPadding(badgePadding, 0, badgePadding, 0);
		// The second setPadding overrides the first, so small screens get 10 px side padding
		// instead of 20.
		if (DeviceHelper.isSmallScreen(context)) {
			countBadge.setPadding(badgePaddingSmall, 0, badgePaddingSmall, 0);
		}
		countBadge.setLayoutParams(badgeParams);
		countBadge.setVisibility(View.GONE);
		messageTab.addView(countBadge);		
		
		// 装配所有组到一起
		LinearLayout topBar = new LinearLayout(context);
		LinearLayout.LayoutParams topBarParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		topBar.setLayoutParams(topBarParams);
		topBar.setOrientation(LinearLayout.HORIZONTAL);
		topBar.setBackgroundColor(Colors.paleBlueGray);
		topBar.addView(homeTab);
		topBar.addView(userTab);
		topBar.addView(giftTab);
		topBar.addView(messageTab);
		
		// 设置删除多选框
		deleteBar = new RelativeLayout(context);
		// As tall as the bar itself, so when visible it covers the whole tab row.
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, Dimens.titleHeight));
		deleteBar.setLayoutParams(rlp);
		deleteBar.setBackgroundColor(Colors.paleBlueGray);
		deleteText = TextFactory.createTextView(context, AppStrings.deleteLabelText, Colors.blue, TextSizes.textMedium, -1);
		deleteIcon = ImageFactory.createImage(context, "icon_msg_delete_normal.png", -1);
		int margin = UiUtils.dpToPx(context, Dimens.gapSmall);
		int padding = UiUtils.dpToPx(context, Dimens.padding);
		RelativeLayout.LayoutParams rlp1 = LayoutParamsFactory.createRelativeParams
				(UiUtils.dpToPx(context, deleteSize), UiUtils.dpToPx(context, deleteSize), 
						new int[]{RelativeLayout.CENTER_VERTICAL, RelativeLayout.ALIGN_PARENT_RIGHT}, margin, padding, margin, padding);
		RelativeLayout.LayoutParams rlp2 = LayoutParamsFactory.createRelativeParams
				(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
						new int[]{RelativeLayout.CENTER_VERTICAL, RelativeLayout.ALIGN_PARENT_LEFT}, margin, padding, margin, padding);
		deleteText.setGravity(Gravity.CENTER);
		deleteText.setLayoutParams(rlp2);
		deleteIcon.setLayoutParams(rlp1);
		StateListDrawable deleteIconDrawable = StateDrawableFactory.createStateDrawable(context, "icon_msg_delete_normal.png", "icon_msg_delete_select.png",
				"icon_msg_delete_normal.png", "icon_msg_delete_normal.png");
		ResourceUtils.setBackgroundCompat(deleteIcon,  deleteIconDrawable);
		deleteBar.addView(deleteText);
		deleteBar.addView(deleteIcon);
		// Hidden until showDeleteBar is called; it is added to this RelativeLayout after the tab
		// row, so it draws on top of it.
		deleteBar.setVisibility(View.GONE);
		
		addView(topBar);
		addView(deleteBar);
		// Consuming every touch keeps taps on the delete bar's empty area from falling through to
		// the tabs beneath it.
		deleteBar.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		
		// Each tab's click handler skips selectTab when that tab is already active, so repeated
		// taps trigger no listener call and no badge refresh.
		userTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (BottomBarView.this.selectedTab != 5000000) {
					selectTab(5000000);
				}
			}
		});
		
		homeTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (BottomBarView.this.selectedTab != 7000000) {
					selectTab(7000000);
				}
			}
		});
		
		giftTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (BottomBarView.this.selectedTab != 6000000) {
					selectTab(6000000);
				}
			}
		});
		
		
		messageTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (BottomBarView.this.selectedTab != 8000000) {
					selectTab(8000000);
				}
			}
		});
		// Applies the starting highlight and badge state.
		selectTab(selectedTab);
	}
	
	/**
	 * Replaces any previous listener; passing null stops notifications.
	 */
	public void setOnTabSelectedListener(OnTabSelectedListener l) {
		this.listener = l;
	}
	
	// tab ids: 5000000 user, 6000000 gift, 7000000 home, 8000000 message
	public final void selectTab(int tabType) {
		selectedTab = tabType;
		
		userIcon.setImageDrawable(userNormalIcon);
		giftIcon.setImageDrawable(giftNormalIcon);
		messageIcon.setImageDrawable(messageNormalIcon);
		homeIcon.setImageDrawable(homeNormalIcon);
		
		userLabel.setTextColor(Colors.gray2);
		messageLabel.setTextColor(Colors.gray2);
		giftLabel.setTextColor(Colors.gray2);
		homeLabel.setTextColor(Colors.gray2);
		
		switch (tabType) {
		case 7000000:
			Logger.logEvent(AppStrings.homeLabelText);
			homeIcon.setImageDrawable(homeSelectedIcon);
			homeLabel.setTextColor(Colors.blue);
			PrefsStore.init(context);
			// Home, gift and user all refresh the badge from the stored count; a stored 0 leaves
			// the badge as it was.
			showBadgeCount("" + PrefsStore.getInt("cache_gift_count"));
			break;
		case 6000000:
			Logger.logEvent(AppStrings.giftLabelText);
			// Opening the gift tab clears the red dot; INVISIBLE rather than GONE keeps its space
			// in the layout.
			redDot.setVisibility(View.INVISIBLE);
			giftIcon.setImageDrawable(giftSelectedIcon);
			giftLabel.setTextColor(Colors.blue);
			PrefsStore.init(context);
			showBadgeCount("" + PrefsStore.getInt("cache_gift_count"));	
			break;
		case 5000000:
			Logger.logEvent(AppStrings.userLabelText);
			userIcon.setImageDrawable(userSelectedIcon);
			userLabel.setTextColor(Colors.blue);
			PrefsStore.init(context);
			showBadgeCount("" + PrefsStore.getInt("cache_gift_count"));
			break;
		case 8000000:
			Logger.logEvent(AppStrings.messageLabelText);
			// Opening the message tab resets the badge: it is hidden, its text goes back to 0 and
			// the stored count becomes 0, so later addBadgeCount calls start from zero.
			countBadge.setVisibility(View.INVISIBLE);
			countBadge.setText("0");
			messageIcon.setImageDrawable(messageSelectedIcon);
			messageLabel.setTextColor(Colors.blue);
			PrefsStore.init(context);
			PrefsStore.putInt("cache_gift_count", 0);
			break;

		default:
			break;
		}
		
		if (listener != null) {
			listener.onTabSelected(tabType);
		}
	}

	/**
	 * Static, so it acts on the red dot of the most recently constructed bar; a bar must have been
	 * built first, since until then redDot is null.
	 */
	public static void showRedDot() {
		redDot.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Parses the text and shows it, capped at 99, so "150" displays as 99. A non-numeric string
	 * becomes 0 after its stack trace is printed, and 0 leaves the badge untouched rather than
	 * hiding it.
	 */
	private void showBadgeCount(String countText) {
		int i = 0;
		try {
			i = Integer.parseInt(countText);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		if (i != 0) {
			if (i > maxBadgeCount) {
				i = maxBadgeCount;
			}
			countBadge.setText(String.valueOf(i));
			countBadge.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Adds count to the displayed value and stores the sum under "cache_gift_count". The badge is
	 * made visible first; if its text is blank, the stored count is reset to 0 and the text is
	 * left unchanged.
	 */
	public final void addBadgeCount(int count) {
		countBadge.setVisibility(View.VISIBLE);
		if (!StringUtils.isBlank(countBadge.getText().toString())) {
			int i = 0;
			try {
				i = Integer.parseInt(countBadge.getText().toString());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			// At the cap, the displayed 99 may hide a larger real count, so the stored value is
			// used if it is higher: shown 99, stored 140 and count 3 give a sum of 143, displayed
			// as 99.
			if (i >= maxBadgeCount) {
				PrefsStore.init(context);
				i = Math.max(i, PrefsStore.getInt("cache_gift_count"));
			}
			
			int score = i + count;
			if (score > maxBadgeCount) {
				score = maxBadgeCount;
			}
			
			countBadge.setText(String.valueOf(score));
			PrefsStore.init(context);
			// The stored value is the unclamped sum, 143 in the example above, while the badge
			// text shows at most 99.
			PrefsStore.putInt("cache_gift_count", i + count);
		} else {
			PrefsStore.init(context);
			PrefsStore.putInt("cache_gift_count", 0);
		}
	}

	public static TextView getCountBadge() {
		return countBadge;
	}

	/**
	 * Shows the delete bar over the tab row; hideDeleteBar uncovers the tabs again.
	 */
	public final void showDeleteBar() {
		deleteBar.setVisibility(VISIBLE);
	}
	
	public final void hideDeleteBar() {
		deleteBar.setVisibility(GONE);
	}
	
	/**
	 * Returns the delete bar's label; the bar itself attaches no click handling to it.
	 */
	public final TextView getDeleteText() {
		return deleteText;
	}
	
	public final ImageView getDeleteIcon() {
		return deleteIcon;
	}
	
}
