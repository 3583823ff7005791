/*
 * Builds a horizontal floating menu from a three-piece image background: a left cap, a stretchable
 * center holding four icon items, and a right cap. An arrow image sits on either the left or the
 * right. The isLeft flag picks which arrow stays visible and which side of the item row gets extra
 * padding. Items are created with fixed indices 1 to 4, which FloatMenuItem uses to trim the outer
 * inset of the first and last item in add order. Callers take the arrows and items through getters
 * to attach listeners, and toggle the gift and message badges with the show and hide methods.
 */
package com.solmera.xyplatform.source.widget.from;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ImageFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;

/**
 * Floating menu bar with an arrow on one side.
 */
public final class FloatMenuBar extends RelativeLayout {

	private ImageView leftArrow;

	private ImageView rightArrow;

	private LinearLayout barGroup;

	/**
	 * Width in dp of each end cap image, and the source of paddingPx.
	 */
	private int paddingDp = 24;

	/**
	 * Height in dp of the bar, the caps and each item.
	 */
	private int heightDp = 50;

	/**
	 * Overwritten at the start of the constructor with paddingDp in pixels; the item-row padding
	 * and arrow offsets are all fractions of it.
	 */
	private int paddingPx = 5;

	private FloatMenuItem userItem;

	private FloatMenuItem messageItem;

	private FloatMenuItem giftItem;

	private FloatMenuItem mallItem;

	/**
	 * Fixed view ids shared by every bar. RelativeLayout rules look ids up only among the same
	 * parent's children, so separate bars using the same ids do not clash.
	 */
	private static int leftArrowId = 5000000;

	private static int barId = 6000000;

	public FloatMenuBar(Context context, boolean isLeft) {
		super(context);

		paddingPx = UiUtils.dpToPx(context, paddingDp);

		LinearLayout.LayoutParams p = LayoutParamsFactory.createLinearParams(LayoutParams.WRAP_CONTENT, UiUtils.dpToPx(context, heightDp));
		this.setLayoutParams(p);
		barGroup = new LinearLayout(context);
		RelativeLayout.LayoutParams barParams = LayoutParamsFactory.createRuleParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, null);
		barGroup.setLayoutParams(barParams);
		barGroup.setOrientation(LinearLayout.HORIZONTAL);

		ImageView leftBar = ImageFactory.createImage(context, "float_bg_left.png", -1);
		ImageView rightBar = ImageFactory.createImage(context, "float_bg_right.png", -1);
		Drawable bgCenter = ResourceUtils.loadAssetDrawable(context, "float_bg_center.png");

		// One params object is shared by both caps, each paddingDp wide and heightDp tall, so a
		// change to it affects both.
		LinearLayout.LayoutParams cp = LayoutParamsFactory.createLinearParams(UiUtils.dpToPx(context, paddingDp), UiUtils.dpToPx(context, heightDp));
		leftBar.setLayoutParams(cp);
		rightBar.setLayoutParams(cp);

		LinearLayout itemGroup = new LinearLayout(context);

