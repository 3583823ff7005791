/*
 * Builds a vertical form panel that lays out a title bar, a divider, a length-limited text input,
 * a submit button, a spacer and a two-text row, with margins chosen by the constructor's large
 * flag. Tapping the button passes the two strings last stored by setValues to the registered
 * OnSubmitListener. It does not pass the text typed into the input. Callers can reach the input,
 * button and title bar through the getters to read or restyle them after construction.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.Logger;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ButtonFactory;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBar;
import com.solmera.xyplatform.source.widget.from.InputField;
import com.solmera.xyplatform.source.widget.from.TwoTextRow;

@SuppressLint("NewApi")
public final class FormLayout extends LinearLayout {
    /**
     * Taken from the InputField built in the constructor, so it is the same EditText the user
     * types into; getInput hands it out directly.
     */
    private EditText inputEdit;
    private Button submitButton;
    private TitleBar titleBar;
    private TwoTextRow formRow;
    /**
     * Pixel value of textSize converted with dpToPx, used as the margin and inner padding for the
     * two-text row.
     */
    private int padding;
    /**
     * Not a font size here: only its dp-to-pixel conversion into padding reads it.
     */
    private int textSize = 30;
    /**
     * Derived from Dimens.titleHeight in pixels and used as the button's side spacing; doubled in
     * large mode.
     */
    private int horizontalSpacing;
    private int verticalSpacing;
    private Context context;
    /**
     * Character cap for the input's LengthFilter; must be set before the constructor installs the
     * filter, which field initialisers guarantee.
     */
    private int maxLength = 16;
    /**
     * Passed as both size arguments to the button's state drawable.
     */
    private int buttonSize = 180;
    /**
     * Both values stay null until setValues is called, and a click before then passes nulls to the
     * listener.
     */
    private String firstValue;
    private String secondValue;
    private OnSubmitListener listener;

    public interface OnSubmitListener {
        void onSubmit(String first, String second);
    }

    /**
     * Stores the pair the next submit click will report; calling it again replaces both, so only
     * the latest pair is sent.
     */
    public final void setValues(String first, String second) {
        firstValue = first;
        secondValue = second;
    }

    /**
     * The large flag only changes margins: it doubles the button's side spacing and cuts the row's
     * spacing to a quarter of padding.
     */
    public FormLayout(Context ctx, boolean large) {
        super(ctx);
        setBackgroundColor(Colors.lightGray);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(LayoutParamsFactory.createParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        titleBar = new TitleBar(ctx, AppStrings.formTitle);
        View divider = DividerFactory.createThickDivider(ctx);
        // Must be assigned before the dpToPx calls and widget constructors below, which all read
        // this field rather than ctx.
        context = ctx;
        horizontalSpacing = UiUtils.dpToPx(context, Dimens.titleHeight);
        verticalSpacing = UiUtils.dpToPx(context, Dimens.footerHeight);
        InputField field = new InputField(context, AppStrings.formInputLabel, AppStrings.formInputHint, false);
        inputEdit = field.getInput();
        // setFilters replaces any filters the InputField installed, leaving only the length cap,
        // so pasted or typed text beyond maxLength characters is cut off.
        inputEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
        submitButton = ButtonFactory.createButton(context,
                0,
                AppStrings.submitButtonText,
                Colors.white,
                TextSizes.textNormal);

        // Uses the two blue colours for the button's states, so the button shows a colour change
        // when pressed.
        StateListDrawable drawable = StateDrawableFactory.createStateDrawableWithStroke(
                context,
                Colors.brightBlue,
                Colors.deepBlue,
                buttonSize,
                buttonSize,
                0,
                0,
                0,
                0);
        ResourceUtils.setViewBackground(submitButton, drawable);

        View footerDivider = DividerFactory.createSpacerView(context);

        // With textSize at 30 this converts 30 dp to pixels.
        padding = UiUtils.dpToPx(context, textSize);
        formRow = new TwoTextRow(context,
                Colors.lightGray,
                AppStrings.formRowLabel,
                Colors.gray2,
                AppStrings.serviceQqNumber,
                Colors.blueDark,
                TextSizes.textNormal,
                padding,
                padding,
                padding,
                padding);

        LayoutParams buttonParams;
        LayoutParams contentParams;
        if (!large) {
            buttonParams = LayoutParamsFactory.createMarginParams(
                    LayoutParams.MATCH_PARENT,
                    UiUtils.dpToPx(context, Dimens.cornerSmall),
                    horizontalSpacing,
                    verticalSpacing,
                    horizontalSpacing,
                    verticalSpacing);
            contentParams = LayoutParamsFactory.createMarginParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT,
                    padding,
                    padding,
                    padding,
                    padding);

            Logger.debug(String.valueOf(large));
        } else {
            buttonParams = LayoutParamsFactory.createMarginParams(
                    LayoutParams.MATCH_PARENT,
                    UiUtils.dpToPx(context, Dimens.cornerSmall),
                    horizontalSpacing * 2,
                    verticalSpacing,
                    horizontalSpacing * 2,
                    verticalSpacing);
            // Integer division truncates: a padding of 30 px gives 7 px on every side, not 7.5.
            contentParams = LayoutParamsFactory.createMarginParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT,
                    padding / 4,
                    padding / 4,
                    padding / 4,
                    padding / 4);

            Logger.debug(String.valueOf(large));
        }

        // Gravity is set on the params objects before they are applied, so the button and the row
        // are centred in their parents.
        buttonParams.gravity = Gravity.CENTER;
        ResourceUtils.setVerticalPadding(submitButton, 1, 1);
        submitButton.setLayoutParams(buttonParams);
        contentParams.gravity = Gravity.CENTER;
        formRow.setLayoutParams(contentParams);

        addView(titleBar);
        addView(divider);
        addView(field);
        addView(submitButton);
        addView(footerDivider);

        // The row sits inside its own full-width vertical container with a matching background, so
        // its WRAP_CONTENT width is centred within a full-width band.
        LayoutParams containerParams = LayoutParamsFactory.createLinearParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        LinearLayout formContainer = new LinearLayout(ctx);
        formContainer.setOrientation(LinearLayout.VERTICAL);
        formContainer.setLayoutParams(containerParams);
        formContainer.setBackgroundColor(Colors.lightGray);
        formContainer.addView(formRow);
        addView(formContainer);

        // The listener is read at click time, so setListener may be called after construction.
        // With no listener the click does nothing.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSubmit(firstValue, secondValue);
                }
            }
        });
    }

    public final void setListener(OnSubmitListener l) {
        listener = l;
    }

    public final EditText getInput() {
        return inputEdit;
    }

    public final Button getButton() {
        return submitButton;
    }

    public final TitleBar getTitleBar() {
        return titleBar;
    }
}
