/*
 * Builds a recharge form screen in code, with three parts stacked vertically. At the top is a
 * title bar whose close button is hidden. Next is a white form block holding four labelled rows
 * and an amount input row. At the bottom is a fixed-height bar showing a value label, the value,
 * and a submit button. The constructor assembles everything top to bottom, and the form block's
 * weight gives it whatever height is left between the title and the bottom bar.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBar;
import com.solmera.xyplatform.source.widget.from.FormFieldView;

public final class RechargeFormView extends LinearLayout {
    /**
     * The bottom bar's height in pixels, converted once from Dimens.dialogHeight in the
     * constructor.
     */
    private int barHeight; // 底部栏高度
    /**
     * The start margin for the value label; the value text uses half of it. At 0, the label sits
     * at the edge of its area and the value sits right against the label.
     */
    private int innerMargin = 0;

    private EditText amountInput; // 输入框

    private TextView valueText; // 价值

    private Button submitButton; // 提交按钮

    private LinearLayout bottomBar;

    private LinearLayout formContainer;

    private FormFieldView firstFormItem;
    private FormFieldView secondFormItem;
    private FormFieldView thirdFormItem;
    private FormFieldView fourthFormItem;

    /**
     * The children are added in this order: title, form block, bottom bar. The bar is added last
     * so it sits beneath the weighted form block.
     */
    public RechargeFormView(Context context) {
        super(context);
        barHeight = UiUtils.dpToPx(context, Dimens.dialogHeight);

        this.setLayoutParams(LayoutParamsFactory.createLinearParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.setOrientation(VERTICAL);
        this.setBackgroundColor(Colors.lightGray);
        TitleBar title = new TitleBar(context, AppStrings.rechargeFormTitle);
        title.getCloseButton().setVisibility(View.GONE);

        // 上部分
        this.formContainer = new LinearLayout(context);
        LinearLayout.LayoutParams itemParams = LayoutParamsFactory.createMarginParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0, UiUtils.dpToPx(context, 10), 0 ,0);
        // Weight 1 lets the form block grow over the remaining height, while the bottom bar keeps
        // its fixed barHeight.
        itemParams.weight = 1;
        formContainer.setLayoutParams(itemParams);
        formContainer.setBackgroundColor(Colors.white);
        formContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        formContainer.setOrientation(VERTICAL);

        firstFormItem = new FormFieldView(context, "", AppStrings.firstFieldLabel,
                AppStrings.firstFieldValue, "");
        secondFormItem = new FormFieldView(context, "", AppStrings.secondFieldLabel, AppStrings.secondFieldValue, "");
        thirdFormItem = new FormFieldView(context, "", AppStrings.thirdFieldLabel, AppStrings.thirdFieldValue, "");
        fourthFormItem = new FormFieldView(context, "", AppStrings.fourthFieldLabel, AppStrings.fourthFieldValue, "");

        // Each row gets 10dp of start padding and is followed by a separator, so the four rows add
        // eight children before the amount row.
        firstFormItem.setPadding(UiUtils.dpToPx(context, 10), 0, 0, 0);
        secondFormItem.setPadding(UiUtils.dpToPx(context, 10), 0, 0, 0);
        thirdFormItem.setPadding(UiUtils.dpToPx(context, 10), 0, 0, 0);
        fourthFormItem.setPadding(UiUtils.dpToPx(context, 10), 0, 0, 0);

        formContainer.addView(firstFormItem);
        formContainer.addView(DividerFactory.createSeparator(context));
        formContainer.addView(secondFormItem);
        formContainer.addView(DividerFactory.createSeparator(context));
        formContainer.addView(thirdFormItem);
        formContainer.addView(DividerFactory.createSeparator(context));
        formContainer.addView(fourthFormItem);
        formContainer.addView(DividerFactory.createSeparator(context));

        LinearLayout shareItem = new LinearLayout(context);
        shareItem.setOrientation(LinearLayout.HORIZONTAL);
        shareItem.setBackgroundColor(Colors.white);
        // The amount row is 150dp tall. The label wraps its text, and the input has MATCH_PARENT
        // width with weight 1. The input therefore measures at the full width W, and the weight
        // then takes back the label's width, leaving the input with W minus the label.
        shareItem.setLayoutParams(LayoutParamsFactory.createLinearParams(
                LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, 150)));
        LinearLayout.LayoutParams labelParams = LayoutParamsFactory.createMarginParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, UiUtils.dpToPx(context, 10), 0, 0, 0);
        TextView titleLabel = TextFactory.createTextView(context,
                AppStrings.amountLabel, Colors.black, TextSizes.textMedium, Color.WHITE);
        titleLabel.setLayoutParams(labelParams);
        LinearLayout.LayoutParams contentParams = LayoutParamsFactory.createMarginParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, UiUtils.dpToPx(context, 3), 0, 0 ,0);
        amountInput = TextFactory.createEditText(context,
                "", AppStrings.amountHint, Colors.black, TextSizes.textMedium, Color.WHITE);
        contentParams.weight = 1;
        amountInput.setLayoutParams(contentParams);

        shareItem.addView(titleLabel);
        shareItem.addView(amountInput);
        formContainer.addView(shareItem);
        formContainer.addView(DividerFactory.createSeparator(context));

        this.addView(title);
        this.addView(formContainer);

        // 底部栏
        bottomBar = new LinearLayout(context);
        bottomBar.setBackgroundColor(Colors.white);
        LinearLayout.LayoutParams layoutParams;
        layoutParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, barHeight);
        bottomBar.setLayoutParams(layoutParams);
        // 价值标签
        RelativeLayout valueLayout = new RelativeLayout(context);
        LinearLayout.LayoutParams valueParams = LayoutParamsFactory.createLinearParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The value area and the button both use MATCH_PARENT width, with weights 1 and 2.
        // LinearLayout measures each at the full width W, then subtracts the overflow of W in a
        // 1:2 ratio. The value area ends up at 2W/3 and the button at W/3; for example, W = 900
        // gives 600 and 300.
        valueParams.weight = 1;
        valueLayout.setLayoutParams(valueParams);
        TextView buttonLabel = TextFactory.createTextView(context, AppStrings.valueLabel, Colors.black, TextSizes.textNormal, Color.WHITE);
        buttonLabel.setPadding(UiUtils.dpToPx(context, 10), 0, 0, 0);
        RelativeLayout.LayoutParams labelParams1 = LayoutParamsFactory.createRelativeParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                new int[] {RelativeLayout.CENTER_VERTICAL},
                innerMargin, 0, 0, 0);
        buttonLabel.setLayoutParams(labelParams1);
        // The label gets a fixed id so the value text's RIGHT_OF rule can find it. The id only
        // needs to be unique among the children of valueLayout.
        buttonLabel.setId(74565);

        valueText = TextFactory.createTextView(context, "1000",
                Colors.successGreen, TextSizes.textMedium, Color.WHITE);
        RelativeLayout.LayoutParams valueParams1 = LayoutParamsFactory.createRelativeParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                new int[] {RelativeLayout.CENTER_VERTICAL},
                innerMargin/2, 0, 0, 0);
        valueParams1.addRule(RelativeLayout.RIGHT_OF, 74565);
        valueText.setLayoutParams(valueParams1);
        // Fake bold draws the value thicker through its paint, without a bold typeface.
        valueText.getPaint().setFakeBoldText(true);

        valueLayout.addView(buttonLabel);
        valueLayout.addView(valueText);
        // 提交按钮
        submitButton = new Button(context);
        LinearLayout.LayoutParams shareParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        shareParams.weight = 2;
        shareParams.gravity = Gravity.CENTER;
        submitButton.setGravity(Gravity.CENTER);
        submitButton.setLayoutParams(shareParams);
        submitButton.setText(AppStrings.submitText);
        submitButton.setTextColor(Colors.white);
        submitButton.setBackgroundColor(Colors.blue);
        submitButton.setTextSize(TextSizes.textNormal);
        StateListDrawable shareDrawable = StateDrawableFactory.createStateDrawableWithStroke(context,
                Colors.buttonGray, Colors.deepBlue, 0, 0, 0, 0, 0, 0);
        ResourceUtils.setViewBackground(submitButton, shareDrawable);

        bottomBar.addView(valueLayout);
        bottomBar.addView(submitButton);

        this.addView(bottomBar);
    }
}
