/*
 * Builds a rounded white dialog body entirely in code: a fixed title, the caller's message, an
 * optional detail line, a divider, and a row holding a negative and a positive button. Every child
 * is created and attached in the constructor, so the view is complete once constructed. Clicks go
 * through ReminderConfirmListener and ReminderCancelListener. Those read the listener field at
 * click time, so setListener may be called after construction, and while it is null the buttons do
 * nothing.
 */
package com.solmera.xyplatform.source.widget.layout;

import static com.solmera.xyplatform.source.util.UiUtils.dpToPx;
import static com.solmera.xyplatform.source.util.ResourceUtils.setViewBackground;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.RoundedDrawableBuilder;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

@SuppressLint("NewApi")
public final class ReminderView extends LinearLayout {

    private TextView titleView;
    private TextView messageView;
    private TextView detailView;
    private Button negativeButton;
    private Button positiveButton;

    /**
     * Package-private so the two click listeners can read it. It stays null until setListener is
     * called.
     */
    ReminderListener listener;

    public final void setListener(ReminderListener listener) {
        this.listener = listener;
    }

    /**
     * The detail view is always built, but it is attached only when detail is non-empty, so an
     * empty or null detail leaves just the message above the divider.
     */
    public ReminderView(Context context, String message, String detail) {
        super(context);
        // Dialog background: white fill, a white 1-unit stroke and corner radius 10. The same
        // radius is reused for the button corners below.
        RoundedDrawableBuilder builder = new RoundedDrawableBuilder(context);
        builder.setFillColor(AppConstants.white);
        builder.setStroke(1, AppConstants.white);
        builder.setCornerRadius(10);
        setViewBackground(this, builder.getDrawable());
        this.setOrientation(VERTICAL);
        // -1 and -2 are the values of Android's MATCH_PARENT and WRAP_CONTENT, so the dialog takes
        // the parent's width and its content's height.
        this.setLayoutParams(LayoutParamsFactory.createParams(-1, -2));

        // A single dp-to-pixel value, reused for the title's four margins and the message's side
        // and bottom margins.
        int padding = dpToPx(context, AppConstants.compactGap);
        titleView = TextFactory.createTextView(context, "温馨提醒", AppConstants.black, AppConstants.headingSize, -1);
        LinearLayout.LayoutParams titleViewLayoutParams = LayoutParamsFactory.createLinearParams(-1, -2);
        titleViewLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        titleView.setGravity(Gravity.CENTER);
        titleViewLayoutParams.setMargins(padding, padding, padding, padding);
        titleView.setLayoutParams(titleViewLayoutParams);
        // The title is added first. The remaining children are added near the end of the
        // constructor, so it stays on top.
        this.addView(titleView);

        // Created here but added only after the message and detail, so it separates the text from
        // the button row.
        View divider = DividerFactory.createSeparator(context);
        divider.setBackgroundColor(AppConstants.paleGray);

        messageView = TextFactory.createTextView(context, message, AppConstants.darkGray, AppConstants.titleSize, AppConstants.white);
        LinearLayout.LayoutParams messageLayoutParams = LayoutParamsFactory.createLinearParams(-1, -2);
        messageView.setGravity(Gravity.CENTER);
        messageLayoutParams.setMargins(padding, 0, padding, padding);
        messageView.setLayoutParams(messageLayoutParams);

        detailView = TextFactory.createTextView(context, detail, AppConstants.darkGray, AppConstants.titleSize, AppConstants.white);
        LinearLayout.LayoutParams detailLayoutParams = LayoutParamsFactory.createLinearParams(-1, -2);
        detailView.setGravity(Gravity.CENTER);
        // the margins chosen here are overwritten by the call right after
        if (StringUtils.isEmpty(detail)) {
            detailLayoutParams.setMargins(0, padding, 0, padding);
        } else {
            detailLayoutParams.setMargins(0, 0, 0, padding);
        }
        detailLayoutParams.setMargins(0, 0, 0, padding);
        detailView.setLayoutParams(detailLayoutParams);

        View verticalDivider = DividerFactory.createVerticalDivider(context);
        verticalDivider.setBackgroundColor(AppConstants.paleGray);

        // Horizontal row: negative button, vertical divider, positive button, in that order.
        LinearLayout bottomView = new LinearLayout(context);
        bottomView.setOrientation(LinearLayout.HORIZONTAL);
        bottomView.setBackgroundColor(AppConstants.transparent);
        LinearLayout.LayoutParams bottomViewLayoutParams = LayoutParamsFactory.createLinearParams(-1, -2);
        bottomViewLayoutParams.setMargins(0, 0, 0, 0);
        bottomView.setLayoutParams(bottomViewLayoutParams);

        negativeButton = new Button(context);
        LinearLayout.LayoutParams cancelLayoutParams = LayoutParamsFactory.createLinearParams(-1, -2);
        // Both buttons get weight 1, so they share the row width equally on either side of the
        // vertical divider.
        cancelLayoutParams.weight = 1f;
        cancelLayoutParams.setMargins(0, 0, 0, 0);
        negativeButton.setMinHeight(dpToPx(context, 46));
        negativeButton.setTextColor(AppConstants.accentBlue);
        negativeButton.setTextSize(AppConstants.largeTextSize);
        negativeButton.setGravity(Gravity.CENTER);
        // This label is replaced further down, where both buttons get their final text.
        negativeButton.setText(AppConstants.cancelLabel);

        positiveButton = new Button(context);
        LinearLayout.LayoutParams okLayoutParams = LayoutParamsFactory.createLinearParams(-1, -2);
        okLayoutParams.weight = 1f;
        okLayoutParams.setMargins(0, 0, 0, 0);
        positiveButton.setMinHeight(dpToPx(context, 46));
        positiveButton.setTextSize(AppConstants.largeTextSize);
        positiveButton.setTextColor(AppConstants.accentBlue);
        positiveButton.setGravity(Gravity.CENTER);
        positiveButton.setText(AppConstants.confirmLabel);

        // Each array holds four x/y radius pairs. Cancel rounds only the last pair and confirm
        // only the third; in Android's corner-radii order these are the bottom-left and
        // bottom-right corners. That matches the dialog's 10-unit outer corners under the button
        // row.
        float corner = 10;
        float[] cancelRadii = {0, 0, 0, 0, 0, 0, corner, corner};
        float[] okRadii = {0, 0, 0, 0, corner, corner, 0, 0};

        // State drawable built from transparent and backgroundGray fills with dividerGray strokes,
        // shaped by the cancel radii.
        StateListDrawable cancelStateDrawable = StateDrawableFactory.createStateDrawableWithRadii(context, AppConstants.transparent,
                AppConstants.backgroundGray, cancelRadii, cancelRadii, AppConstants.dividerGray, AppConstants.dividerGray);
        setViewBackground(negativeButton, cancelStateDrawable);

        // Same colours as the cancel drawable, but with the confirm radii, so only the opposite
        // bottom corner is rounded.
        StateListDrawable okStateDrawable = StateDrawableFactory.createStateDrawableWithRadii(context, AppConstants.transparent,
                AppConstants.backgroundGray, okRadii, okRadii, AppConstants.dividerGray, AppConstants.dividerGray);
        setViewBackground(positiveButton, okStateDrawable);

        // These calls run after the AppConstants labels were set, so the buttons finally show
        // these two strings.
        positiveButton.setText("是");
        negativeButton.setText("否");
        negativeButton.setLayoutParams(cancelLayoutParams);
        positiveButton.setLayoutParams(okLayoutParams);

        bottomView.addView(negativeButton);
        bottomView.addView(verticalDivider);
        bottomView.addView(positiveButton);

        // Final child order: title, message, detail only when non-empty, divider, button row.
        this.addView(messageView);
        if (!StringUtils.isEmpty(detail)) {
            this.addView(detailView);
        }
        this.addView(divider);
        this.addView(bottomView);
        // Listeners are attached last and hold this view, reading its listener on each click.
        positiveButton.setOnClickListener(new ReminderConfirmListener(this));
        negativeButton.setOnClickListener(new ReminderCancelListener(this));
    }
}
