/*
 * Shows one recharge record as a fixed title bar over a scrolling column of six label-value rows:
 * time, order number, channel, amount, coins and status. A customer-service QQ row comes last. All
 * values come from the RechargeRecordBean at construction, and nothing updates them afterwards.
 * The only conversion is the order time, which is parsed from a millisecond string and formatted
 * by DateUtils. A parse failure leaves the time row empty.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.bean.RechargeRecordBean;
import com.solmera.xyplatform.source.util.DateUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBarLayout;
import com.solmera.xyplatform.source.widget.from.KeyValueRow;
import com.solmera.xyplatform.source.widget.from.PairLabelView;

@SuppressLint("NewApi")
public final class RechargeRecordDetailLayout extends LinearLayout
{
    private PairLabelView qqServiceRow;
    private LinearLayout orderTimeRow;
    private LinearLayout orderNumberRow;
    private LinearLayout payChannelRow;
    private LinearLayout amountRow;
    private LinearLayout coinRow;
    private LinearLayout payStatusRow;
    private ScrollView scrollView;
    private int spacing;

    public RechargeRecordDetailLayout(Context context, RechargeRecordBean rechargerecordbean)
    {
        super(context);
        setBackgroundColor(AppConstants.backgroundGray);
        setOrientation(1);
        setLayoutParams(LayoutParamsFactory.createParams(-1, -1));
        TitleBarLayout titlebarlayout = new TitleBarLayout(context, AppConstants.rechargeRecordDetailLabel);
        View view = DividerFactory.createThickDivider(context);
        long time;
        String datetime;
        RechargeRecordBean rechargerecordbean1;
        android.widget.LinearLayout.LayoutParams layoutparams;
        LinearLayout linearlayout;
        LinearLayout linearlayout1;
        android.widget.LinearLayout.LayoutParams layoutparams1;
        try
        {
            // Long.parseLong throws NumberFormatException for both null and non-numeric input. In
            // either case the time is shown empty instead of failing.
            time = Long.parseLong(rechargerecordbean.getOrderTime());
            // Format is only reached when parsing succeeds, so an exception thrown by DateUtils
            // itself is not caught here.
            datetime = DateUtils.formatDateTime(time);
        }
        catch(NumberFormatException numberformatexception)
        {
            numberformatexception.printStackTrace();
            // The stack trace is printed and the row shows an empty string. Construction
            // continues.
            datetime = "";
        }
        // This is the same bean reference; the remaining fields are read straight from it.
        rechargerecordbean1 = rechargerecordbean;
        orderTimeRow = new KeyValueRow(context, "\u5145\u503C\u65F6\u95F4:", datetime);
        orderNumberRow = new KeyValueRow(context, "\u8BA2\u5355\u53F7\u7801:", rechargerecordbean1.getOrderid());
        payChannelRow = new KeyValueRow(context, "\u5145\u503C\u65B9\u5F0F:", rechargerecordbean1.getPaychannel());
        // String.valueOf turns the amount into text, and a unit suffix is appended. For example,
        // an amount of 10 yields "10" followed by the suffix.
        amountRow = new KeyValueRow(context, "\u5145\u503C\u91D1\u989D:", (new StringBuilder(String.valueOf(rechargerecordbean1.getAmount()))).append(" \u5143").toString());
        coinRow = new KeyValueRow(context, "\u83B7\u5F97XY\u5E01:", (new StringBuilder(String.valueOf(rechargerecordbean1.getPlatb()))).append(" \u4E2A").toString());
        payStatusRow = new KeyValueRow(context, "\u5145\u503C\u72B6\u6001:", rechargerecordbean1.getPayStatus());
        // One LayoutParams object is shared by all six rows. Each row is panelWidth dp wide and
        // wraps its height. A later change to this object would affect every row.
        layoutparams = LayoutParamsFactory.createLinearParams(UiUtils.dpToPx(context, AppConstants.panelWidth), -2);
        // 17 is Gravity.CENTER, which centers the fixed-width rows horizontally in the column.
        layoutparams.gravity = 17;
        orderTimeRow.setLayoutParams(layoutparams);
        orderNumberRow.setLayoutParams(layoutparams);
        payChannelRow.setLayoutParams(layoutparams);
        amountRow.setLayoutParams(layoutparams);
        coinRow.setLayoutParams(layoutparams);
        payStatusRow.setLayoutParams(layoutparams);
        // The title bar is added outside the scroll view, so it stays fixed while the detail rows
        // scroll.
        addView(titlebarlayout);
        scrollView = new ScrollView(context);
        linearlayout = new LinearLayout(context);
        android.widget.LinearLayout.LayoutParams layoutparams2 = LayoutParamsFactory.createLinearParams(-1, -1);
        scrollView.setLayoutParams(layoutparams2);
        scrollView.setVerticalScrollBarEnabled(false);
        // Fill-viewport lets the short column stretch to the full height, so the gray background
        // has no gap below the rows.
        scrollView.setFillViewport(true);
        linearlayout.setOrientation(1);
        linearlayout.addView(view);
        linearlayout.addView(orderTimeRow);
        linearlayout.addView(orderNumberRow);
        linearlayout.addView(payChannelRow);
        linearlayout.addView(amountRow);
        linearlayout.addView(coinRow);
        linearlayout.addView(payStatusRow);
        View view1 = DividerFactory.createSpacerView(context);
        linearlayout.addView(view1);
        spacing = UiUtils.dpToPx(context, AppConstants.SPACING_MEDIUM);
        // This service row matches the one on the phone-verify screen. Here its centered margin
        // params are applied at once, with spacing on every side.
        qqServiceRow = new PairLabelView(context, AppConstants.backgroundGray, "\u6C42\u52A9\u5BA2\u670DQQ: ", AppConstants.textGray, AppConstants.qqServiceNumber, AppConstants.linkBlue, AppConstants.titleSize, spacing, spacing, spacing, spacing);
        layoutparams1 = LayoutParamsFactory.createMarginParams(-2, -2, spacing, spacing, spacing, spacing);
        layoutparams1.gravity = 17;
        qqServiceRow.setLayoutParams(layoutparams1);
        android.widget.LinearLayout.LayoutParams layoutparams3 = LayoutParamsFactory.createLinearParams(-1, -2);
        linearlayout1 = new LinearLayout(context);
        linearlayout1.setOrientation(1);
        linearlayout1.setLayoutParams(layoutparams3);
        linearlayout1.setBackgroundColor(AppConstants.backgroundGray);
        linearlayout1.addView(qqServiceRow);
        // The gray container holding the service row is added last, below the spacer, before the
        // column goes into the scroll view.
        linearlayout.addView(linearlayout1);
        scrollView.addView(linearlayout);
        addView(scrollView);
    }
}
