/*
 * Builds a fixed-height list row for one exchange record. A product picture sits on the left with
 * a placeholder image stacked over it, a column of synopsis, price and code sits in the middle,
 * and a right-arrow sits on the right. The constructor creates every view and fills the texts from
 * the record. bind later rewrites only the three texts, so one row can be reused for another
 * record. The row blocks focus for its descendants, so focus stays with the row rather than moving
 * to a child view.
 */
package com.solmera.xyplatform.source.widget.item;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.bean.ProductExchangeRecord;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.HttpImageView;
import com.solmera.xyplatform.source.widget.factory.ButtonFactory;
import com.solmera.xyplatform.source.widget.factory.ImageFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

public final class ExchangeItemView
        extends LinearLayout
{
    private TextView             synopsisText;
    private TextView             codeText;
    private TextView             priceText;
    private ImageView            defaultImage;
    private ImageView            arrowImage;
    private HttpImageView        productImage;
    private Button               exchangeButton;

    public ExchangeItemView(Context context, ProductExchangeRecord.ExchangeModel data) {
        super(context);
        int average_size, text_height, image_margin;
        // text_height is the full row height: the dp sum of panelWidth plus twice the
        // margin-padding difference, converted once. For example, if text_height is 100 px and
        // average_size is 10 px, the picture is an 80 px square, and 10 px margins above and below
        // bring it back to 100 px.
        average_size = UiUtils.dpToPx(context, Dimens.margin);
        text_height = UiUtils.dpToPx(context, Dimens.panelWidth + (Dimens.margin - Dimens.padding) * 2);
        image_margin = UiUtils.dpToPx(context, Dimens.padding);

        this.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, text_height));
        this.setBackgroundColor(Colors.paleBlueGray);// 分割线背景
        this.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        LinearLayout itemLayout = new LinearLayout(context);
        // The inner white layout is dp(scale) shorter than the outer row. The leftover strip at
        // the bottom shows the outer pale blue-gray background between rows.
        LinearLayout.LayoutParams item_layout_params = LayoutParamsFactory.createParams(LayoutParams.MATCH_PARENT,
                text_height - UiUtils.dpToPx(context, Dimens.scale));
        itemLayout.setLayoutParams(item_layout_params);
        itemLayout.setBackgroundColor(Colors.white);

        // The network image and the placeholder both use this one square params object, so they
        // occupy the same box inside the RelativeLayout.
        RelativeLayout.LayoutParams image_params = LayoutParamsFactory.createRuleParams(text_height - average_size * 2, text_height - average_size * 2, null);

        // Image
        productImage = new HttpImageView(context);
        productImage.setLayoutParams(image_params);
        defaultImage = ImageFactory.createImage(context, "gift_default.png", -1);
        defaultImage.setLayoutParams(image_params);
        // define every view's layout.
        LinearLayout.LayoutParams imageContainerParams = LayoutParamsFactory.createMarginParams(
                text_height - average_size * 2,
                text_height - average_size * 2,
                image_margin,
                average_size,
                image_margin,
                average_size);

        RelativeLayout rl = new RelativeLayout(context);
        rl.setLayoutParams(imageContainerParams);
        rl.addView(productImage);
        // The placeholder is added after the network image, so it draws over it while both are
        // visible.
        rl.addView(defaultImage);

        LinearLayout text_layout = new LinearLayout(context);
        LinearLayout.LayoutParams text_layout_params = LayoutParamsFactory.createMarginParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
                0,
                average_size,
                0,
                average_size);

        // Weight 1 gives the text column all width left after the picture box and the arrow group.
        // Its average_size vertical margins line it up with the picture.
        text_layout_params.weight = 1.0f;
        text_layout.setLayoutParams(text_layout_params);
        text_layout.setOrientation(LinearLayout.VERTICAL);
        synopsisText = TextFactory.createTextView(context, data.getProductInfo().getSynopsis(), Colors.black, TextSizes.textMedium, -1);
        codeText = TextFactory.createTextView(context, AppStrings.codeLabel + data.getCodeInfo().getCode(), Colors.captionGray, TextSizes.textNormal, -1);
        priceText = TextFactory.createTextView(context, data.getProductInfo().getPrice() + AppStrings.priceUnit, Colors.successGreen, TextSizes.textMedium, -1);

        // Synopsis and code are kept to one line and cut at the end with an ellipsis, so long
        // strings stay within the fixed row height. The price has no such limit.
        synopsisText.setSingleLine();
        synopsisText.setEllipsize(TextUtils.TruncateAt.END);
        codeText.setSingleLine();
        codeText.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams title_params = LayoutParamsFactory.createMarginParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                0,
                0,
                0,
                0);
        codeText.setLayoutParams(title_params);
        priceText.setLayoutParams(title_params);
        // The column shows synopsis, then price, then code; this differs from the order in which
        // the views were created.
        text_layout.addView(synopsisText);
        text_layout.addView(priceText);
        text_layout.addView(codeText);

        // Arrow icon
        String desc = "";
        arrowImage = ImageFactory.createImage(context, "arrow_right.png", -1);
        // The arrow sits in a 60 dp wide, full-height box. The 40 dp left padding and the
        // toolbarHeight top and bottom padding shrink the drawn icon toward the right part of that
        // box, with lineSpacing as its right padding.
        int padding = UiUtils.dpToPx(context, Dimens.toolbarHeight);
        int padding2 = UiUtils.dpToPx(context, Dimens.lineSpacing);
        LinearLayout.LayoutParams arrow_params = LayoutParamsFactory.createParams(UiUtils.dpToPx(context, 60), LayoutParams.MATCH_PARENT);
        arrow_params.gravity = Gravity.CENTER_VERTICAL;
        arrowImage.setPadding(UiUtils.dpToPx(context, 40), padding, padding2, padding);
        arrowImage.setLayoutParams(arrow_params);
        exchangeButton = ButtonFactory.createButton(context, -1, desc, Colors.white, TextSizes.textNormal);

        StateListDrawable drawable = StateDrawableFactory.createStateDrawableWithStroke(context, Colors.brightBlue, Colors.deepBlue, 180, 180, 0, 0, 0, 0);
        ResourceUtils.setViewBackground(exchangeButton, drawable);
        LinearLayout.LayoutParams params = LayoutParamsFactory.createMarginParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                image_margin,
                0,
                image_margin,
                0);
        exchangeButton.setPadding(image_margin, image_margin / 2, image_margin, image_margin / 2);
        exchangeButton.setLayoutParams(params);

        params.gravity = Gravity.CENTER;
        exchangeButton.setGravity(Gravity.CENTER);

        // This wrap-content group is the last child, so after the weighted text column the arrow
        // stays at the row's right edge.
        LinearLayout linear = new LinearLayout(context);
        linear.setLayoutParams(LayoutParamsFactory.createMarginParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 0, 0, 0, 0));
        linear.addView(arrowImage);
        itemLayout.addView(rl);
        itemLayout.addView(text_layout);
        itemLayout.addView(linear);
        this.addView(itemLayout);
    }

    /**
     * Rewrites the three texts for another record, using the same code label prefix and price unit
     * as the constructor. Here the first line is filled from the product title, and neither image
     * view is changed.
     */
    public void bind(ProductExchangeRecord.ExchangeModel data)
    {
        synopsisText.setText(data.getProductInfo().getTitle());
        codeText.setText(AppStrings.codeLabel + data.getCodeInfo().getCode());
        priceText.setText(data.getProductInfo().getPrice() + AppStrings.priceUnit);
    }

    public ImageView getArrowImage() {
        return arrowImage;
    }

    public Button getExchangeButton() {
        return exchangeButton;
    }
}
