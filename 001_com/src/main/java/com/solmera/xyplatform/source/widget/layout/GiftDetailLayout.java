/*
 * Builds a scrolling detail screen for one GiftBean: a title bar stays fixed above a ScrollView
 * that holds the gift row, a section title, six label/value rows, a spacer and a rounded action
 * button. Date fields come from the bean as strings, are parsed with Long.parseLong and are
 * formatted by DateUtils.formatDateDash; parse failures leave the text blank. createInfoRow builds
 * each label/value pair and indents four-character labels by one measured character width.
 * applyLayout sizes and places the action button, and taps on the gift row's button and on the
 * action button go to an optional GiftDetailListener.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.bean.GiftBean;
import com.solmera.xyplatform.source.util.DateUtils;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBar;
import com.solmera.xyplatform.source.widget.from.RoundButton;
import com.solmera.xyplatform.source.widget.item.GiftRowView;

/**
 * 礼包详情布局
 */
@SuppressLint("NewApi")
public final class GiftDetailLayout extends LinearLayout {

    /**
     * 标题指示栏
     */
    private TitleBar titleBar;

    /**
     * 礼包内容
     */
    private GiftRowView giftItem;

    /**
     * 操作按钮
     */
    private Button actionButton;

    /**
     * 操作按钮背景的圆角值
     */
    private int cornerRadius = 180;

    /**
     * 装载内容区的布局
     */
    private LinearLayout contentLayout;

    /**
     * 滚动区域
     */
    private ScrollView scrollView;
    /**
     * Saved for createInfoRow and applyLayout, which build views and convert dp after the
     * constructor has started.
     */
    private Context mContext;
    /**
     * padding holds Dimens.padding in pixels and is the base unit for every info row margin; both
     * button margins are also in pixels and are read by applyLayout.
     */
    private int padding;
    private int buttonVerticalMargin;
    private int buttonHorizontalMargin;

    /**
     * 接口
     *
     */
    public interface GiftDetailListener {
        /**
         * 点击礼包栏的回调
         */
        public void onCardClick();

        /**
         * 点击操作区域的回调
         */
        public void onActionClick();
    }

    /**
     * 事件绑定
     */
    GiftDetailListener mListener;

    /**
     * 设置监听器
     *
     * @param listener the listener
     */
    public final void setListener(GiftDetailListener listener) {
        this.mListener = listener;
    }

    /**
     * 建立获取礼包详情对象的布局，主要绑定相关的事件
     *
     * @param context 上下文
     * @param tmpBean 礼包数据
     */
    public GiftDetailLayout(Context context, GiftBean tmpBean) {
        super(context);
        mContext = context;

        // 显示的边距
        padding = UiUtils.dpToPx(context, Dimens.padding);
        setBackgroundColor(Colors.white);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(LayoutParamsFactory.createParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));

        // 标题指示栏
        titleBar = new TitleBar(context, AppStrings.giftDetailTitle);

        // 礼包内容
        giftItem = new GiftRowView(context, tmpBean);
        // A missing or non-numeric end date leaves the date blank.
        // Long.parseLong also throws NumberFormatException on null, so null lands here too.
        long endTime = 0;
        String date = "";
        try {
            endTime = Long.parseLong(tmpBean.getEnddate());
            date = DateUtils.formatDateDash(endTime);
        } catch (NumberFormatException e) {

            e.printStackTrace();
        }
        giftItem.setDateText(date);// 设置时间
        // The icon is loaded from the bean's URL through the row's own image view.
        giftItem.getImageView().setImageUrl(tmpBean.getIconUrl());

        // 弹性分割线
        View mFlexibleDivider = DividerFactory.createSpacerView(context);
        // The spacer is painted white to match the screen background.
        mFlexibleDivider.setBackgroundColor(Colors.white);

