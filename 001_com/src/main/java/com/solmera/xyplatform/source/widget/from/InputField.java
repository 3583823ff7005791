/*
 * Builds a white, labelled input row of fixed height with an optional divider beneath. Both
 * constructors call init. The four-argument form makes a plain field with a clear button and the
 * chosen divider. The three-argument form makes a password field with a show/hide toggle and no
 * divider. Both icons are created and wired, but only one is added to the row. The passwordVisible
 * flag is shared by the toggle's click handler and the text watcher. Each setText in the handler
 * fires the watcher, so the watcher decides the final input type.
 */
package com.solmera.xyplatform.source.widget.from;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.ImageFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

/**
 * 输入框视图
 */
@SuppressLint("NewApi")
public final class InputField extends LinearLayout {

    private EditText input;

    private ImageView passwordIcon;

    private ImageView clearIcon;

    /**
     * Whether the password should show. It starts false, is flipped only by the toggle, and is
     * read by the watcher to pick the input type.
     */
    private boolean passwordVisible = false;

    /**
     * Raw pixels of padding on each side of the clear button.
     */
    private int clearIconPadding = 15;

    /**
     * In dp; the clear button's edge is this value converted, plus clearIconExtra raw pixels.
     */
    private int clearIconSize = 20;

    private int clearIconExtra = 30;

    /**
     * Passed to ResourceUtils.setVerticalPadding as both the top and bottom value for the field.
     */
    private int borderWidth = 1;

    /**
     * In dp; the toggle is this plus 30 dp wide and this plus 10 dp tall, so 50 by 30 dp.
     */
    private int passwordIconSize = 20;

    /**
     * Raw pixels of padding on each side of the toggle image.
     */
    private int passwordIconPadding = 15;

    /**
     * Plain field; the divider is added only when dividerVisible is true.
     */
    public InputField(Context context, String labelText, String hintText,
            boolean dividerVisible) {
        super(context);
        this.init(context, labelText, hintText, dividerVisible, false);
    }

    /**
     * Password field with the show/hide toggle and never a divider.
     */
    public InputField(Context context, String labelText, String hintText) {
        super(context);
        this.init(context, labelText, hintText, false, true);
    }

    private void init(final Context context, String labelText, String hintText,
            boolean dividerVisible, final boolean isPwd) {
        this.setLayoutParams(LayoutParamsFactory.createLinearParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.setOrientation(VERTICAL);
        this.setBackgroundColor(Colors.white);
        LinearLayout inputLayout = new LinearLayout(context);
        inputLayout.setLayoutParams(LayoutParamsFactory.createLinearParams(
                LayoutParams.MATCH_PARENT,
                UiUtils.dpToPx(context, Dimens.titleHeight)));
        inputLayout.setOrientation(HORIZONTAL);
        inputLayout.setBackgroundColor(Colors.white);
        TextView labelText1 = TextFactory.createTextView(context, labelText,
                Colors.black, TextSizes.textNormal, -1);
        this.input = TextFactory.createEditText(context, null, hintText,
                Colors.black, TextSizes.textNormal, -1);
        LayoutParams labelTextLP = LayoutParamsFactory.createMarginParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                UiUtils.dpToPx(context, Dimens.inset), 0, 0, 0);
        // An empty label is hidden and its margin dropped, so the field starts at the row's edge
        // apart from its own gapTiny margin.
        if (StringUtils.isEmpty(labelText)) {
            labelTextLP.leftMargin = 0;
            labelText1.setVisibility(View.GONE);
        }
        labelText1.setGravity(Gravity.CENTER_VERTICAL);
        labelText1.setLayoutParams(labelTextLP);

        LayoutParams inputLP = LayoutParamsFactory.createMarginParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                UiUtils.dpToPx(context, Dimens.gapTiny), 0,
                UiUtils.dpToPx(context, Dimens.gapTiny), 0);
        // Weight 1 gives the field the width left after the label and the icon.
        inputLP.weight = 1;
        this.input.setSingleLine(true);
        this.input.setEllipsize(TextUtils.TruncateAt.END);
        this.input.setGravity(Gravity.CENTER_VERTICAL);
        this.input.setLayoutParams(inputLP);
        ResourceUtils.setVerticalPadding(this.input, this.borderWidth,
                this.borderWidth);
        int padding = UiUtils.dpToPx(context, Dimens.gapSmall);
        int padding2 = UiUtils.dpToPx(context, Dimens.radius);
        this.clearIcon = ImageFactory.createImage(context, "icon_delete.png",
                -1);
        // The clear button box is 20 dp plus 30 px square with 15 px padding. If 20 dp is 40 px,
        // the box is 70 px and the image gets 40 px.
        LayoutParams deleteIconLP = LayoutParamsFactory.createMarginParams(
                UiUtils.dpToPx(context, this.clearIconSize) + this.clearIconExtra,
                UiUtils.dpToPx(context, this.clearIconSize) + this.clearIconExtra,
                UiUtils.dpToPx(context, Dimens.gapTiny), padding2, padding,
                padding2);
        deleteIconLP.gravity = Gravity.CENTER_VERTICAL;
        this.clearIcon.setLayoutParams(deleteIconLP);
        this.clearIcon.setPadding(this.clearIconPadding, this.clearIconPadding,
                this.clearIconPadding, this.clearIconPadding);
        this.clearIcon.setVisibility(GONE);