		itemGroup.setLayoutParams(LayoutParamsFactory.createMarginParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 0, 0, 0));
		itemGroup.setOrientation(LinearLayout.HORIZONTAL);

		// 用户
		userItem = new FloatMenuItem(context, 1, "xy_float_user.png", "xy_float_user_press.png", AppStrings.userLabel);

		// 礼包
		giftItem = new FloatMenuItem(context, 2, "xy_float_gift.png", "xy_float_gift_press.png", AppStrings.giftLabel);

		// 商城
		mallItem = new FloatMenuItem(context, 3, "xy_float_mall.png", "xy_float_mall_press.png", AppStrings.mallLabel);

		// 消息
		messageItem = new FloatMenuItem(context, 4, "xy_float_message.png", "xy_float_message_press.png", AppStrings.messageLabel);

		// Add order sets left-to-right order: user, gift, message, mall. The mall (index 3) comes
		// last, where FloatMenuItem gives index 3 the reduced right inset.
		itemGroup.addView(userItem);
		itemGroup.addView(giftItem);
		itemGroup.addView(messageItem);
		itemGroup.addView(mallItem);

		// Two thirds of paddingPx goes on the arrow's side; with paddingPx 48 that is 32 pixels,
		// rounded down by integer division.
		if (isLeft) {
			itemGroup.setPadding(paddingPx * 2 / 3, 0, 0, 0);
		} else
			itemGroup.setPadding(0, 0, paddingPx * 2 / 3, 0);

		// The center image is the item row's background, so it stretches to the row's width while
		// the caps keep a fixed size.
		ResourceUtils.setViewBackground(itemGroup, bgCenter);

		barGroup.addView(leftBar);
		barGroup.addView(itemGroup);
		barGroup.addView(rightBar);

		leftArrow = new ImageView(context);
		// The press image is used for the pressed state and the normal image for the other states
		// passed to the factory.
		StateListDrawable leftDrawable = StateDrawableFactory.createStateDrawable(context, "float_arrow_left.png", "float_arrow_left_press.png",
				"float_arrow_left.png", "float_arrow_left.png");
		leftArrow.setImageDrawable(leftDrawable);

		rightArrow = new ImageView(context);
		StateListDrawable rightDrawable = StateDrawableFactory.createStateDrawable(context, "float_arrow_right.png", "float_arrow_right_press.png",
				"float_arrow_right.png", "float_arrow_right.png");
		rightArrow.setImageDrawable(rightDrawable);

		// The left arrow is 18 by 29 dp, vertically centered at the parent's left. Its offsets use
		// paddingPx / 4 * 3 and the right arrow's use paddingPx * 4 / 3. Dividing first truncates
		// earlier, so paddingPx 50 gives 36 here, where 50 * 3 / 4 would give 37.
		RelativeLayout.LayoutParams leftParams = LayoutParamsFactory.createRelativeParams(UiUtils.dpToPx(context, 18), UiUtils.dpToPx(context, 29),
				new int[] { RelativeLayout.CENTER_VERTICAL, RelativeLayout.ALIGN_PARENT_LEFT }, paddingPx / 4 * 3, 0, paddingPx / 2, 0);
		RelativeLayout.LayoutParams rightParams = LayoutParamsFactory.createRelativeParams(UiUtils.dpToPx(context, 18), UiUtils.dpToPx(context, 29),
				new int[] { RelativeLayout.CENTER_VERTICAL }, paddingPx * 4 / 3, 0, paddingPx / 4 * 3, 0);
		leftArrow.setLayoutParams(leftParams);

		leftArrow.setPadding(UiUtils.dpToPx(context, 4), UiUtils.dpToPx(context, 4), UiUtils.dpToPx(context, 4), UiUtils.dpToPx(context, 4));
		// Ids are set before the right arrow's ALIGN_RIGHT rule names barId; RelativeLayout
		// resolves that rule against its children at layout time.
		leftArrow.setId(leftArrowId);
		barGroup.setId(barId);
		addView(barGroup);
		// The right arrow's right edge lines up with the bar's right edge instead of the parent's.
		rightParams.addRule(RelativeLayout.ALIGN_RIGHT, barId);
		rightArrow.setLayoutParams(rightParams);
		rightArrow.setPadding(UiUtils.dpToPx(context, 4), UiUtils.dpToPx(context, 4), UiUtils.dpToPx(context, 4), UiUtils.dpToPx(context, 4));
		// Arrows are added after the bar, so they draw on top of it.
		addView(leftArrow);
		addView(rightArrow);

		// Both arrows exist in every bar; GONE hides one without reserving its space.
		if (!isLeft) {

			leftArrow.setVisibility(View.GONE);
		} else
			rightArrow.setVisibility(View.GONE);

	}

	public final ImageView getLeftArrow() {

		return leftArrow;
	}

	public final ImageView getRightArrow() {

		return rightArrow;
	}

	public final FloatMenuItem getUserItem() {

		return userItem;
	}

	public final FloatMenuItem getMessageItem() {

		return messageItem;
	}

	public final FloatMenuItem getGiftItem() {

		return giftItem;
	}

	public final FloatMenuItem getMallItem() {

		return mallItem;
	}

	/**
	 * Badges only change visibility; item layout stays the same.
	 */
	public final void showGift() {
		giftItem.showBadge();

	}

	public final void hideGift() {
		giftItem.hideBadge();
	}

	public final void showMessage() {
		messageItem.showBadge();

	}

	public final void hideMessage() {
		messageItem.hideBadge();
	}

}
