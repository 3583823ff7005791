/*
 * Builds a white payment form stacked vertically: a title, an option list built from tipList with
 * a preselected index and a callback, then a phone row and a code row. Each row pairs a label on
 * the left with a column holding an input over a thick divider line. For the payment channel
 * "mgbpay", matched ignoring case, the two rows are built but never attached, so only the title
 * and options show. Callers read what was entered through the getters and can replace the title
 * text with setTitle.
 */
package com.solmera.xyplatform.source.widget.from;

import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;
import com.solmera.xyplatform.source.widget.layout.ConfirmCallback;

import java.util.List;

/**
 * 交费表单
 */
public final class PaymentFormView extends LinearLayout {

    private EditText phoneInput;
    private EditText codeInput;
    private TextView titleView;
    private RadioGroupLayout optionList;
    private int inset;

    /**
     * payChannel must not be null, since equalsIgnoreCase is called on it.
     */
    public PaymentFormView(Context context, List<String> tipList, int defaultTipIndex, String payChannel,
                           ConfirmCallback callback) {
        super(context);
        // Pixel gap used as the divider's left padding and as the left margin between each label
        // and its input column.
        inset = UiUtils.dpToPx(context, AppConstants.microGap);
        setLayoutParams(LayoutParamsFactory.createLinearParams(-1, -2));
        setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundColor(AppConstants.white);

        titleView = TextFactory.createTextView(context, AppConstants.rechargeAmountLabel, AppConstants.black, AppConstants.largeTextSize, -1);
        optionList = new RadioGroupLayout(context, tipList, defaultTipIndex, callback);
        // UiUtils.dpToPx(context, 5) * 2 gives a 10dp side margin. The two input rows use the same
        // margin, so they line up with the title.
        LinearLayout.LayoutParams titleLayoutParams = LayoutParamsFactory.createMarginParams(-1, -2, UiUtils.dpToPx(context, 5) * 2, 0, UiUtils.dpToPx(context, 5) * 2, 0);
        titleView.setLayoutParams(titleLayoutParams);

        TextView phoneLabel = TextFactory.createTextView(context, AppStrings.REG_INPUT_PHONE, AppConstants.darkGray, AppConstants.titleSize, -1);
        TextView codeLabel = TextFactory.createTextView(context, AppStrings.REG_P_CODE, AppConstants.darkGray, AppConstants.titleSize, -1);
        phoneInput = TextFactory.createEditText(context, null, AppConstants.enterPhoneHint, AppConstants.darkGray, AppConstants.titleSize);
        codeInput = TextFactory.createEditText(context, null, AppConstants.enterCodeHint, AppConstants.darkGray, AppConstants.titleSize);
        View phoneDivider = DividerFactory.createThickDivider(context);
        View codeDivider = DividerFactory.createThickDivider(context);

        //电话号码布局
        LinearLayout phoneLayout = new LinearLayout(context);
        LayoutParams phoneLayoutParams = LayoutParamsFactory.createMarginParams(-1, -2, UiUtils.dpToPx(context, 5) * 2, 0, UiUtils.dpToPx(context, 5) * 2, 0);
        phoneLayout.setLayoutParams(phoneLayoutParams);
        phoneLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout codeLayout = new LinearLayout(context);
        LayoutParams codeLayoutParams = LayoutParamsFactory.createMarginParams(-1, -2, UiUtils.dpToPx(context, 5) * 2, 0, UiUtils.dpToPx(context, 5) * 2, 0);
        codeLayout.setLayoutParams(codeLayoutParams);
        codeLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams phoneLabelParams = LayoutParamsFactory.createLinearParams(-2, -2);
        LayoutParams codeLabelParams = LayoutParamsFactory.createLinearParams(-2, -2);
        // -1 matches MATCH_PARENT, so each input fills its column, which in turn fills the row
        // after the wrapped label.
        LayoutParams phoneParams = LayoutParamsFactory.createLinearParams(-1, -2);
        LayoutParams codeParams = LayoutParamsFactory.createLinearParams(-1, -2);
        phoneLabelParams.gravity = Gravity.CENTER_VERTICAL;
        codeLabelParams.gravity = Gravity.CENTER_VERTICAL;
        phoneParams.gravity = Gravity.CENTER_VERTICAL;
        codeParams.gravity = Gravity.CENTER_VERTICAL;
        phoneInput.setGravity(Gravity.CENTER_VERTICAL);
        codeInput.setGravity(Gravity.CENTER_VERTICAL);
        phoneLabel.setLayoutParams(phoneLabelParams);
        codeLabel.setLayoutParams(codeLabelParams);
        phoneInput.setLayoutParams(phoneParams);
        codeInput.setLayoutParams(codeParams);

        phoneDivider.setPadding(inset, 0, 0, 0);
        codeDivider.setPadding(inset, 0, 0, 0);

        // indent the second label by the average width of one of its characters
        String str = codeLabel.getText().toString();
        float textSize = codeLabel.getTextSize();
        float singleW = 0;

        // getText().toString() never returns null, so the real guard is the empty check, which
        // keeps the division from dividing by zero; an empty label keeps a margin of 0.
        if (str != null && !"".equals(str)) {
            Paint paint = new Paint();
            paint.setTextSize(textSize);
            // getTextSize is in pixels, so the result is in pixels too: a 4-character label
            // measuring 60 px gives 15, and the cast below drops any fraction.
            singleW = paint.measureText(str) / str.length();
        }
        codeLabelParams.setMargins((int) singleW, 0, 0, 0);
        codeLabel.setLayoutParams(codeLabelParams);


        LinearLayout inputLayout = new LinearLayout(context);
        // Vertical column of input over divider, pushed right from the label by inset.
        LayoutParams inputLayoutParams = LayoutParamsFactory.createMarginParams(-1, -2, inset, 0, 0, 0);
        inputLayout.setLayoutParams(inputLayoutParams);
        inputLayout.setOrientation(LinearLayout.VERTICAL);
        inputLayout.addView(phoneInput);
        inputLayout.addView(phoneDivider);

        phoneLayout.addView(phoneLabel);
        phoneLayout.addView(inputLayout);

        LinearLayout inputLayout1 = new LinearLayout(context);
        LayoutParams inputLayoutParams1 = LayoutParamsFactory.createMarginParams(-1, -2, inset, 0, 0, 0);
        inputLayout1.setLayoutParams(inputLayoutParams1);
        inputLayout1.setOrientation(LinearLayout.VERTICAL);
        inputLayout1.addView(codeInput);
        inputLayout1.addView(codeDivider);

        codeLayout.addView(codeLabel);
        codeLayout.addView(inputLayout1);


        addView(titleView);
        addView(optionList);

        // Checked once per row; for "mgbpay" neither row is added, though getPhoneInput and
        // getCodeInput still return the detached inputs.
        if(!payChannel.equalsIgnoreCase("mgbpay")){
            addView(phoneLayout);
        }

        if(!payChannel.equalsIgnoreCase("mgbpay")) {
            addView(codeLayout);
        }

    }

    public final EditText getPhoneInput() {
        return phoneInput;
    }

    public final EditText getCodeInput() {
        return codeInput;
    }

    public final RadioGroupLayout getOptionList() {
        return optionList;
    }

    public final void setTitle(String title) {
        titleView.setText(title);
    }

}
