/*
 * Builds a full-size white placeholder screen. It has an icon loaded from assets near the top, a
 * title placed below the icon through the icon's view id, and a hint pinned to the bottom. Both
 * constructors run init once to create the children. After that, updateIconLayout moves the icon
 * to the vertical center, and showErrorState swaps the icon image and title text. The getters hand
 * out the three child views so callers can change them directly.
 */
package com.solmera.xyplatform.source.widget.from;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ImageFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

/**
 * XYCouponEmptyView.
 *
 */
public class XYCouponEmptyView extends RelativeLayout {

    /**
     * The icon Id
     */
    private int iconId = 1;

    /**
     * The icon View
     */
    private ImageView iconView;

    /**
     * The icon LayoutParams
     */
    private LayoutParams iconParams;
    /**
     * The Context
     */
    private Context context;

    /**
     * The title View
     */
    private TextView titleView;

    /**
     * The hint View
     */
    private TextView hintView;

    /**
     * The icon top margin
     */
    private int iconTopMargin = 50;

    /**
     * The hint bottom margin
     */
    private int hintBottomMargin = 20;

    /**
     * XYCouponEmptyView constructor
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public XYCouponEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XYCouponEmptyView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // These self-assigned LinearLayout params fill both directions, and a parent that adds
        // this view may replace them.
        setLayoutParams(LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundColor(Colors.white);

        // The icon is a square of the wide-width dimension, centered horizontally at the parent's
        // top. Its margins come from iconTopMargin and hintBottomMargin converted from dp.
        iconParams = LayoutParamsFactory.createRelativeParams(
                UiUtils.dpToPx(context, Dimens.wideWidth),
                UiUtils.dpToPx(context, Dimens.wideWidth),
                new int[]{CENTER_HORIZONTAL, ALIGN_PARENT_TOP},
                0,
                UiUtils.dpToPx(context, iconTopMargin),
                0,
                UiUtils.dpToPx(context, hintBottomMargin)
        );
        // The width passed here is overridden at once by iconParams.
        iconView = ImageFactory.createImage(context, "xy_null_coupon.png", RelativeLayout.LayoutParams.MATCH_PARENT);
        iconView.setLayoutParams(iconParams);
        // The title's BELOW rule refers to this id, and without it the title would sit at the top
        // over the icon.
        iconView.setId(iconId);
        titleView = TextFactory.createTextView(context, AppStrings.emptyTitle, Colors.mediumGray, TextSizes.textSmall,
                LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams params = LayoutParamsFactory.createRuleParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                new int[]{CENTER_HORIZONTAL});
        params.addRule(RelativeLayout.BELOW, iconId);
        titleView.setLayoutParams(params);

        hintView = TextFactory.createTextView(context, AppStrings.emptyHint, Colors.skyBlue, TextSizes.textNormal,
                LayoutParams.MATCH_PARENT);
        // The hint is centered at the bottom and lifted by hintBottomMargin dp, so its position
        // does not depend on the icon or the title.
        params = LayoutParamsFactory.createRelativeParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                new int[]{CENTER_HORIZONTAL, ALIGN_PARENT_BOTTOM},
                0,
                0,
                0,
                UiUtils.dpToPx(context, hintBottomMargin)
        );
        hintView.setLayoutParams(params);
        // Where children overlap, later ones draw over earlier ones.
        addView(iconView);
        addView(titleView);
        addView(hintView);
    }

    /**
     * Update iconView layout
     */
    public final void updateIconLayout() {
        // Rebuilds the icon params centered in both directions, with no top margin. The title
        // still follows the icon because its rule refers to the id, and setting the same id again
        // changes nothing.
        iconParams = LayoutParamsFactory.createRelativeParams(
                UiUtils.dpToPx(context, Dimens.wideWidth),
                UiUtils.dpToPx(context, Dimens.wideWidth),
                new int[]{CENTER_HORIZONTAL, CENTER_VERTICAL},
                0,
                0,
                0,
                UiUtils.dpToPx(context, hintBottomMargin)
        );
        iconView.setLayoutParams(iconParams);
        iconView.setId(iconId);
    }

    /**
     * Show error state.
     */
    public final void showErrorState() {
        // Swaps in the error image from assets and the error text for the title. The hint text and
        // the icon's position stay as they were.
        Drawable drawable = ResourceUtils.loadAssetDrawable(context, "xy_refresh_error.png");
        iconView.setImageDrawable(drawable);
        titleView.setText(AppStrings.errorMessage);
    }

    /**
     * Getter method of iconView.
     *
     * @return the iconView
     */
    public final ImageView getIconView() {
        // Returns the live child view, so a caller's changes show directly in this layout.
        return iconView;
    }

    /**
     * Getter method of titleView.
     *
     * @return the titleView
     */
    public final TextView getTitleView() {
        return titleView;
    }

    /**
     * Getter method of hintView.
     *
     * @return the hintView
     */
    public final TextView getHintView() {
        return hintView;
    }
}
