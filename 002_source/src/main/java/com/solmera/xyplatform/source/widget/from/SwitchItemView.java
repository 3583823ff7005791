/*
 * Builds a vertical block in three parts: a white row of buttonHeight dp with the label on the
 * left and a 54 by 30 dp SwitchButton on the right, then a caption-size hint text, then a thick
 * divider. The hint is always the autoLoginHint constant, whatever label is passed. Callers reach
 * the toggle through getSwitchButton, while the title is only kept in a field.
 */
package com.solmera.xyplatform.source.widget.from;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;
import com.solmera.xyplatform.source.widget.switchbutton.ui.SwitchButton;

/**
 * Switch item view with label + toggle + description hint.
 */
@SuppressLint("NewApi")
public final class SwitchItemView extends LinearLayout {

    private TextView titleText;
    private SwitchButton switchButton;

    public SwitchItemView(Context context, String labelText) {
        super(context);

        this.setLayoutParams(LayoutParamsFactory.createLinearParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.setOrientation(LinearLayout.VERTICAL);
        // The block and the hint text share backgroundGray, so everything below the white row
        // reads as one grey band.
        this.setBackgroundColor(AppConstants.backgroundGray);

        RelativeLayout labelRow = new RelativeLayout(context);
        labelRow.setLayoutParams(LayoutParamsFactory.createLinearParams(
                LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, AppConstants.buttonHeight)));
        labelRow.setBackgroundColor(AppConstants.white);

        int labelPad = UiUtils.dpToPx(context, AppConstants.smallGap);
        // The label is anchored to the left edge and centred vertically, with labelPad on its left
        // and right.
        RelativeLayout.LayoutParams labelParams = LayoutParamsFactory.createRelativeParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                new int[]{RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.CENTER_VERTICAL},
                labelPad, 0, labelPad, 0);
        // The switch is anchored to the right edge with twice labelPad on that side, so it sits
        // further from its edge than the label does from the left.
        RelativeLayout.LayoutParams switchParams = LayoutParamsFactory.createRelativeParams(
                UiUtils.dpToPx(context, 54), UiUtils.dpToPx(context, 30),
                new int[]{RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.CENTER_VERTICAL},
                labelPad, 0, labelPad * 2, 0);

        // The second argument is 2 dp converted to pixels. How it is used lies inside
        // SwitchButton.
        switchButton = new SwitchButton(context, UiUtils.dpToPx(context, 2));
        switchButton.setLayoutParams(switchParams);

        titleText = TextFactory.createTextView(
                context, labelText, AppConstants.black, AppConstants.titleSize, -1);
        titleText.setGravity(Gravity.CENTER_VERTICAL);
        titleText.setLayoutParams(labelParams);

        TextView hintText = TextFactory.createTextView(context,
                AppConstants.autoLoginHint, AppConstants.gray, AppConstants.captionSize, -1);
        LinearLayout.LayoutParams hintParams = LayoutParamsFactory.createLinearParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The hint gets labelPad on both sides and half of it above and below, which aligns its
        // text with the label's left offset.
        hintParams.setMargins(labelPad, labelPad / 2, labelPad, labelPad / 2);
        hintText.setLayoutParams(hintParams);
        hintText.setBackgroundColor(AppConstants.backgroundGray);

        View divider = DividerFactory.createThickDivider(context);

        // The title and switch are anchored to opposite parent edges, so adding them in this order
        // does not make them overlap.
        labelRow.addView(titleText);
        labelRow.addView(switchButton);
        this.addView(labelRow);
        this.addView(hintText);
        this.addView(divider);
    }

    public SwitchButton getSwitchButton() {
        return switchButton;
    }
}
