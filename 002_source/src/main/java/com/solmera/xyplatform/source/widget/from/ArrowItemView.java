/*
 * Builds a full-width white list row: a horizontal strip with an icon, a single-line title and a
 * right-pointing arrow, and under it an optional thin separator and an optional thick divider.
 * Only the strip gets the state background made from white and lightSlate, and its height comes
 * from AppConstants.buttonHeight. All layout is fixed in the constructor, and only the arrow and
 * the strip are kept as fields.
 */
package com.solmera.xyplatform.source.widget.from;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.ImageViewFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

@SuppressLint("NewApi")
public final class ArrowItemView extends LinearLayout {

    /**icon**/
    private ImageView arrowIcon ;
    /**
     * Horizontal strip that holds the icon, title and arrow and carries the state background, so a
     * divider added under it sits outside that background.
     */
    private LinearLayout contentLayout;

    public ArrowItemView(Context context, boolean addSeparator, boolean addThickDivider, String iconName, String text) {
        super(context);
        this.setLayoutParams(LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
        this.setOrientation(VERTICAL);
        this.setBackgroundColor(AppConstants.white);

        contentLayout = new LinearLayout(context);
        LayoutParams mainp = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT,UiUtils.dpToPx(context, AppConstants.buttonHeight));
        contentLayout.setLayoutParams(mainp);
        contentLayout.setOrientation(HORIZONTAL);
        //set State here
        StateListDrawable states = StateDrawableFactory.createStateDrawableFromColors(context, AppConstants.white,
        		AppConstants.lightSlate);
        ResourceUtils.setViewBackground(contentLayout, states);
        // Both pixel values are converted once and reused in the margin arguments of both icons.
        int mg = UiUtils.dpToPx(context, AppConstants.smallGap);
        int padding = UiUtils.dpToPx(context, AppConstants.padding);

        ImageView icon = ImageViewFactory.createImageView(context, iconName, -1);
        TextView textView = TextFactory.createTextView(context,text, AppConstants.black, AppConstants.titleSize, -1);
        // The icon is held to a fixed 36 dp square and centered vertically in the strip.
        LayoutParams paramImg = LayoutParamsFactory.createMarginParams((int)UiUtils.dpToPx(context, 36),
                (int)UiUtils.dpToPx(context, 36), mg, (int) padding, mg, (int)padding);
        paramImg.gravity = Gravity.CENTER_VERTICAL;
        icon.setLayoutParams(paramImg);

        arrowIcon = ImageViewFactory.createImageView(context, "arrow_right.png", -1);
        // The arrow gets a fixed 9 by 15 dp box, and its first margin uses tinySpacing where the
        // icon uses mg.
        LayoutParams arrowParams = LayoutParamsFactory.createMarginParams((int)UiUtils.dpToPx(context, 9),
                (int)UiUtils.dpToPx(context, 15), (int)UiUtils.dpToPx(context, AppConstants.tinySpacing),
                (int) padding, mg, (int)padding);
        arrowParams.gravity = Gravity.CENTER_VERTICAL;
        arrowIcon.setLayoutParams(arrowParams);

        //text title
        LinearLayout.LayoutParams params = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The title width is WRAP_CONTENT, but it gets weight 1 below, so it takes the strip's
        // spare width and pushes the arrow to the right edge.
        params = LayoutParamsFactory.createMarginParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                UiUtils.dpToPx(context, AppConstants.tinySpacing), 0, 0, 0);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setLayoutParams(params);
        // params is the same object already attached to textView, so the weight set after
        // setLayoutParams still takes effect, and the repeated setLayoutParams call below applies
        // it again.
        params.weight = 1.0f;
        // A single line with an end ellipsis keeps a long title from wrapping or squeezing the
        // arrow out of view.
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setLayoutParams(params);
        View separator = DividerFactory.createSeparator(context);
        View thickDivider = DividerFactory.createThickDivider(context);
        // The order of the addView calls sets the left-to-right order: icon, title, arrow.
        contentLayout.addView(icon);
        contentLayout.addView(textView);
        contentLayout.addView(arrowIcon);

        this.addView(contentLayout);
        // If both flags are true, the thin separator comes first and then the thick divider; a
        // divider whose flag is false is built but not added.
        if (addSeparator)
            this.addView(separator);
        if (addThickDivider)
            this.addView(thickDivider);
    }
}
