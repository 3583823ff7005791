/*
 * Builds a recharge screen as a vertical stack of three parts: a title bar with its close button
 * hidden, a white header holding an image and a points label, and a white body. The body holds
 * four labelled single-line input rows and one taller extra input row, with a separator above each
 * row and one below the last. The inner FieldRow class builds each of the four standard rows. The
 * constructor keeps each row's EditText in a field so the entries stay reachable from the layout.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.ImageFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBar;

public final class RechargeLayout extends LinearLayout {
    private ImageView closeButton;
    private TextView pointsLabel;
    private LinearLayout headerLayout;
    private LinearLayout bodyLayout;
    /**
     * The five input fields follow the body's top-to-bottom order, first through fourth from
     * FieldRow and extraInput from the hand-built row.
     */
    private EditText firstInput;
    private EditText secondInput;
    private EditText thirdInput;
    private EditText fourthInput;
    private EditText extraInput;

    /** A horizontal row holding a label and an input field. */
    final class FieldRow extends LinearLayout {
        /**
         * Wraps a 50 dp horizontal row in this LinearLayout. The label keeps its natural width and
         * the input stretches over the rest.
         */
        public FieldRow(Context context, String labelText) {
            super(context);
            LinearLayout layout = new LinearLayout(context);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setOrientation(HORIZONTAL);
            layout.setLayoutParams(LayoutParamsFactory.createLinearParams(
                    LayoutParams.MATCH_PARENT,
                    UiUtils.dpToPx(context, 50.0f)));

            TextView label = TextFactory.createTextView(context,
                    labelText,
                    Colors.black,
                    TextSizes.textMedium,
                    LayoutParams.MATCH_PARENT);

            // Assigned here although declared at the end of the class; getInput returns null only
            // if called before this line runs, which cannot happen from outside.
            input = TextFactory.createEditText(context,
                    "",
                    "",
                    Colors.black,
                    TextSizes.textMedium,
                    LayoutParams.MATCH_PARENT);

            // Gives the label a 10 dp spacing so its text sits away from the row edge.
            LayoutParams labelParams = LayoutParamsFactory.createMarginParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT,
                    UiUtils.dpToPx(context, 10.0f),
                    0,
                    0,
                    0);
            label.setLayoutParams(labelParams);

            LayoutParams inputParams = LayoutParamsFactory.createMarginParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT,
                    UiUtils.dpToPx(context, 3.0f),
                    0,
                    0,
                    0);
            // Weight 1 makes the input absorb the width left after the label, whatever the label
            // length.
            inputParams.weight = 1.0f;
            input.setLayoutParams(inputParams);
            layout.addView(label);
            layout.addView(input);
            addView(layout);
        }

        public final EditText getInput() {
            return input;
        }

        private EditText input;
    }

    public RechargeLayout(Context context) {
        super(context);
        LayoutParams params = LayoutParamsFactory.createLinearParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        setLayoutParams(params);
        setBackgroundColor(Colors.lightGray);
        setOrientation(VERTICAL);

        TitleBar titleBar = new TitleBar(context, AppStrings.rechargeTitle);
        // Hiding with GONE rather than INVISIBLE means the close button takes no space in the
        // title bar.
        titleBar.getCloseButton().setVisibility(View.GONE);

        headerLayout = new LinearLayout(context);
        LayoutParams headerParams = LayoutParamsFactory.createLinearParams(
                LayoutParams.MATCH_PARENT,
                UiUtils.dpToPx(context, 170f));
        headerLayout.setGravity(Gravity.CENTER_VERTICAL);
        headerLayout.setOrientation(LinearLayout.VERTICAL);
        headerLayout.setBackgroundColor(Colors.white);
        headerLayout.setLayoutParams(headerParams);
        // Not wired to any click handler here; it only shows the image inside the header's 140 dp
        // slot.
        closeButton = ImageFactory.createImage(context, "close_button.png", LayoutParams.MATCH_PARENT);
        LayoutParams buttonParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT,
                UiUtils.dpToPx(context, 140));
        closeButton.setLayoutParams(buttonParams);

        // Starts with a fixed points text in green; the layout never updates it.
        pointsLabel = TextFactory.createTextView(context,
                "1000分",
                Colors.successGreen,
                TextSizes.textMedium,
                LayoutParams.MATCH_PARENT);

        LayoutParams pointsParams = LayoutParamsFactory.createMarginParams(
                LayoutParams.MATCH_PARENT,
                UiUtils.dpToPx(context, 30),
                UiUtils.dpToPx(context, 10),
                UiUtils.dpToPx(context, 2),
                0,
                0);
        pointsLabel.setLayoutParams(pointsParams);

        headerLayout.addView(closeButton);
        headerLayout.addView(pointsLabel);

        bodyLayout = new LinearLayout(context);

        // MATCH_PARENT height plus weight 1 makes the body fill whatever height remains below the
        // title bar and the 170 dp header, after a 20 dp spacing from the header.
        LayoutParams bodyParams = LayoutParamsFactory.createMarginParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
                0,
                UiUtils.dpToPx(context, 20.0f),
                0,
                0);
        bodyParams.weight = 1.0f;
        bodyLayout.setGravity(Gravity.CENTER_VERTICAL);
        bodyLayout.setOrientation(LinearLayout.VERTICAL);
        bodyLayout.setBackgroundColor(Colors.white);
        bodyLayout.setLayoutParams(bodyParams);
        // A separator precedes each of the five rows and one more closes the list, six in all, so
        // each row has a line above and below.
        bodyLayout.addView(DividerFactory.createSeparator(context));

        FieldRow row = new FieldRow(context, AppStrings.rechargeFirstLabel);
        bodyLayout.addView(row);
        firstInput = row.getInput();

        bodyLayout.addView(DividerFactory.createSeparator(context));
        // The local row variable is reused for each field; only the EditText is kept, pulled out
        // before the next row replaces the reference.
        row = new FieldRow(context, AppStrings.rechargeSecondLabel);
        bodyLayout.addView(row);
        secondInput = row.getInput();

        bodyLayout.addView(DividerFactory.createSeparator(context));
        row = new FieldRow(context, AppStrings.rechargeThirdLabel);
        bodyLayout.addView(row);
        thirdInput = row.getInput();

        bodyLayout.addView(DividerFactory.createSeparator(context));
        row = new FieldRow(context, AppStrings.rechargeFourthLabel);
        bodyLayout.addView(row);
        fourthInput = row.getInput();

        bodyLayout.addView(DividerFactory.createSeparator(context));
        // Built inline rather than with FieldRow because it needs a 150 dp height instead of 50
        // dp. Its label and input spacing and the input's weight match FieldRow.
        LinearLayout extraRow = new LinearLayout(context);
        extraRow.setOrientation(LinearLayout.HORIZONTAL);
        extraRow.setLayoutParams(LayoutParamsFactory.createLinearParams(
                LayoutParams.MATCH_PARENT,
                UiUtils.dpToPx(context, 150)));
        LayoutParams extraParams = LayoutParamsFactory.createMarginParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                UiUtils.dpToPx(context, 10),
                0,
                0,
                0);
        // The label keeps its natural width through extraParams, though it is created with a
        // MATCH_PARENT argument.
        TextView label = TextFactory.createTextView(context,
                AppStrings.rechargeExtraLabel,
                Colors.black,
                TextSizes.textMedium,
                LayoutParams.MATCH_PARENT);
        label.setLayoutParams(extraParams);

        LayoutParams inputParams = LayoutParamsFactory.createMarginParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
                UiUtils.dpToPx(context, 3),
                0,
                0,
                0);
        extraInput = TextFactory.createEditText(context,
                "",
                "",
                Colors.black,
                TextSizes.textMedium,
                LayoutParams.MATCH_PARENT);
        // The weight is set after the params are created but before they are applied, so the extra
        // input fills the width left beside its label.
        inputParams.weight = 1.0f;
        extraInput.setLayoutParams(inputParams);
        extraRow.addView(label);
        extraRow.addView(extraInput);
        bodyLayout.addView(extraRow);
        bodyLayout.addView(DividerFactory.createSeparator(context));

        // Adding the views in this order gives the top-to-bottom stacking: title bar, header, then
        // the weighted body.
        addView(titleBar);
        addView(headerLayout);
        addView(bodyLayout);
    }

}
