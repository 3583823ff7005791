/*
 * Builds a rounded card for one gift in a list. The card has an upper row with the gift picture,
 * name, content and expiry date, then a WaveView strip, then a footer with the gift code and a
 * status label. updateStatus picks the label text and a color from the gift. setStatusColor writes
 * that color into two drawables that already serve as backgrounds for the picture ring and the
 * info row, so recoloring needs no new backgrounds. The constructor builds everything once, and
 * bindGift refills texts and status when the view is reused. The picture view is reached through
 * getGiftImage; neither method loads it.
 */
package com.solmera.xyplatform.source.widget.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.bean.GiftBean;
import com.solmera.xyplatform.source.util.AppUtils;
import com.solmera.xyplatform.source.util.DateUtils;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.HttpImageView;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.RoundedBackground;
import com.solmera.xyplatform.source.widget.factory.TextFactory;
import com.solmera.xyplatform.source.widget.from.WaveView;

import java.util.Map;

public final class GiftItemView
        extends LinearLayout
{
    private GiftBean gift;
    private Context  context;

    private LinearLayout.LayoutParams topParams;
    private LinearLayout.LayoutParams infoParams;
    private LinearLayout              infoRow;
    private LinearLayout              topContainer;
    /**
     * cornerRadius, padding and strokeWidth are plain numbers. Drawables take them directly as
     * pixels, while other places first pass them, or values built from them, through dpToPx.
     */
    private int cornerRadius = 10;
    private int padding = 10;
    private int strokeWidth = 2;
    private int imageSize;
    private int margin;
    private int smallHeight = 10;
    private int heightThreshold = 500;
    private int statusIndex;
    private GradientDrawable borderDrawable;
    private GradientDrawable imageBorder;
    private GradientDrawable statusBackground;
    private HttpImageView    giftImage;

    private TextView     nameText;
    private TextView     contentText;
    private TextView     dateText;

    private LinearLayout              footerLayout;
    private LinearLayout.LayoutParams footerParams;
    private TextView                  codeText;
    private TextView                  statusText;
    private TextView                  codeLabelText;
    private WaveView                  progressView;

    public GiftItemView(Context context, GiftBean gift) {
        super(context);
        this.context = context;
        this.gift = gift;
        // imageSize is the same dp sum that ExchangeItemView uses for its row height. The picture
        // later takes imageSize minus three margins: 100 px minus 3 × 10 px gives a 70 px square.
        this.imageSize = UiUtils.dpToPx(this.context, Dimens.panelWidth + (Dimens.margin - Dimens.padding) * 2);
        this.margin = UiUtils.dpToPx(this.context, Dimens.margin);

        LinearLayout main_layout = new LinearLayout(this.context);
        LinearLayout.LayoutParams main_params = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
                UiUtils.dpToPx(this.context, 10),
                UiUtils.dpToPx(this.context, 15),
                UiUtils.dpToPx(this.context, 10),
                0);
        this.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        main_layout.setLayoutParams(main_params);

        // The card outline has a fillGray fill, a strokeWidth-pixel borderGray edge, and
        // cornerRadius corners, all in raw pixels.
        borderDrawable = RoundedBackground.createRoundRect(cornerRadius, Colors.fillGray);
        borderDrawable.setStroke(strokeWidth, Colors.borderGray);
        borderDrawable.setCornerRadius(cornerRadius);
        main_layout.setOrientation(LinearLayout.VERTICAL);
        main_layout.setBackgroundColor(Colors.white);
        ResourceUtils.setBackgroundCompat(main_layout, borderDrawable);

        // 容器高度随屏幕宽度调整
        int height = margin - 8;
        // The cast requires the context to be an Activity; any other context throws
        // ClassCastException here. A screen width above heightThreshold gives the wave strip
        // smallHeight, otherwise it uses margin minus 8. Either value then goes through dpToPx.
        if (UiUtils.getScreenWidth((Activity) this.context) > heightThreshold) {
            height = smallHeight;
        }
        topContainer = new LinearLayout(this.context);
        topParams = LayoutParamsFactory.createParams(LayoutParams.MATCH_PARENT, UiUtils.dpToPx(this.context, height));
        topContainer.setLayoutParams(topParams);
        // This runs before statusText and the drawables are created; the null checks in
        // updateStatus and setStatusColor allow that, and it runs again once they exist.
        updateStatus(this.gift);

        progressView = new WaveView(this.context, this.statusIndex);
        topContainer.addView(progressView);

        // 游戏图片以及描述的容器
        infoRow = new LinearLayout(this.context);
        infoParams = LayoutParamsFactory.createParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        infoRow.setPadding(UiUtils.dpToPx(this.context, padding - strokeWidth), UiUtils.dpToPx(this.context, 10), UiUtils.dpToPx(this.context, 10), UiUtils.dpToPx(this.context, 10));
        infoRow.setGravity(Gravity.CENTER_VERTICAL);
        statusBackground = RoundedBackground.createRoundRect(cornerRadius, Colors.fillGray);
        // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left. Only the
        // info row's top two corners are rounded, matching the card's top edge, while its bottom
        // meets the wave strip square.
        statusBackground.setCornerRadii(new float[] { cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0 });
        ResourceUtils.setBackgroundCompat(infoRow, statusBackground);
        infoRow.setOrientation(LinearLayout.HORIZONTAL);

        infoRow.setLayoutParams(infoParams);

        // 游戏图片容器样式
        imageBorder = RoundedBackground.createRoundRect(cornerRadius * 2, Colors.fillGray);
        // The picture ring starts as a 10-pixel fillGray stroke. setStatusColor later redraws it
        // at the same width in the status color.
        imageBorder.setStroke(padding, Colors.fillGray);

        // Game Image
        giftImage = new HttpImageView(this.context);
        LinearLayout.LayoutParams img_params = LayoutParamsFactory.createParams(imageSize - margin * 3, imageSize - margin * 3);
        giftImage.setLayoutParams(img_params);
        giftImage.setAdjustViewBounds(true);
        // The 10-pixel padding matches the ring's stroke width, so the FIT_XY-stretched picture is
        // drawn inside the ring rather than under it.
        giftImage.setPadding(10, 10, 10, 10);
        giftImage.setScaleType(ImageView.ScaleType.FIT_XY);
        ResourceUtils.setBackgroundCompat(giftImage, imageBorder);

        LinearLayout giftContainer = new LinearLayout(this.context);
        LinearLayout.LayoutParams giftparams = LayoutParamsFactory.createParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        giftContainer.setPadding(UiUtils.dpToPx(this.context, padding), 0, UiUtils.dpToPx(this.context, padding), 0);
        // Weight 1 gives the name, content and date column the width left after the picture.
        giftparams.weight = 1.0f;
        giftContainer.setLayoutParams(giftparams);
        giftContainer.setGravity(Gravity.CENTER_VERTICAL);
        giftContainer.setOrientation(LinearLayout.VERTICAL);
        nameText = TextFactory.createTextView(this.context, this.gift.getName(), Colors.white, TextSizes.textNormal, -1);
        contentText = TextFactory.createTextView(this.context, this.gift.getContent(), Colors.white, TextSizes.textTiny, -1);

        // enddate must be a decimal number string. Otherwise Long.parseLong throws
        // NumberFormatException, null included, and the constructor fails.
        String enddate = DateUtils.formatChineseDate(Long.parseLong((this.gift.getEnddate())));

        dateText = TextFactory.createTextView(this.context, AppStrings.expireLabel + enddate, Colors.white, TextSizes.textTiny, -1);
        giftContainer.addView(nameText);
        giftContainer.addView(contentText);
        giftContainer.addView(dateText);

        infoRow.addView(giftImage);
        infoRow.addView(giftContainer);

        // 游戏兑换码及领取状态的容器
        footerLayout = new LinearLayout(this.context);
        footerParams = LayoutParamsFactory.createParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        footerLayout.setPadding(0, UiUtils.dpToPx(this.context, padding / 2), UiUtils.dpToPx(this.context, padding / 2),
                UiUtils.dpToPx(this.context, padding / 2));
        footerLayout.setGravity(Gravity.CENTER_VERTICAL);
        footerLayout.setLayoutParams(footerParams);
        footerLayout.setOrientation(LinearLayout.HORIZONTAL);
        codeLabelText = TextFactory.createTextView(this.context, AppStrings.codeLabel, Colors.borderMedium, TextSizes.textSmall, -1);
        codeLabelText.setPadding(UiUtils.dpToPx(this.context, padding), 0, 0, 0);
        codeLabelText.setGravity(Gravity.CENTER_VERTICAL);

        LinearLayout.LayoutParams code_params = LayoutParamsFactory.createParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        codeText = TextFactory.createTextView(this.context, this.gift.getCode(), Colors.borderMedium, TextSizes.textSmall, -1);
        codeText.setPadding(UiUtils.dpToPx(this.context, padding), 0, UiUtils.dpToPx(this.context, padding), 0);
        codeText.setLayoutParams(code_params);
        codeText.setGravity(Gravity.CENTER_VERTICAL);
        // The weight is set after setLayoutParams but on the same object, so it still applies at
        // layout. codeText takes the spare footer width and pushes statusText to the right end.
        code_params.weight = 1.0f;
        statusText = TextFactory.createTextView(this.context, AppStrings.actionGet, Colors.skyBlue, TextSizes.textSmall, -1);
        statusText.setGravity(Gravity.CENTER_VERTICAL);

        GradientDrawable status_back = RoundedBackground.createRoundRect(cornerRadius * 2, Colors.white);
        status_back.setStroke(strokeWidth, Colors.borderGray);
        ResourceUtils.setBackgroundCompat(statusText, status_back);
        LayoutParams status_image_params = LayoutParamsFactory.createParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Vertical padding is reduced by strokeWidth. With padding 10 and strokeWidth 2, the label
        // gets 5 dp at the sides and 3 dp above and below, inside its 2-pixel rounded border.
        statusText.setPadding(UiUtils.dpToPx(this.context, padding / 2), UiUtils.dpToPx(this.context, (padding / 2) - strokeWidth),
                UiUtils.dpToPx(this.context, padding / 2), UiUtils.dpToPx(this.context, (padding / 2) - strokeWidth));
        statusText.setLayoutParams(status_image_params);
        footerLayout.addView(codeLabelText);
        footerLayout.addView(codeText);
        footerLayout.addView(statusText);
        // This is the call that colors the ring and the info row and sets the label, since all
        // three now exist.
        updateStatus(this.gift);

        // 初始化状态
        nameText.setTextColor(Colors.white);
        contentText.setTextColor(Colors.white);
        dateText.setTextColor(Colors.white);

        // 添加所有容器
        main_layout.addView(infoRow);
        main_layout.addView(topContainer);
        main_layout.addView(footerLayout);

        this.setBackgroundColor(Colors.white);
        addView(main_layout);
    }

    /**
     * Refills a reused view. The enddate parse rule from the constructor applies here too, as
     * does the expireLabel prefix on the date.
     */
    public void bindGift(GiftBean gift)
    {
        nameText.setText(gift.getName());
        contentText.setText(gift.getContent());
        String endDate = DateUtils.formatChineseDate(Long.parseLong(gift.getEnddate()));
        dateText.setText(AppStrings.expireLabel + endDate);
        codeText.setText(gift.getCode());
        // Recomputes label and color for the new gift. When an available gift's title matches no
        // status key, the drawables keep the color they already had from the previous gift.
        updateStatus(gift);
    }

    private void updateStatus(GiftBean gift)
    {
        // The map is read as title to color: each key is compared with the gift title ignoring
        // case, and its value is used as the color.
        Map<String, Integer> giftState = AppUtils.getStatusColors();
        // An unavailable gift gets borderSilver and the used label in borderMedium whatever its
        // title is.
        if (AppUtils.isGiftUnavailable(gift)) {
            setStatusColor(Colors.borderSilver);
            if (statusText != null) {
                statusText.setTextColor(Colors.borderMedium);
                statusText.setText(AppStrings.actionUsed);
            }
        }
        else {
            if (statusText != null) {
                statusText.setText(AppStrings.actionGet);
                statusText.setTextColor(Colors.skyBlue);
            }
            // Every key that matches ignoring case applies its color in turn, so the key iterated
            // last wins. If no key matches, the color is left unchanged.
            for (String str : giftState.keySet()) {

                if (str.equalsIgnoreCase(gift.getTitle()))
                {
                    int num = giftState.get(str);
                    gift.getTitle();
                    setStatusColor(num);
                }
            }
        }
    }

    public HttpImageView getGiftImage() {
        return giftImage;
    }

    /**
     * Recolors the shared drawables in place. The ring stroke is fixed at 10 pixels, its initial
     * width, and the info row fill takes the color. The card border and the status label
     * background are separate drawables and keep their colors.
     */
    private void setStatusColor(int color) {
        if (imageBorder != null) {
            imageBorder.setStroke(10, color);
        }
        if (statusBackground != null) {
            statusBackground.setColor(color);
        }
    }
}
