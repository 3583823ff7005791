/*
 * Builds a read-only detail page for one recharge record. A fixed title bar sits above a scroll
 * view, whose column holds a divider, five label/value rows for time, order id, pay channel,
 * amount and status, another divider, and a customer-service QQ row. All values are read from the
 * bean once, in the constructor. There are no setters, so showing another record means building a
 * new view.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.bean.RechargeRecordBean;
import com.solmera.xyplatform.source.util.DateUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBar;
import com.solmera.xyplatform.source.widget.from.TitleValueRowLayout;
import com.solmera.xyplatform.source.widget.from.TwoTextRow;

/**
 * 充值记录页面
 */
@SuppressLint("NewApi")
public final class RechargeRecordView extends LinearLayout {
    /**
     * 时间行
     */
    private LinearLayout timeRow;

    /**
     * 订单号行
     */
    private LinearLayout orderIdRow;

    /**
     * 支付渠道行
     */
    private LinearLayout channelRow;

    /**
     * 金额
     */
    private LinearLayout amountRow;

    /**
     * 状态
     */
    private LinearLayout statusRow;

    /**
     * 客服信息
     */
    private TwoTextRow actionBar;

    /**
     * 滚动条
     */
    private ScrollView scrollView;

    /**
     * 参数
     */
    private int gapDp = 30;

    /**
     * px
     */
    private int gapPx;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param bean    充值记录Bean对象
     */
    public RechargeRecordView(Context context, RechargeRecordBean bean) {
        super(context);

        setBackgroundColor(Colors.lightGray);
        setOrientation(LinearLayout.VERTICAL);

        setLayoutParams(LayoutParamsFactory.createParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));

        final TitleBar titleBar = new TitleBar(context, AppStrings.rechargeTitle);

        final View divider2 = DividerFactory.createDivider(context);

        //时间需要处理
        String time = "";
        // A non-numeric or null order time makes parseLong throw; the time is then shown empty.
        try {
            long m = Long.parseLong(bean.getOrderTime());
            time = DateUtils.formatDateTime(m);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // When parsing failed, the time row still gets built and simply shows the empty string.
        timeRow = new TitleValueRowLayout(context, AppStrings.timeLabel, time);
        orderIdRow = new TitleValueRowLayout(context, AppStrings.orderIdLabel, bean.getOrderid());
        channelRow = new TitleValueRowLayout(context, AppStrings.channelLabel, bean.getPaychannel());
        // The amount is shown with the unit text appended by plain concatenation, with no
        // formatting of the number.
        amountRow = new TitleValueRowLayout(context, AppStrings.amountLabel, bean.getAmount() + AppStrings.amountUnit);
        statusRow = new TitleValueRowLayout(context, AppStrings.statusLabel, bean.getPayStatus());

        // All five rows share this one LayoutParams object and keep a reference to it, so changing
        // its fields later would move every row. The width is a fixed large width converted from
        // dp, centred in the column.
        LayoutParams params = LayoutParamsFactory
                .createLinearParams(UiUtils.dip2px(context, Dimens.largeWidth),
                        LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        timeRow.setLayoutParams(params);
        orderIdRow.setLayoutParams(params);
        channelRow.setLayoutParams(params);
        amountRow.setLayoutParams(params);
        statusRow.setLayoutParams(params);

        // The title bar is added outside the scroll view, so it stays fixed while the rows scroll.
        addView(titleBar);

        scrollView = new ScrollView(context);
        LinearLayout.LayoutParams scrollViewParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        scrollView.setLayoutParams(scrollViewParams);
        scrollView.setVerticalScrollBarEnabled(false);
        // fillViewport stretches the column to at least the scroll view's height when the content
        // is shorter.
        scrollView.setFillViewport(true);

        LinearLayout scrollViewAllLayout = new LinearLayout(context);
        scrollViewAllLayout.setOrientation(LinearLayout.VERTICAL);
        scrollViewAllLayout.addView(divider2);
        scrollViewAllLayout.addView(timeRow);
        scrollViewAllLayout.addView(orderIdRow);
        scrollViewAllLayout.addView(channelRow);
        scrollViewAllLayout.addView(amountRow);
        scrollViewAllLayout.addView(statusRow);
        scrollViewAllLayout.addView(DividerFactory.createFlexibleDivider(context));

        // The 30 dp gap is converted once, then used for the QQ row's four inner spacings and its
        // four outer margins.
        gapPx = UiUtils.dip2px(context, gapDp);

        actionBar = new TwoTextRow(context,
                Colors.lightGray, AppStrings.qqLabel,
                Colors.gray2, AppStrings.serviceQqNumber,
                Colors.blueDark, TextSizes.textNormal,
                gapPx, gapPx, gapPx, gapPx);
        // params is reassigned to a new object here, so the rows' shared params are left
        // untouched.
        params = LayoutParamsFactory.createLinearParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                gapPx, gapPx, gapPx, gapPx);
        params.gravity = Gravity.CENTER;
        actionBar.setLayoutParams(params);


        // The QQ row sits in its own full-width wrapper that carries the page background colour,
        // and it is centred inside it by its gravity.
        LinearLayout.LayoutParams mAllContentViewParams2 = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LinearLayout mContentLayout2 = new LinearLayout(context);
        mContentLayout2.setOrientation(LinearLayout.VERTICAL);
        mContentLayout2.setLayoutParams(mAllContentViewParams2);
        mContentLayout2.setBackgroundColor(Colors.lightGray);

        mContentLayout2.addView(actionBar);

        scrollViewAllLayout.addView(mContentLayout2);

        scrollView.addView(scrollViewAllLayout);

        addView(scrollView);
    }
}
