/*
 * Builds a list row for one gift from a GiftBean. The row has three parts: an image area where a
 * default icon is stacked over a network image view, a column with the name, a code-count row and
 * the end date, and an action button whose label depends on the gift's status. The setters rewrite
 * those texts after construction, and the getters hand out the child views. The row's background
 * color shows as a thin strip under the shorter white container.
 */
package com.solmera.xyplatform.source.widget.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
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
import com.solmera.xyplatform.source.bean.GiftBean;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.HttpImageView;
import com.solmera.xyplatform.source.widget.factory.ButtonFactory;
import com.solmera.xyplatform.source.widget.factory.ImageFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;
import com.solmera.xyplatform.source.widget.from.InfoRow;

@SuppressLint("NewApi")
public final class GiftRowView extends LinearLayout {
    /**
     * 礼包名称
     */
    private TextView titleView;
    /**
     * 显示失效时间
     */
    private TextView dateView;
    /**
     * 加载网络图片的控件
     */
    private HttpImageView imageView;
    /**
     * 默认礼包图标
     */
    private ImageView placeholderIcon;
    /**
     * 显示激活码数量
     */
    private InfoRow statsView;
    /**
     * 操作按钮，文字随礼包状态变化
     */
    private Button actionButton;

    /**
     * 礼包列表项，显示图片、名称、数量、失效时间和操作按钮
     *
     * @param context
     *            上下文
     * @param module
     *            礼包
     */
    public GiftRowView(Context context, final GiftBean module) {
        super(context);
        Context cxt = this.getContext();

        // 此初始化内容若要重复则添加成全局常量
        int margin = UiUtils.dpToPx(cxt, Dimens.margin);
        // The row height is dp(panelWidth + 2 × (margin − padding)). For example, panelWidth 60,
        // margin 10 and padding 8 would give 64 dp.
        int listRowHeight =
                UiUtils.dpToPx(cxt, Dimens.panelWidth
                        + 2 * (Dimens.margin - Dimens.padding));
        int padding = UiUtils.dpToPx(cxt, Dimens.padding);

        // 参数重置并加载参数值，加载最外层背景
        AbsListView.LayoutParams lparams =
                new AbsListView.LayoutParams(
                        LayoutParams.MATCH_PARENT, listRowHeight);
        setLayoutParams(lparams);
        setBackgroundColor(Colors.paleBlueGray);

        // 加载最外层背景
        LinearLayout container = new LinearLayout(cxt);
        // The container is dp(scale) shorter than the row and sits at its top, so that much of the
        // pale background stays visible at the bottom as a divider.
        container
                .setLayoutParams(LayoutParamsFactory
                        .createLinearParams(
                                LayoutParams.MATCH_PARENT,
                                listRowHeight
                                        - UiUtils
                                        .dpToPx(cxt, Dimens.scale)));
        container.setBackgroundColor(Colors.white);

        // 初始化图像参数
        RelativeLayout.LayoutParams rlayoutParams =
                LayoutParamsFactory
                        .createRuleParams(listRowHeight - 2 * margin,
                                listRowHeight - 2 * margin, null);
        // The image is a square with side rowHeight − 2 × margin. Its wrapper gets that same size
        // plus vertical margins of margin, so the picture fills the row height minus the margins.
        imageView = new HttpImageView(cxt);
        imageView.setLayoutParams(rlayoutParams);
        placeholderIcon = ImageFactory.createImage(cxt, "gift_default.png",
                -1);
        // The network image and the default icon share one params object. The icon is added second
        // to the RelativeLayout, so it is drawn on top of the network image.
        placeholderIcon.setLayoutParams(rlayoutParams);

        // 加载图片显示区域
        LayoutParams llp =
                LayoutParamsFactory.createMarginParams(listRowHeight
                                - 2 * margin, listRowHeight - 2 * margin,
                        padding, margin, padding, margin);
        RelativeLayout imgW = new RelativeLayout(cxt);
        imgW.setLayoutParams(llp);
        imgW.addView(imageView);
        imgW.addView(placeholderIcon);

        // 标题、数量和日期区域
        LinearLayout metaData = new LinearLayout(cxt);
        LinearLayout.LayoutParams leftlp =
                LayoutParamsFactory.createMarginParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT, 0, margin, 0, margin);
        // With weight 1 this column takes the width left after the image area and the button
        // column.
        leftlp.weight = 1.0f;
        metaData.setLayoutParams(leftlp);
        metaData.setOrientation(LinearLayout.VERTICAL);

