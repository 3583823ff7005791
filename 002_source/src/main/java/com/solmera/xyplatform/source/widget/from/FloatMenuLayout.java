/*
 * Builds a floating bar with two layers in this RelativeLayout. The lower layer is a horizontal
 * container holding a left cap image, a strip of three icon-and-label tabs over a stretched centre
 * background, and a right cap image; two arrow images sit on top. The isLeft flag picks the side
 * that gets extra tab padding and the one arrow that stays visible. Every tab and arrow offset is
 * a fraction of the margin field, which the constructor sets from bgWidth. createTab reads that
 * field, so it must run only after the assignment. Getters hand the arrows and tabs to callers.
 */
package com.solmera.xyplatform.source.widget.from;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ImageViewFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

/**
 * Floating menu layout with user, gift, and message tabs.
 */
public final class FloatMenuLayout extends RelativeLayout {

    /**
     * Set to 5 dp in pixels. It is the top and bottom margin of each tab, and a third of it is the
     * space above each tab label.
     */
    private int gap;
    /**
     * Edge length in dp of each square tab icon, converted to pixels in createTab.
     */
    private int iconSize = 20;

    /**
     * View ids for the left arrow and the container. The right arrow's ALIGN_RIGHT rule finds the
     * container by containerId. Both fields are static, so every instance uses the same ids.
     */
    private static int leftArrowId = 5_000_000;
    private static int containerId = 6_000_000;

    private ImageView leftArrow;
    private ImageView rightArrow;
    private LinearLayout container;

    /**
     * Width and height in dp of each end-cap image. bgWidth also seeds margin, and bgHeight is
     * also the bar's height.
     */
    private int bgWidth = 24;
    private int bgHeight = 50;
    /**
     * The constructor overwrites the initial 5 with bgWidth converted to pixels.
     */
    private int margin = 5;

    private LinearLayout userTab;
    private LinearLayout messageTab;
    private LinearLayout giftTab;

    public FloatMenuLayout(Context context, boolean isLeft) {
        super(context);

        gap = UiUtils.dpToPx(context, 5);
        // This must run before the createTab calls below, which read margin. For example, if
        // dpToPx returns 48 here, inner tabs get 24 px side margins and the outer sides of the
        // first and last tab get 12 px.
        margin = UiUtils.dpToPx(context, bgWidth);

        this.setLayoutParams(LayoutParamsFactory.createLinearParams(
                LayoutParams.WRAP_CONTENT, UiUtils.dpToPx(context, bgHeight)));

        container = new LinearLayout(context);
        RelativeLayout.LayoutParams contanerParams = LayoutParamsFactory.createRuleParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, null);
        container.setLayoutParams(contanerParams);
        container.setOrientation(LinearLayout.HORIZONTAL);

        ImageView bgLeft = ImageViewFactory.createImageView(context, "float_bg_left.png", -1);
        ImageView bgRight = ImageViewFactory.createImageView(context, "float_bg_right.png", -1);
        Drawable bgCenter = ResourceUtils.loadAssetDrawable(context, "float_bg_center.png");

        // One params object is shared by both caps, so each cap is bgWidth by bgHeight dp and
        // matches the bar's height.
        LinearLayout.LayoutParams bgParams = LayoutParamsFactory.createLinearParams(
                UiUtils.dpToPx(context, bgWidth), UiUtils.dpToPx(context, bgHeight));
        bgLeft.setLayoutParams(bgParams);
        bgRight.setLayoutParams(bgParams);

