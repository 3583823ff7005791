/*
 * Builds a full-screen coupon detail page in code: a title bar, a content row with a cover image
 * and a price block, and a web view that fills the remaining height. The isLandscape flag switches
 * the content row between two layouts. In landscape it is a 150dp horizontal split, with the image
 * at three quarters and the price block at one quarter of the screen width. In portrait it is a
 * 200dp vertical stack: a 150dp image over a 50dp price bar. Callers load the cover through
 * loadCoverImage and reach the info text and web view through the getters.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.HttpImageView;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBar;
import com.solmera.xyplatform.source.widget.factory.TextFactory;
import com.solmera.xyplatform.source.widget.from.XYCouponEmptyView;

public final class CouponDetailView extends LinearLayout {
    /**
     * This value is in dp and is converted with dpToPx wherever it is used; it is halved for the
     * info text padding.
     */
    private int basePadding = 10;
    private LinearLayout contentRow;
    private HttpImageView coverImage;
    private TextView infoText;
    private TextView priceText;
    private XYCouponEmptyView emptyView;
    private WebView webView;

    /**
     * The context must be an Activity when isLandscape is true, because the landscape branches
     * cast it to read the screen width.
     */
    public CouponDetailView(Context context, boolean isLandscape) {
        super(context);

        this.setLayoutParams(LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.setOrientation(VERTICAL);
        this.setBackgroundColor(Colors.white);

        LinearLayout root = new LinearLayout(context);
        root.setLayoutParams(LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        root.setOrientation(VERTICAL);

        TitleBar title = new TitleBar(context, AppStrings.couponDetailTitle);
        contentRow = new LinearLayout(context);
        if (isLandscape) { // 横版
            contentRow.setLayoutParams(LayoutParamsFactory.createLinearParams(
                    LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, 150)));
            contentRow.setOrientation(LinearLayout.HORIZONTAL);
        } else {
            contentRow.setLayoutParams(LayoutParamsFactory.createLinearParams(
                    LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, 200)));
            contentRow.setOrientation(LinearLayout.VERTICAL);
        }

        // Landscape widths use integer arithmetic on the screen width. A width of 1080 gives
        // 1080*3/4 = 810 for the image and 1080*1/4 = 270 for the price block. With a width of
        // 1081 the two sum to 1080, and the price block's weight hands it the leftover pixel.
        LinearLayout.LayoutParams imageParams;
        if (isLandscape) {
            imageParams = LayoutParamsFactory.createLinearParams(
                    UiUtils.getScreenWidth((Activity) context) * 3/4, UiUtils.dpToPx(context, 150));
        } else {
            imageParams = LayoutParamsFactory.createLinearParams(
                    LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, 150));
        }
        coverImage = new HttpImageView(context);
        coverImage.setLayoutParams(imageParams);

        LinearLayout priceLayout = new LinearLayout(context);
        LinearLayout.LayoutParams priceLayoutParams;
        if (isLandscape) {
            priceLayoutParams = LayoutParamsFactory.createLinearParams(
                    UiUtils.getScreenWidth((Activity) context) * 1/4, UiUtils.dpToPx(context, 150));
        } else {
            priceLayoutParams = LayoutParamsFactory.createLinearParams(
                    LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, 50));
        }
        priceLayoutParams.weight = 1;
        priceLayout.setLayoutParams(priceLayoutParams);
        if (isLandscape) {
            priceLayout.setOrientation(LinearLayout.VERTICAL);
        } else {
            priceLayout.setOrientation(LinearLayout.HORIZONTAL);
        }
        if (isLandscape) {
            priceLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            priceLayout.setGravity(Gravity.CENTER_VERTICAL);
        }
        priceText = TextFactory.createTextView(context, "1000分", Colors.successGreen, TextSizes.textLarge, Color.WHITE);
        if (!isLandscape) {
            priceText.setPadding(UiUtils.dpToPx(context, 20), 0, 0, 0);
        }
        // In portrait, this weighted filler sits between the price and the info text and pushes
        // the info text to the right end of the 50dp bar.
        LinearLayout centerFill = new LinearLayout(context);
        LinearLayout.LayoutParams weight = LayoutParamsFactory.createLinearParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        weight.weight = 1;
        centerFill.setGravity(Gravity.CENTER_VERTICAL);
        centerFill.setLayoutParams(weight);
        infoText = TextFactory.createTextView(context, AppStrings.submitText, Colors.skyBlue, TextSizes.textLarge, Color.WHITE);
        infoText.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams infoParams = LayoutParamsFactory.createMarginParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 0, UiUtils.dpToPx(context, basePadding), 0);
        // In portrait, basePadding/2 gives 5dp of padding left and right, and 5 - 2 = 3dp top and
        // bottom.
        infoText.setPadding(UiUtils.dpToPx(context, basePadding / 2), UiUtils.dpToPx(context, basePadding/2 - 2), UiUtils.dpToPx(context, basePadding/2), UiUtils.dpToPx(context, basePadding/2 - 2));
        infoText.setLayoutParams(infoParams);
        // In landscape, priceText takes the same params object as infoText. Setting weight 1 on
        // that shared object gives both views equal halves of the 150dp column. The 20dp top
        // padding on the price and bottom padding on the info text keep them off the column edges.
        if (isLandscape) {
            infoText.setGravity(Gravity.CENTER);
            infoText.setPadding(0, 0, 0, UiUtils.dpToPx(context, 20));
            infoParams.weight = 1;
            priceText.setGravity(Gravity.CENTER);
            priceText.setLayoutParams(infoParams);
            priceText.setPadding(0, UiUtils.dpToPx(context, 20), 0, 0);
        }
        priceLayout.addView(priceText);

        if(!isLandscape) {
            priceLayout.addView(centerFill);
        }
        priceLayout.addView(infoText);
        contentRow.addView(coverImage);
        contentRow.addView(priceLayout);
        // The separator is added only in portrait, below the price bar inside the vertical row.
        if(!isLandscape) {
            View divider = DividerFactory.createSeparator(context);
            contentRow.addView(divider);
        }
        webView = new WebView(context);
        LinearLayout.LayoutParams webParams = LayoutParamsFactory.createLinearParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        webParams.gravity = Gravity.CENTER;
        // With weight 1, the web view takes whatever height root has left after the fixed-height
        // content row.
        webParams.weight = 1;
        webView.setLayoutParams(webParams);

        emptyView = new XYCouponEmptyView(context);
        emptyView.showErrorState();
        emptyView.setLayoutParams(webParams);
        emptyView.setVisibility(View.GONE);
        // The title goes straight into this view, while the content row and web view go into root,
        // which is added last beneath the title.
        this.addView(title);
        root.addView(contentRow);
        root.addView(webView);
        this.addView(root);
    }

    public TextView getInfoText() {
        return infoText;
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * Delegates to HttpImageView.loadImage. It works any time after construction, because
     * coverImage is created in the constructor.
     */
    public void loadCoverImage(String coverImageUrl) {
        coverImage.loadImage(coverImageUrl);
    }

}