        // 标题、数量和日期
        titleView = TextFactory.createTextView(cxt, module.getName(), Colors.black,
                TextSizes.textNormal, -1);
        // InfoRow receives the code count and the effective count. setStats later rewrites its two
        // text views.
        statsView = new InfoRow(cxt,module.getCodenum(),module.getEffectivenum());
        dateView = TextFactory.createTextView(cxt, AppStrings.endDateLabel + ": " +module.getEnddate(),
                Colors.steelGray,TextSizes.textSmall, -1);
        titleView.setSingleLine();
        titleView.setEllipsize(TruncateAt.END);
        dateView.setSingleLine();
        dateView.setEllipsize(TruncateAt.END);
        // llp is reused here as a fresh params object with a top margin of padding / 2. It is
        // shared by the stats row and the date; the title keeps its default params.
        llp =
                LayoutParamsFactory.createMarginParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT, 0, padding / 2, 0, 0);
        dateView.setLayoutParams(llp);
        statsView.setLayoutParams(llp);
        dateView.setLayoutParams(llp);

        metaData.addView(titleView);
        metaData.addView(statsView);
        metaData.addView(dateView);

        // 按钮
        String btnText = AppStrings.giftButtonText;
        // Only status 1 shows giftButtonText; every other status value, including 0 and negatives,
        // shows giftButtonAltText. setButtonText can replace the label later.
        if(module.getStatus() !=1){
            btnText = AppStrings.giftButtonAltText;
        }
        actionButton = ButtonFactory.createButton(cxt,
                -1, btnText, Colors.white,
                TextSizes.textNormal);

        // 按钮背景
        StateListDrawable drawable = StateDrawableFactory
                .createStateDrawableWithStroke(cxt, Colors.brightBlue,
                        Colors.deepBlue, 180, 180, 0, 0, 0, 0);
        // The background is a state-list drawable built from the two blue colors, applied through
        // the ResourceUtils helper.
        ResourceUtils.setViewBackground(actionButton, drawable);
        LayoutParams layoutParams =
                LayoutParamsFactory.createMarginParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT, padding, 0, padding, 0);
        actionButton.setPadding(padding, padding / 2, padding, padding / 2);
        actionButton.setLayoutParams(layoutParams);
        // Gravity is set on the same params object the button already holds, so it takes effect at
        // the next layout. Inside the full-height horizontal right column it centers the button
        // vertically.
        layoutParams.gravity = Gravity.CENTER;
        actionButton.setGravity(Gravity.CENTER);

        // 按钮的Layout
        LinearLayout rightLayout = new LinearLayout(cxt);
        // The column is as wide as the button and as tall as the row, which lets the button be
        // centered vertically.
        rightLayout.setLayoutParams(LayoutParamsFactory.createMarginParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 0, 0, 0, 0));
        rightLayout.addView(actionButton);

        // 组装UI
        container.addView(imgW);
        container.addView(metaData);
        container.addView(rightLayout);
        addView(container);
    }

    public TextView getDateView() {
        return dateView;
    }

    public void setDateText(String text) {
        // The label is prefixed the same way as in the constructor, so the text "X" shows as the
        // end-date label followed by ": X".
        dateView.setText(AppStrings.endDateLabel+": "+text);
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setStats(String num,String total){
        // The first text gets num as given, and the second gets total with a leading slash. For
        // example, "3" and "10" display as "3" and "/10".
        statsView.getFirstText().setText(num);
        statsView.getSecondText().setText("/" + total);
    }

    public void setButtonText(String text) {
        actionButton.setText(text);
    }

    public HttpImageView getImageView() {
        return imageView;
    }

    public Button getButton(){
        return actionButton;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public InfoRow getStatsView() {
        return statsView;
    }

}
