/*
 * Builds a full-screen password form in code. A fixed title bar sits above a scroll view whose
 * column holds a spacer, a caption ending with the selectedNumber argument, a password row with an
 * icon, an action panel, a spacer and a two-text row. The panel's subtitle is removed and its
 * title view starts invisible. The panel's confirm button sends taps to the registered
 * OnConfirmListener. applyLayoutMode then sets the margins of the action row and the confirm
 * button, depending on its flag.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import com.solmera.xyplatform.source.widget.from.ActionPanel;
import com.solmera.xyplatform.source.widget.from.IconInput;
import com.solmera.xyplatform.source.widget.from.TwoTextRow;

@SuppressLint("NewApi")
public final class PasswordFormLayout extends LinearLayout
{
  /**
   * Kept so applyLayoutMode can convert dp values to pixels after construction.
   */
  private Context context;
  private TextView titleView, hintView;
  private EditText passwordInput;
  private IconInput passwordRow;
  private ActionPanel codeRow;
  private TwoTextRow actionRow;
  private Button submitButton;
  private ScrollView scrollView;
  /**
   * rowHeight is in dp and becomes rowMargin in pixels. sideMargin and bottomMargin hold
   * Dimens.titleHeight and Dimens.footerHeight in pixels, used by applyLayoutMode for the button.
   */
  private int rowHeight = 30, sideMargin, bottomMargin;
  /**
   * maxLength limits the password to 16 characters. buttonSize is passed to the button's state
   * drawable.
   */
  private int maxLength = 16, rowMargin, buttonSize = 180;
  private OnConfirmListener listener;

  public PasswordFormLayout(Context context, String selectedNumber, boolean useFullRow)
  {
    super(context);
    this.context = context;
    sideMargin = UiUtils.dpToPx(context, Dimens.titleHeight);
    bottomMargin = UiUtils.dpToPx(context, Dimens.footerHeight);
    setBackgroundColor(Colors.lightGray);
    setOrientation(LinearLayout.VERTICAL);
    setLayoutParams(LayoutParamsFactory.createParams(LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT));

    TitleBar titleBar = new TitleBar(context, AppStrings.passwordTitle);
    View topSpacer = DividerFactory.createThickDivider(context);
    // The caption is the fixed prefix joined directly to the caller's number. A null
    // selectedNumber would show as the text "null" through string concatenation.
    titleView = TextFactory.createTextView(context, AppStrings.passwordPrefix + selectedNumber,
        Colors.black, TextSizes.textNormal, Colors.lightGray);
    LinearLayout.LayoutParams titleParams = LayoutParamsFactory.createMarginParams(
        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
        UiUtils.dpToPx(context, Dimens.gapSmall),
        UiUtils.dpToPx(context, Dimens.radius),
        UiUtils.dpToPx(context, Dimens.gapSmall),
        UiUtils.dpToPx(context, Dimens.radius));
    titleView.setLayoutParams(titleParams);

    passwordRow = new IconInput(context, "icon_password.png", AppStrings.passwordFieldHint);
    passwordInput = passwordRow.getInput();
    // setFilters replaces any filters the icon row set, leaving the 16-character limit as the only
    // one.
    passwordInput.setFilters(new InputFilter[]{
        new InputFilter.LengthFilter(maxLength)});
    // 129 = TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD
    passwordInput.setInputType(129);

    codeRow = new ActionPanel(context, AppStrings.codeTitle,
        AppStrings.codeSubtitle, useFullRow,
        TextSizes.textNormal);
    // The subtitle is set to GONE here at construction, unlike the account form, which toggles it
    // in applyLayoutMode.
    codeRow.getSubtitleView().setVisibility(View.GONE);
    View bottomSpacer = DividerFactory.createSpacerView(context);

    // For example, at a density of 2.0 the 30 dp row height gives 60 px for each side of the
    // action row.
    rowMargin = UiUtils.dpToPx(context, rowHeight);
    actionRow = new TwoTextRow(context, Colors.lightGray,
        AppStrings.leftLabel, Colors.gray2,
        AppStrings.serviceQqNumber, Colors.blueDark,
        TextSizes.textNormal, rowMargin, rowMargin, rowMargin, rowMargin);

    // Unlike the account form, no watcher resets this title view. It stays invisible unless other
    // code shows it.
    hintView = codeRow.getTitleView();
    submitButton = codeRow.getConfirmButton();
    StateListDrawable buttonBackground = StateDrawableFactory.createStateDrawableWithStroke(context,
        Colors.brightBlue, Colors.deepBlue, buttonSize,
        buttonSize, 0, 0, 0, 0);
    ResourceUtils.setViewBackground(submitButton, buttonBackground);
    hintView.setVisibility(View.INVISIBLE);

    // Only the title bar is outside the scroll view. Everything else scrolls together inside
    // contentLayout.
    addView(titleBar);
    scrollView = new ScrollView(context);
    LinearLayout.LayoutParams scrollParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT);
    scrollView.setLayoutParams(scrollParams);
    scrollView.setVerticalScrollBarEnabled(false);
    // fillViewport makes the column at least as tall as the visible area when the form is short.
    scrollView.setFillViewport(true);
    LinearLayout contentLayout = new LinearLayout(context);
    contentLayout.setOrientation(LinearLayout.VERTICAL);
    contentLayout.addView(topSpacer);
    contentLayout.addView(titleView);
    contentLayout.addView(passwordRow);
    contentLayout.addView(codeRow);
    contentLayout.addView(bottomSpacer);
    LayoutParams actionParams = LayoutParamsFactory.createLinearParams(
        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    LinearLayout actionContainer = new LinearLayout(context);
    actionContainer.setOrientation(LinearLayout.VERTICAL);
    actionContainer.setLayoutParams(actionParams);
    actionContainer.setBackgroundColor(Colors.lightGray);
    actionContainer.addView(actionRow);
    contentLayout.addView(actionContainer);
    scrollView.addView(contentLayout);
    addView(scrollView);

    submitButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        // Taps are dropped while no listener is set.
        if (listener != null)
        {
          listener.onConfirm();
        }
      }
    });
  }

  /**
   * Replaces any earlier listener. Null stops forwarding.
   */
  public final void setListener(OnConfirmListener listener)
  {
    this.listener = listener;
  }

  public final EditText getPasswordInput()
  {
    return passwordInput;
  }

  /**
   * Rebuilds the margins of only the action row and the confirm button; the caption keeps the
   * margins set in the constructor. When noKeyboard is true the action row gets small margins:
   * with 60 px, 60 / 8 = 7 px on the left, right and bottom and none on top. The button gets
   * doubled side margins and no bottom margin. When it is false the action row gets the full
   * rowMargin on every side, and the button gets single side margins plus bottomMargin below.
   */
  public final void applyLayoutMode(boolean noKeyboard)
  {
    LayoutParams innerParams;
    LayoutParams buttonParams;
    if (noKeyboard)
    {
      innerParams = LayoutParamsFactory.createMarginParams(LayoutParams.WRAP_CONTENT,
          LayoutParams.WRAP_CONTENT, rowMargin / 8, 0, rowMargin / 8, rowMargin / 8);
      buttonParams = LayoutParamsFactory.createMarginParams(LayoutParams.MATCH_PARENT,
          UiUtils.dpToPx(context, Dimens.cornerSmall), sideMargin * 2, 0, sideMargin * 2, 0);
    } else
    {
      innerParams = LayoutParamsFactory.createMarginParams(LayoutParams.WRAP_CONTENT,
          LayoutParams.WRAP_CONTENT, rowMargin, rowMargin, rowMargin, rowMargin);
      buttonParams = LayoutParamsFactory.createMarginParams(LayoutParams.MATCH_PARENT,
          UiUtils.dpToPx(context, Dimens.cornerSmall), sideMargin, 0, sideMargin, bottomMargin);
    }
    // 17 is Gravity.CENTER, applied to both the action row and the confirm button.
    innerParams.gravity = 17;
    actionRow.setLayoutParams(innerParams);
    buttonParams.gravity = 17;
    codeRow.getConfirmButton().setLayoutParams(buttonParams);
  }

  /**
   * Implemented by the owner of this form to react to the confirm button.
   */
  public static interface OnConfirmListener
  {
    public abstract void onConfirm();
  }
}