        // Add tabs to container
        LinearLayout lltabs = new LinearLayout(context);
        lltabs.setLayoutParams(LayoutParamsFactory.createMarginParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 0, 0, 0));
        lltabs.setOrientation(LinearLayout.HORIZONTAL);

        // Positions 1 and 3 mark the outermost tabs, which get a quarter of margin on their outer
        // side instead of half.
        userTab = createTab(context, 1, "xy_float_user.png", "xy_float_user_press.png", "\u8d26\u6237");
        giftTab = createTab(context, 2, "xy_float_gift.png", "xy_float_gift_press.png", "\u793c\u5305");
        messageTab = createTab(context, 3, "xy_float_message.png", "xy_float_message_press.png", "\u6d88\u606f");

        lltabs.addView(userTab);
        lltabs.addView(giftTab);
        lltabs.addView(messageTab);

        // Padding of two thirds of margin goes on the side where the visible arrow sits, which
        // keeps the tabs clear of it. With margin 48 this is 32 px.
        if (isLeft) {
            lltabs.setPadding(margin * 2 / 3, 0, 0, 0);
        } else {
            lltabs.setPadding(0, 0, margin * 2 / 3, 0);
        }

        // The centre image becomes the strip's background, so it stretches across the strip's
        // width between the two caps.
        ResourceUtils.setViewBackground(lltabs, bgCenter);

        container.addView(bgLeft);
        container.addView(lltabs);
        container.addView(bgRight);

        leftArrow = new ImageView(context);
        leftArrow.setImageDrawable(StateDrawableFactory.createStateDrawable(
                context, "float_arrow_left.png", "float_arrow_left_press.png",
                "float_arrow_left.png", "float_arrow_left.png"));

        rightArrow = new ImageView(context);
        rightArrow.setImageDrawable(StateDrawableFactory.createStateDrawable(
                context, "float_arrow_right.png", "float_arrow_right_press.png",
                "float_arrow_right.png", "float_arrow_right.png"));

        // The left arrow is 18 by 29 dp, centred vertically against the parent's left edge. Its
        // offsets use margin / 4 * 3, which divides first: with margin 50 it gives 36 rather than
        // 37.
        RelativeLayout.LayoutParams arrowParams = LayoutParamsFactory.createRelativeParams(
                UiUtils.dpToPx(context, 18), UiUtils.dpToPx(context, 29),
                new int[]{CENTER_VERTICAL, ALIGN_PARENT_LEFT}, margin / 4 * 3, 0, margin / 2, 0);
        // No horizontal rule is set here. The ALIGN_RIGHT rule to the container is added below.
        RelativeLayout.LayoutParams arrowParams1 = LayoutParamsFactory.createRelativeParams(
                UiUtils.dpToPx(context, 18), UiUtils.dpToPx(context, 29),
                new int[]{CENTER_VERTICAL}, margin * 4 / 3, 0, margin / 4 * 3, 0);

        leftArrow.setLayoutParams(arrowParams);
        // Padding of 4 dp on every side insets the arrow image inside its fixed 18 by 29 dp box.
        leftArrow.setPadding(
                UiUtils.dpToPx(context, 4), UiUtils.dpToPx(context, 4),
                UiUtils.dpToPx(context, 4), UiUtils.dpToPx(context, 4));
        leftArrow.setId(leftArrowId);
        container.setId(containerId);

        // The container is added before the arrows, so the arrows draw on top of it.
        this.addView(container);

        // The rule refers to containerId, which the container received above. The right arrow's
        // right edge therefore lines up with the container's.
        arrowParams1.addRule(RelativeLayout.ALIGN_RIGHT, containerId);
        rightArrow.setLayoutParams(arrowParams1);
        rightArrow.setPadding(
                UiUtils.dpToPx(context, 4), UiUtils.dpToPx(context, 4),
                UiUtils.dpToPx(context, 4), UiUtils.dpToPx(context, 4));

        this.addView(leftArrow);
        this.addView(rightArrow);

        // Only one arrow is visible: the left one when isLeft is true, the right one otherwise.
        // GONE also removes the hidden arrow from layout.
        if (!isLeft) {
            leftArrow.setVisibility(View.GONE);
        } else {
            rightArrow.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one vertical tab: an iconSize-square icon that changes image by state, with a white
     * label centred gap / 3 below it. Positions 1 and 3 shrink the outer side margin to margin /
     * 4, and every other side gets margin / 2. With margin 48 the strip has 12 px at each end and
     * 48 px between neighbouring tabs.
     */
    private LinearLayout createTab(Context context, int position, String normalIcon, String pressedIcon, String text) {
        LinearLayout tab = new LinearLayout(context);
        tab.setOrientation(LinearLayout.VERTICAL);

        int marginLeft = margin / 2;
        int marginRight = margin / 2;
        if (position == 1) {
            marginLeft = margin / 4;
        } else if (position == 3) {
            marginRight = margin / 4;
        }

        tab.setLayoutParams(LayoutParamsFactory.createMarginParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                marginLeft, gap, marginRight, gap));
        tab.setGravity(Gravity.CENTER_HORIZONTAL);

        ImageView iv = new ImageView(context);
        StateListDrawable icon = StateDrawableFactory.createStateDrawable(
                context, normalIcon, pressedIcon, normalIcon, normalIcon);
        iv.setImageDrawable(icon);

        TextView tv = TextFactory.createTextView(
                context, text, AppConstants.white, AppConstants.bodySize, -1);

        // FIT_XY stretches the icon image to fill the iconSize square whatever its aspect ratio.
        iv.setScaleType(ScaleType.FIT_XY);
        LinearLayout.LayoutParams ivLp = LayoutParamsFactory.createLinearParams(
                UiUtils.dpToPx(context, iconSize), UiUtils.dpToPx(context, iconSize));
        LinearLayout.LayoutParams tvLp = LayoutParamsFactory.createMarginParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, gap / 3, 0, 0);
        tvLp.gravity = Gravity.CENTER_HORIZONTAL;
        tv.setLayoutParams(tvLp);
        iv.setLayoutParams(ivLp);

        tv.setTextColor(AppConstants.white);
        tab.addView(iv);
        tab.addView(tv);
        return tab;
    }

    public ImageView getLeftArrow() {
        return leftArrow;
    }

    public ImageView getRightArrow() {
        return rightArrow;
    }

    public LinearLayout getUserTab() {
        return userTab;
    }

    public LinearLayout getMessageTab() {
        return messageTab;
    }

    public LinearLayout getGiftTab() {
        return giftTab;
    }
}
