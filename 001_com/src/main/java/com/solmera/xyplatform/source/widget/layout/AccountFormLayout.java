/*
 * Builds a full-screen account form in code. A fixed title bar sits above a scroll view whose
 * column holds a spacer, a caption, account and password fields, an action panel, another spacer
 * and a two-text row. The panel's title view is reused as the error line: it starts invisible, and
 * any edit to either input clears and hides it again. A tap on the panel's confirm button is
 * passed to the registered OnConfirmListener. applyLayoutMode can be called at any time after
 * construction to switch margins and visibility between a compact and a normal arrangement.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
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
import com.solmera.xyplatform.source.util.DeviceHelper;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBar;
import com.solmera.xyplatform.source.widget.from.ActionPanel;
import com.solmera.xyplatform.source.widget.from.InputField;
import com.solmera.xyplatform.source.widget.from.TwoTextRow;

@SuppressLint("NewApi")
public final class AccountFormLayout extends LinearLayout
{
  /**
   * Kept for the dp-to-pixel conversions in applyLayoutMode, which runs after the constructor.
   */
  private Context context;
  /**
   * errorView is not created here. It is the action panel's title view, taken in the constructor.
   */
  private TextView titleView, errorView;
  private EditText accountInput, passwordInput;
  private ActionPanel codeRow;
  private TwoTextRow actionRow;
  private Button submitButton;
  private ScrollView scrollView;
  /**
   * maxLength caps both inputs at 16 characters. rowHeight is in dp; the constructor converts it
   * into spacing, the pixel margin that applyLayoutMode scales for the action row.
   */
  private int maxLength = 16, rowHeight = 30, spacing;
  /**
   * sideMargin is Dimens.titleHeight converted to pixels. applyLayoutMode sets the confirm
   * button's side margins to one or two times this value.
   */
  private int sideMargin, buttonSize = 180;
  /**
   * Held as fields so applyLayoutMode can show or hide topSpacer; bottomSpacer is only added to
   * the column.
   */
  private View topSpacer, bottomSpacer;
  /**
   * Replaced with a new object on every applyLayoutMode call, then given to actionRow.
   */
  private LinearLayout.LayoutParams innerParams;
  private OnConfirmListener listener;

  public AccountFormLayout(Context context, String titleText, boolean useFullRow)
  {
    super(context);
    this.context = context;
    sideMargin = UiUtils.dpToPx(context, Dimens.titleHeight);
    setBackgroundColor(Colors.lightGray);
    setOrientation(LinearLayout.VERTICAL);
    setLayoutParams(LayoutParamsFactory.createParams(LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT));

    TitleBar titleBar = new TitleBar(context, AppStrings.accountTitle);

    topSpacer = DividerFactory.createThickDivider(context);
    titleView = TextFactory.createTextView(context, titleText, Colors.black,
        TextSizes.textNormal, Colors.lightGray);
    LinearLayout.LayoutParams titleParams = LayoutParamsFactory.createMarginParams(
        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
        UiUtils.dpToPx(context, Dimens.gapSmall),
        UiUtils.dpToPx(context, Dimens.radius),
        UiUtils.dpToPx(context, Dimens.gapSmall),
        UiUtils.dpToPx(context, Dimens.radius));
    titleView.setLayoutParams(titleParams);

    InputField accountField = new InputField(context,
        AppStrings.accountLabel, AppStrings.accountHint, true);
    InputField passwordField = new InputField(context,
        AppStrings.passwordLabel, AppStrings.passwordHint);
    accountInput = accountField.getInput();
    passwordInput = passwordField.getInput();
    // setFilters replaces the whole filter array, so the 16-character length limit is the only
    // filter left on the account input.
    accountInput.setFilters(new InputFilter[]{
        new InputFilter.LengthFilter(maxLength)});
    // 129 = TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD
    accountInput.setInputType(129);
    // The watchers read the errorView field only when the text changes. It is assigned further
    // down the constructor, after both watchers are registered.
    accountInput.addTextChangedListener(new TextWatcher()
    {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count)
    {}

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {}

      @Override
      public void afterTextChanged(Editable s)
      {
        // The error line is made INVISIBLE rather than GONE, so its height stays reserved and the
        // fields below do not shift while typing.
        errorView.setText("");
        errorView.setVisibility(View.INVISIBLE);
      }
    });
    passwordInput.addTextChangedListener(new TextWatcher()
    {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count)
    {}

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {}

      @Override
      public void afterTextChanged(Editable s)
      {
        errorView.setText("");
        errorView.setVisibility(View.INVISIBLE);
      }
    });
    passwordInput.setFilters(new InputFilter[]{
        new InputFilter.LengthFilter(maxLength)});

    codeRow = new ActionPanel(context, AppStrings.codeTitle,
        AppStrings.codeSubtitle, useFullRow,
        TextSizes.textNormal);
    // The error line and the submit button both come from the action panel, so applyLayoutMode's
    // changes to the panel's title view also affect error display.
    errorView = codeRow.getTitleView();
    submitButton = codeRow.getConfirmButton();

    StateListDrawable background = StateDrawableFactory.createStateDrawableWithStroke(context,
        Colors.brightBlue, Colors.deepBlue, buttonSize,
        buttonSize, 0, 0, 0, 0);
    ResourceUtils.setViewBackground(submitButton, background);
    errorView.setVisibility(View.INVISIBLE);

    bottomSpacer = DividerFactory.createSpacerView(context);
    // For example, at a density of 2.0 the 30 dp row height gives 60 px. That value is used for
    // all four margins of the action row here and in normal mode.
    spacing = UiUtils.dpToPx(context, rowHeight);
    actionRow = new TwoTextRow(context, Colors.lightGray,
        AppStrings.leftLabel, Colors.gray2,
        AppStrings.serviceQqNumber, Colors.blueDark,
        TextSizes.textNormal, spacing, spacing, spacing, spacing);

    // The title bar is added outside the scroll view, so it stays fixed while the form below it
    // scrolls.
    addView(titleBar);
    scrollView = new ScrollView(context);
    LinearLayout.LayoutParams scrollParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT);
    scrollView.setLayoutParams(scrollParams);
    scrollView.setVerticalScrollBarEnabled(false);
    // fillViewport stretches the content column to the scroll view's height when the content is
    // shorter than the screen.
    scrollView.setFillViewport(true);
    LinearLayout contentLayout = new LinearLayout(context);
    contentLayout.setOrientation(LinearLayout.VERTICAL);
    contentLayout.addView(topSpacer);
    contentLayout.addView(titleView);
    contentLayout.addView(accountField);
    contentLayout.addView(passwordField);
    contentLayout.addView(codeRow);
    contentLayout.addView(bottomSpacer);
    LinearLayout.LayoutParams actionParams = LayoutParamsFactory.createLinearParams(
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
        // Taps before setListener, or after it is given null, do nothing.
        if (listener != null)
        {
          listener.onConfirm();
        }
      }
    });
  }

  /**
   * Replaces any earlier listener. Only one listener receives confirm taps.
   */
  public final void setListener(OnConfirmListener listener)
  {
    this.listener = listener;
  }

  public final EditText getAccountInput()
  {
    return accountInput;
  }

  public final EditText getPasswordInput()
  {
    return passwordInput;
  }

  /**
   * Switches between a compact mode (expanded true) and a normal mode by rebuilding margin params
   * for the caption, the action row and the confirm button. In compact mode the action row margins
   * are spacing / 4, so 60 px spacing gives 15 px on each side instead of 60.
   */
  public final void applyLayoutMode(boolean expanded)
  {
    LayoutParamsFactory.createMarginParams(LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT, UiUtils.dpToPx(context, Dimens.gapSmall),
        UiUtils.dpToPx(context, Dimens.radius), UiUtils.dpToPx(context, Dimens.gapSmall),
        UiUtils.dpToPx(context, Dimens.radius));
    LinearLayout.LayoutParams titleParams;
    LinearLayout.LayoutParams buttonParams;
    if (expanded)
    {
      // The top margin halves Dimens.radius before converting it to pixels, while the right and
      // bottom margins halve the converted pixel values. Integer division can make these differ by
      // a pixel.
      titleParams = LayoutParamsFactory.createMarginParams(LayoutParams.MATCH_PARENT,
          LayoutParams.WRAP_CONTENT, UiUtils.dpToPx(context, Dimens.gapSmall),
          UiUtils.dpToPx(context, Dimens.radius / 2),
          UiUtils.dpToPx(context, Dimens.gapSmall) / 2,
          UiUtils.dpToPx(context, Dimens.radius) / 2);
      buttonParams = LayoutParamsFactory.createMarginParams(LayoutParams.MATCH_PARENT,
          UiUtils.dpToPx(context, Dimens.cornerSmall),
          sideMargin * 2, 0, sideMargin * 2, 0);
      innerParams = LayoutParamsFactory.createMarginParams(LayoutParams.WRAP_CONTENT,
          LayoutParams.WRAP_CONTENT, spacing / 4, spacing / 4, spacing / 4, spacing / 4);
      topSpacer.setVisibility(View.GONE);
      codeRow.getSubtitleView().setVisibility(View.GONE);
      // On small screens the button params are replaced to add a top margin of sideMargin / 3,
      // using integer division. The panel's title view, which is the error line, is also set to
      // GONE. A later edit to either input sets it back to INVISIBLE through the watchers.
      if (DeviceHelper.isSmallScreen(context))
      {
        buttonParams = LayoutParamsFactory.createMarginParams(LayoutParams.MATCH_PARENT,
            UiUtils.dpToPx(context, Dimens.cornerSmall), sideMargin * 2, sideMargin / 3,
            sideMargin * 2, 0);
        codeRow.getTitleView().setVisibility(View.GONE);
      }
    } else
    {
      // This branch turns the top spacer back on, and returns the code row subtitle and a removed
      // code row title to their reserved, invisible state.
      titleParams = LayoutParamsFactory.createMarginParams(LayoutParams.MATCH_PARENT,
          LayoutParams.WRAP_CONTENT, UiUtils.dpToPx(context, Dimens.gapSmall),
          UiUtils.dpToPx(context, Dimens.radius),
          UiUtils.dpToPx(context, Dimens.gapSmall) / 2,
          UiUtils.dpToPx(context, Dimens.radius));
      buttonParams = LayoutParamsFactory.createMarginParams(LayoutParams.MATCH_PARENT,
          UiUtils.dpToPx(context, Dimens.cornerSmall), sideMargin, 0, sideMargin, 0);
      innerParams = LayoutParamsFactory.createMarginParams(LayoutParams.WRAP_CONTENT,
          LayoutParams.WRAP_CONTENT, spacing, spacing, spacing, spacing);
      topSpacer.setVisibility(View.VISIBLE);
      codeRow.getSubtitleView().setVisibility(View.INVISIBLE);
      // Only a GONE title view is changed, so an error line that is currently visible stays
      // visible when switching to normal mode.
      if (codeRow.getTitleView().getVisibility() == View.GONE)
      {
        codeRow.getTitleView().setVisibility(View.INVISIBLE);
      }
    }
    // 17 is Gravity.CENTER, which centres the action row horizontally and vertically in its
    // container.
    innerParams.gravity = 17;
    actionRow.setLayoutParams(innerParams);
    titleView.setLayoutParams(titleParams);
    // The panel's confirm button is the same object as submitButton.
    codeRow.getConfirmButton().setLayoutParams(buttonParams);
  }

  public final Button getSubmitButton()
  {
    return submitButton;
  }

  /**
   * Implemented by the screen that owns this form, to react to the submit button.
   */
  public static interface OnConfirmListener
  {
    public abstract void onConfirm();
  }

}
