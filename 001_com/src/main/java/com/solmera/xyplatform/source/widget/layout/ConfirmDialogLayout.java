/*
 * Builds a rounded dialog body in code. A header row shows a fixed hint followed by the caller's
 * message in red, above a divider, a fixed explanatory text, and confirm and cancel buttons
 * stacked vertically. Both buttons share the same left and right margins, 1.5 times the small gap.
 * Each click is forwarded to the OnActionListener set through setListener. While no listener is
 * set, clicks are ignored.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ButtonFactory;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.RoundedBackground;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

@SuppressLint("NewApi")
public final class ConfirmDialogLayout extends LinearLayout
{
  /**
   * Set only in the constructor. valueView shows the message argument, and the other two show
   * fixed strings.
   */
  private TextView hintView, valueView, messageView;
  private Button confirmButton, cancelButton;
  /**
   * Package-private and null until setListener is called. The click handlers check it on every
   * tap, so a listener set after construction still receives clicks.
   */
  OnActionListener listener;

  public ConfirmDialogLayout(Context context, String message)
  {
    super(context);
    // The RoundedBackground is configured first and then its drawable is applied to this layout as
    // the dialog's rounded, outlined background.
    RoundedBackground background = new RoundedBackground(context);
    background.setFillColor(Colors.lightGray);
    background.setStroke(1, Colors.mediumGray);
    background.setCornerRadius(25);
    ResourceUtils.setViewBackground(this, background.getBackground());

    setOrientation(LinearLayout.VERTICAL);
    setLayoutParams(LayoutParamsFactory.createParams(LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT));
    // The double is truncated by the int cast. For example, if the conversion gives 15 px, the
    // margin is 22 px. Both sides use the same formula, so the content stays horizontally centred.
    int leftMargin = (int) (1.5D * UiUtils.dpToPx(context, Dimens.gapSmall));
    int rightMargin = (int) (1.5D * UiUtils.dpToPx(context, Dimens.gapSmall));
    LinearLayout headerRow = new LinearLayout(context);
    LinearLayout.LayoutParams headerParams = LayoutParamsFactory.createMarginParams(LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT, leftMargin,
        UiUtils.dpToPx(context, Dimens.padding * 2), rightMargin,
        UiUtils.dpToPx(context, Dimens.padding));
    headerRow.setOrientation(LinearLayout.HORIZONTAL);
    headerRow.setLayoutParams(headerParams);
    hintView = TextFactory.createTextView(context, AppStrings.hintText, Colors.black,
        TextSizes.textXLarge, -1);
    LinearLayout.LayoutParams hintParams = LayoutParamsFactory.createMarginParams(LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT,
        0, 0, 0, 0);
    hintView.setLayoutParams(hintParams);
    // The caller's message sits directly after the hint in the same horizontal row, with zero
    // margins, so the two read as one line in two colours.
    valueView = TextFactory.createTextView(context, message, Colors.red,
        TextSizes.textXLarge, -1);
    LinearLayout.LayoutParams valueParams = LayoutParamsFactory.createMarginParams(LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT, 0, 0, 0, 0);
    valueView.setLayoutParams(valueParams);
    headerRow.addView(hintView);
    headerRow.addView(valueView);
    View divider = DividerFactory.createSeparator(context);
    divider.setBackgroundColor(Colors.steel);
    LinearLayout.LayoutParams dividerParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT,
        UiUtils.dpToPx(context, 1.0F));
    // The divider is 1 dp tall and inset by the same side margins as the header, so it lines up
    // with the text above.
    dividerParams.setMargins(leftMargin, 0, rightMargin, 0);
    divider.setLayoutParams(dividerParams);
    messageView = TextFactory.createTextView(context, AppStrings.messageText,
        Colors.steel, TextSizes.textNormal, -1);
    LinearLayout.LayoutParams messageParams = LayoutParamsFactory.createMarginParams(LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT,
        leftMargin, UiUtils.dpToPx(context, Dimens.padding), rightMargin,
        UiUtils.dpToPx(context, Dimens.padding));
    // 3 is Gravity.LEFT, so the fixed message text starts at the left edge of its full-width box.
    messageView.setGravity(3);
    messageView.setLayoutParams(messageParams);
    // The text colour given to the factory is overwritten with white just below. The visible
    // button colours come from the state drawables set afterwards.
    cancelButton = ButtonFactory.createButton(context, -1,
        AppStrings.cancelText, Colors.steel,
        TextSizes.textNormal);
    confirmButton = ButtonFactory.createButton(context, -1,
        AppStrings.confirmText, Colors.dodgerBlue,
        TextSizes.textNormal);
    cancelButton.setTextColor(Colors.white);
    confirmButton.setTextColor(Colors.white);
    StateListDrawable confirmBackground = StateDrawableFactory.createStateDrawableWithStroke(context,
        Colors.brightBlue, Colors.deepBlue, 15,
        15, 0, 0, 0, 0);
    StateListDrawable cancelBackground = StateDrawableFactory.createStateDrawableWithStroke(context,
        Colors.steel, -8618368, 15, 15,
        0, 0, 0, 0);
    ResourceUtils.setViewBackground(cancelButton, cancelBackground);
    ResourceUtils.setViewBackground(confirmButton, confirmBackground);
    LinearLayout.LayoutParams confirmParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT,
        UiUtils.dpToPx(context, Dimens.cornerSmall));
    // 1 is Gravity.CENTER_HORIZONTAL. The buttons are full width, so the margins decide their
    // final position.
    confirmParams.gravity = 1;
    confirmParams.setMargins(leftMargin, UiUtils.dpToPx(context, Dimens.padding), rightMargin,
        UiUtils.dpToPx(context, Dimens.padding));
    confirmButton.setLayoutParams(confirmParams);
    LinearLayout.LayoutParams cancelParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT,
        UiUtils.dpToPx(context, Dimens.cornerSmall));
    cancelParams.gravity = 1;
    // Cancel has no top margin because confirm's bottom margin already separates the two. Its
    // doubled bottom padding leaves room above the dialog's rounded edge.
    cancelParams.setMargins(leftMargin, 0, rightMargin, UiUtils.dpToPx(context, Dimens.padding * 2));
    cancelButton.setLayoutParams(cancelParams);
    // The add order sets the vertical order: header, divider, message, confirm, then cancel.
    addView(headerRow);
    addView(divider);
    addView(messageView);
    addView(confirmButton);
    addView(cancelButton);

    // The anonymous click handlers reach the listener through this reference, so they always read
    // its current value.
    final ConfirmDialogLayout owner = this;
    confirmButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        if (owner.listener != null)
        {
          owner.listener.onConfirm();
        }
      }
    });
    cancelButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        if (owner.listener != null)
        {
          owner.listener.onCancel();
        }
      }
    });
  }

  /**
   * Replaces any earlier listener. Passing null makes both buttons ignore clicks.
   */
  public final void setListener(OnActionListener listener)
  {
    this.listener = listener;
  }

  /**
   * onConfirm is called for the confirm button and onCancel for the cancel button.
   */
  public static interface OnActionListener
  {
    public abstract void onConfirm();

    public abstract void onCancel();
  }
}