        // The toggle starts with the no_password image, matching passwordVisible being false.
        this.passwordIcon = ImageFactory.createImage(context,
                "no_password.png", -1);
        LayoutParams widgetSize = LayoutParamsFactory.createLinearParams(
                UiUtils.dpToPx(context, this.passwordIconSize + 30),
                UiUtils.dpToPx(context, this.passwordIconSize + 10));
        widgetSize.gravity = Gravity.CENTER_VERTICAL;
        this.passwordIcon.setPadding(this.passwordIconPadding, this.passwordIconPadding, this.passwordIconPadding, this.passwordIconPadding);
        this.passwordIcon.setLayoutParams(widgetSize);
        this.passwordIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to hidden shows the no_password image. For non-empty text the type is
                // set here, then setText re-enters the watcher. Since this is a password field and
                // the flag is now false, the watcher sets the hidden password type.
                if (InputField.this.passwordVisible == true) {
                    InputField.this.passwordVisible = false;
                    Drawable imageDrawable = ResourceUtils
                            .loadAssetDrawable(context, "no_password.png");
                    InputField.this.passwordIcon.setImageDrawable(imageDrawable);
                    if (InputField.this.input.getText().toString().length() != 0) {
                        InputField.this.input.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        InputField.this.input.setText(InputField.this.input.getText().toString());
                    }
                    // Puts the cursor back at the end after the text was reset.
                    InputField.this.input.setSelection(InputField.this.input.getText().length());
                } else {
                    // Switching to shown takes the same steps, and the watcher then applies the
                    // visible password type. With empty text no type is set here, so the change
                    // waits for the first edit. For example, tap on an empty field, type "a", and
                    // the watcher then sets the visible type.
                    InputField.this.passwordVisible = true;
                    Drawable imageDrawable = ResourceUtils
                            .loadAssetDrawable(context, "can_password.png");
                    InputField.this.passwordIcon.setImageDrawable(imageDrawable);
                    if (InputField.this.input.getText().toString().length() != 0) {
                        InputField.this.input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        InputField.this.input.setText(InputField.this.input.getText().toString());
                    }
                    InputField.this.input.setSelection(InputField.this.input.getText().length());
                }
            }
        });
        this.input.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                // Shows the clear button whenever text is present, focused or not. In password
                // mode the button is not in the row, so this changes nothing on screen.
                if (InputField.this.input.getText().toString().length() > 0) {
                    InputField.this.clearIcon.setVisibility(View.VISIBLE);
                } else {
                    InputField.this.clearIcon.setVisibility(View.GONE);
                }
                // Runs on every edit, so in password mode the type follows passwordVisible after
                // any change. Until the first change, the type is whatever createEditText set.
                if (isPwd) {
                    if (InputField.this.passwordVisible) {
                        InputField.this.input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    } else {
                        InputField.this.input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }
                }
            }
        });
        // Gaining focus shows the clear button only for non-empty text; losing focus always hides
        // it.
        this.input.setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (v == InputField.this.input) {
                    if (hasFocus) {
                        if (InputField.this.input.getText().length() > 0) {
                            InputField.this.clearIcon
                                    .setVisibility(View.VISIBLE);
                        }
                    } else {
                        InputField.this.clearIcon
                                .setVisibility(View.GONE);
                    }
                }
            }
        });
        this.clearIcon.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Emptying the text fires afterTextChanged, which hides this button.
                InputField.this.input.setText("");
            }
        });
        inputLayout.addView(labelText1);
        inputLayout.addView(this.input);
        // The choice between the two icons is fixed here; isPwd is also captured by the watcher
        // above.
        if (isPwd) {
            inputLayout.addView(this.passwordIcon);
        } else {
            inputLayout.addView(this.clearIcon);
        }
        this.addView(inputLayout);
        if (dividerVisible) {
            this.addView(DividerFactory.createSeparator(context));
        }
    }

    /**
     * Setting text through this field also runs the watcher, so the clear button and password type
     * update.
     */
    public EditText getInput() {
        return this.input;
    }
}
