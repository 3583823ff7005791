/*
 * Builds one fixed-height row for a gift, all in the constructor from a GiftBean. The row holds an
 * icon picked by position, a column with the name, an InfoRow from getCodenum and getEffectivenum,
 * and an expiry date, plus a status button on the right. The view keeps no reference to the bean,
 * so later changes go through setButtonText or the exposed button and code row. AbsListView layout
 * params suit it for use as an item inside a list or grid view.
 */
package com.solmera.xyplatform.source.widget.from;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.ImageNames;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.bean.GiftBean;
import com.solmera.xyplatform.source.util.DateUtils;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ButtonFactory;
import com.solmera.xyplatform.source.widget.factory.ImageFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

@SuppressLint("NewApi")
public final class GiftItemView extends LinearLayout {

    private InfoRow codeView;

    private ImageView icon;

    private TextView titleView;

    private TextView dateText;

    /**
     * Handed twice, as a raw number with no dp conversion, to createStateDrawableWithStroke for
     * the status button's background.
     */
    private int cornerRadius = 180;

    private Button statusButton;

    public GiftItemView(Context context, GiftBean giftBean, int index) {
        super(context);
        int panelHeight = UiUtils.dpToPx(context, Dimens.panelWidth);
        int padding = UiUtils.dpToPx(context, Dimens.padding);
        this.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,
                panelHeight));
        this.setBackgroundColor(Colors.paleBlueGray);
        LinearLayout panelLayout = new LinearLayout(context);
        // The white panel is shorter than the row by Dimens.scale, so a strip of the row's pale
        // blue-gray background shows beneath it.
        panelLayout.setLayoutParams(LayoutParamsFactory.createLinearParams(
                LayoutParams.MATCH_PARENT, panelHeight
                        - UiUtils.dpToPx(context, Dimens.scale)));
        panelLayout.setBackgroundColor(Colors.white);
        // The icon is a square of panelHeight minus three paddings, with padding*3/2 margins. For
        // example, panelHeight 80 px and padding 10 px give a 50 px icon with 15 px margins.
        // Integer division drops halves, so padding 7 gives 10 px margins.
        LayoutParams panelLP = LayoutParamsFactory.createLinearParams(
                panelHeight - padding * 3, panelHeight - padding * 3, padding
                        * 3 / 2, padding * 3 / 2, padding * 3 / 2, padding * 3
                        / 2);
        // The modulo cycles through the names, so index 5 with 4 names picks the second one. A
        // negative index gives a negative remainder and fails the lookup, so index must be
        // non-negative.
        icon = ImageFactory.createImage(context, ImageNames.giftIconNames[index
                % ImageNames.giftIconNames.length], -1);
        icon.setLayoutParams(panelLP);
        LinearLayout infoLayout = new LinearLayout(context);
        LayoutParams infoLP = LayoutParamsFactory.createLinearParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 0,
                padding, 0, padding);
        // Weight 1 lets the info column take the width left between the icon and the button
        // column.
        infoLP.weight = 1;
        infoLayout.setLayoutParams(infoLP);
        infoLayout.setOrientation(VERTICAL);
        titleView = TextFactory.createTextView(context, giftBean.getName(),
                Colors.black, TextSizes.textNormal, -1);
        codeView = new InfoRow(context, giftBean.getCodenum(),
                giftBean.getEffectivenum());
        // A null or non-numeric end date leaves the date text blank.
        long endDate=0l;
        String endDateString="";
        try{
        	endDate=Long.parseLong(giftBean.getEnddate());
        	endDateString=DateUtils.formatDashDate(endDate);
        }catch(NumberFormatException e){
        	e.printStackTrace();
        }
        // After a parse failure endDateString stays empty, but the expiry label and colon are
        // still shown.
        dateText = TextFactory.createTextView(context, AppStrings.expiryLabel + ": "
                + endDateString, Colors.steelGray, TextSizes.textSmall,
                -1);
        // The name and date are each held to one line and cut with an ellipsis, so long values
        // keep the row's fixed layout.
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        dateText.setSingleLine();
        dateText.setEllipsize(TextUtils.TruncateAt.END);
        // One params object is shared by the code row and the date text, giving each a top margin
        // of half a padding.
        LayoutParams infoContentLP = LayoutParamsFactory.createLinearParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0,
                padding / 2, 0, 0);
        dateText.setLayoutParams(infoContentLP);
        codeView.setLayoutParams(infoContentLP);
        dateText.setLayoutParams(infoContentLP);
        infoLayout.addView(titleView);
        infoLayout.addView(codeView);
        infoLayout.addView(dateText);
        String duration;
        // Only status 1 selects the first label; 0, negative or any other value shows the other
        // one.
        if (giftBean.getStatus() == 1) {
            duration = AppStrings.giftStatusOneText;
        } else {
            duration = AppStrings.giftStatusOtherText;
        }
        statusButton = ButtonFactory.createButton(context,
                LayoutParams.MATCH_PARENT, duration, Colors.white,
                TextSizes.textNormal);
        StateListDrawable statusBackground = StateDrawableFactory
                .createStateDrawableWithStroke(context,
                        Colors.brightBlue, Colors.deepBlue, cornerRadius,
                        cornerRadius, 0, 0, 0, 0);
        ResourceUtils.setBackgroundCompat(statusButton,
                statusBackground);
        LayoutParams buttonParamslp = LayoutParamsFactory
                .createLinearParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT, padding, 0, padding, 0);
        statusButton.setPadding(padding, padding / 2, padding, padding / 2);
        // These wrap-content params, with one padding of side margin, take the place of any params
        // the factory set from MATCH_PARENT.
        statusButton.setLayoutParams(buttonParamslp);
        // Set after setLayoutParams but on the same object, so the centering still applies when
        // the button is laid out.
        buttonParamslp.gravity = Gravity.CENTER;
        statusButton.setGravity(Gravity.CENTER);
        // A full-height wrapper lets the centered button sit midway down the panel rather than at
        // its top.
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(LayoutParamsFactory.createLinearParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT, 0, 0, 0, 0));
        linearLayout.addView(statusButton);
        panelLayout.addView(icon);
        panelLayout.addView(infoLayout);
        panelLayout.addView(linearLayout);
        this.addView(panelLayout);
    }

    /**
     * Overwrites the status label chosen in the constructor with the given text.
     */
    public void setButtonText(String time) {
        statusButton.setText(time);
    }

    /**
     * Exposes the status button; this view attaches no click listener to it.
     */
    public Button getButton() {
        return statusButton;
    }

    public InfoRow getCodeView() {
        return codeView;
    }

}