        TextView contentTitle = TextFactory.createTextView(context, AppStrings.giftInfoTitle, Colors.titleText,
                TextSizes.textMedium, LayoutParams.MATCH_PARENT);
        // The section title gets equal margins of padding on all four sides.
        android.widget.LinearLayout.LayoutParams mParams = LayoutParamsFactory.createMarginParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, padding, padding, padding, padding);

        contentTitle.setLayoutParams(mParams);

        // 大标题行
        LinearLayout titleRow = createInfoRow(AppStrings.giftNameLabel, tmpBean.getTitle(),
                Colors.grayLabel, Colors.grayLabel, TextSizes.textNormal);
        LinearLayout serverRow = createInfoRow(AppStrings.giftServerLabel, tmpBean
                .getAdaptserver(), Colors.grayLabel, Colors.grayLabel,
                TextSizes.textNormal);
        // Concatenating with an empty string turns the allowed count into text for the row.
        LinearLayout alNumRow = createInfoRow(AppStrings.giftAllowNumLabel, tmpBean
                .getAllownum() + "", Colors.grayLabel, Colors.grayLabel,
                TextSizes.textNormal);

        // Both dates share one try. If either is not a number, the period is left blank.
        long enddate = 0;
        long startDate = 0;
        String timeHorizan = "";
        try {
            // The end date is parsed before the start date, but the text shows start first, then
            // the separator, then the end.
            enddate = Long.parseLong(tmpBean.getEnddate());
            startDate = Long.parseLong(tmpBean.getStartdate());
            String endDateStr = DateUtils.formatDateDash(enddate);
            String startDateStr = DateUtils.formatDateDash(startDate);

            timeHorizan = startDateStr + AppStrings.dateRangeSeparator + endDateStr;
        } catch (NumberFormatException e) {

            e.printStackTrace();
        }


        LinearLayout exchangeTimeRow = createInfoRow(AppStrings.giftExchangeTimeLabel, timeHorizan,
                Colors.grayLabel, Colors.grayLabel, TextSizes.textNormal);
        LinearLayout giftContentRow = createInfoRow(AppStrings.giftContentLabel, tmpBean
                .getContent(), Colors.grayLabel, Colors.salmon,
                TextSizes.textNormal);
        LinearLayout exchangeRulerRow = createInfoRow(AppStrings.giftExchangeRuleLabel,
                tmpBean.getExchange(), Colors.grayLabel, Colors.grayLabel,
                TextSizes.textNormal);

        // The button margins reuse the footer height as the vertical value and the title height as
        // the horizontal value, both converted to pixels.
        buttonVerticalMargin = UiUtils.dpToPx(context, Dimens.footerHeight);
        buttonHorizontalMargin = UiUtils.dpToPx(context, Dimens.titleHeight);

        // The label is the prefix, then the bean's download count, then the suffix, then the
        // action text, joined in that order.
        String tmpStr = AppStrings.giftButtonPrefix + tmpBean.getDownloadnum()
                + AppStrings.giftButtonSuffix + AppStrings.giftButtonAction;
        actionButton = new RoundButton(context, tmpStr, TextSizes.textNormal, buttonHorizontalMargin,
                buttonVerticalMargin, buttonHorizontalMargin, buttonVerticalMargin);

        // 焦点不同时的颜色变换
        StateListDrawable stateListDrawable = StateDrawableFactory
                .createStateDrawableWithStroke(
                        context,
                        Colors.buttonNormal, Colors.buttonPressed,
                        cornerRadius, cornerRadius,
                        0, 0, 0, 0);

        ResourceUtils.setViewBackground(actionButton, stateListDrawable);
        // Must come after actionButton and both margin fields are set, because applyLayout puts
        // params on the button using those margins; the constructor always passes true.
        applyLayout(true);
        // 将各个组建添加进窗口
        addView(titleBar);
        scrollView = new ScrollView(context);
        LayoutParams params = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        scrollView.setLayoutParams(params);
        scrollView.setVerticalScrollBarEnabled(false);
        // fillViewport stretches contentLayout to at least the visible height when the content is
        // shorter than the screen.
        scrollView.setFillViewport(true);// 拉伸填满窗口

        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        // The order of addView here sets the order on screen from the top: gift row, section
        // title, the six info rows, the spacer, then the button.
        contentLayout.addView(giftItem);// 礼包内容
        contentLayout.addView(contentTitle);
        contentLayout.addView(titleRow);
        contentLayout.addView(serverRow);
        contentLayout.addView(alNumRow);
        contentLayout.addView(exchangeTimeRow);
        contentLayout.addView(giftContentRow);
        contentLayout.addView(exchangeRulerRow);
        contentLayout.addView(mFlexibleDivider);
        contentLayout.addView(actionButton);
        scrollView.addView(contentLayout);

        addView(scrollView);

        /**
         * 点击礼包栏
         */
        giftItem.getButton().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Only the gift row's button is wired, not the whole row; with no listener set,
                // the tap is ignored.
                if (mListener != null) {
                    mListener.onCardClick();
                }
            }
        });

        /**
         * 点击操作区域
         */
        actionButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Action button taps reach onActionClick only when a listener has been set.
                if (mListener != null) {
                    mListener.onActionClick();
                }
            }
        });

    }

    /**
     * 创建由标签和内容组成的信息行
     */
    private LinearLayout createInfoRow(String name, String verify,
                                       int color1, int color2, int size) {
        // Builds a horizontal row with the label in color1 and the value in color2, both at the
        // same text size.
        TextView textView1 = TextFactory.createTextView(mContext, name, color1, size,
                LayoutParams.MATCH_PARENT);
        TextView textView2 = TextFactory.createTextView(mContext, verify, color2, size,
                LayoutParams.MATCH_PARENT);

        // The label gets a left margin of three paddings and top and bottom margins of half a
        // padding, truncated; for example, padding 15 gives 45 on the left and 7 above and below.
        android.widget.LinearLayout.LayoutParams params1 = LayoutParamsFactory
                .createMarginParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, padding * 3,
                        padding / 2, padding, padding / 2);

        android.widget.LinearLayout.LayoutParams params2 = LayoutParamsFactory
                .createMarginParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, padding, padding / 2,
                        padding, padding / 2);

        String tmpStr = textView1.getText().toString();
        float size1 = textView1.getTextSize();
        float fontWidth = 0;
        // An empty label skips the measurement and leaves fontWidth at 0, which avoids dividing by
        // a length of zero.
        if (tmpStr != null && !"".equals(tmpStr)) {
            int width = tmpStr.length();
            Paint paint = new Paint();
            paint.setTextSize(size1);
            // fontWidth is the average character width, measured with a fresh Paint at the label's
            // text size; for example, a four-character label measuring 120 px gives 30 px.
            fontWidth = paint.measureText(tmpStr)
                    / (float) width;
        }

        // 四个字的标签左侧缩进一个字宽
        if (name.length() == 4) {
            // The check uses name.length(), but the width comes from the text view's own text.
            textView1
                    .setPadding((int) fontWidth, 0, 0, 0);
        }

        textView1.setLayoutParams(params1);
        textView2.setLayoutParams(params2);

        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.addView(textView1);
        linearLayout.addView(textView2);
        return linearLayout;
    }

    /**
     * 横竖放时动态布局UI
     *
     * @param portait 是否为竖放
     */
    public final void applyLayout(boolean portait) {
        // The button height is Dimens.cornerSmall converted to pixels, and it is centred; portrait
        // doubles the side margins, so a 40 px horizontal margin becomes 80 px on each side, while
        // landscape uses 40.
        android.widget.LinearLayout.LayoutParams params;
        if (!portait) {
            params = LayoutParamsFactory.createMarginParams(LayoutParams.MATCH_PARENT,
                    UiUtils.dpToPx(mContext, Dimens.cornerSmall), buttonHorizontalMargin, buttonVerticalMargin,
                    buttonHorizontalMargin, buttonVerticalMargin);
        } else {
            params = LayoutParamsFactory
                    .createMarginParams(LayoutParams.MATCH_PARENT, UiUtils.dpToPx(
                            mContext, Dimens.cornerSmall), 2 * buttonHorizontalMargin, buttonVerticalMargin,
                            2 * buttonHorizontalMargin,
                            buttonVerticalMargin);
        }
        params.gravity = Gravity.CENTER;
        actionButton.setLayoutParams(params);
    }

    /**
     * 获取礼包栏
     *
     * @return 礼包栏
     */
    public final GiftRowView getGiftCard() {
        // Returns the gift row so callers can update it after construction.
        return giftItem;
    }

}
