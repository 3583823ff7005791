/*
 * Builds a rounded message dialog in code: a RelativeLayout that centers one vertical column. The
 * column holds a title, a green bar, the message, a toggle row, an optional sub-message, a
 * separator and a button row. confirmOnly decides whether the row shows Cancel and Confirm with a
 * vertical divider between them, or only a confirm button with different text. No click handlers
 * are attached to the buttons here; callers take them through the getters and wire them. Each time
 * the toggle row reports an action, its state is copied into checked, which isChecked returns.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.RoundedBackground;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;
import com.solmera.xyplatform.source.widget.from.ToggleImageTextView;

@SuppressLint("NewApi")
public final class MessageDialogView extends RelativeLayout
{
	private TextView titleView;
	
	private TextView messageView;
	
	private TextView subMessageView;
	
	private Button cancelButton;
	
	private Button confirmButton;
	
	/**
	 * Copy of the toggle's state, written only by its action callback; it stays false until that
	 * callback first runs.
	 */
	private boolean checked;
	
	/**
	 * message is shown as given. submessage decides both whether the sub-message row is added and
	 * what margins it gets. confirmOnly removes the cancel button and its divider.
	 */
	public MessageDialogView(Context context, String message, String submessage, boolean confirmOnly)
	{
		super(context, null);
		
		// Both read Dimens.lineSpacing through dpToPx, so margin and small always hold the same
		// value.
		int margin = UiUtils.dpToPx(context, Dimens.lineSpacing);
		int small = UiUtils.dpToPx(context, Dimens.lineSpacing);
		
		LinearLayout.LayoutParams linearParams = LayoutParamsFactory.createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		linearParams.setMargins(margin, margin, margin, margin);
		this.setLayoutParams(linearParams);
		// Padding is a third of the margin by integer division: a margin of 31 px gives 10 px on
		// each side.
		this.setPadding(margin / 3, margin / 3, margin / 3, margin / 3);
		RoundedBackground exitBg = new RoundedBackground(context);
		exitBg.setFillColor(Colors.white);
		exitBg.setStroke(2, Colors.mediumGray);
		exitBg.setCornerRadius(UiUtils.dpToPx(context, Dimens.textSizeLarge));
		ResourceUtils.setViewBackground(this, exitBg.getBackground());
		
		LinearLayout dialogContent = new LinearLayout(context);
		dialogContent.setOrientation(LinearLayout.VERTICAL);
		dialogContent.setBackgroundColor(Colors.white);
		
		// CENTER_IN_PARENT centers the column inside this RelativeLayout. Of the margins set next,
		// only the left one is non-zero, because rightMargin is reset to 0.
		RelativeLayout.LayoutParams relativeParams = LayoutParamsFactory.createRuleParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[] { RelativeLayout.CENTER_IN_PARENT });
		relativeParams.setMargins(small / 1, 0, 0, 0);
		
		relativeParams.rightMargin = (0);
		dialogContent.setLayoutParams(relativeParams);
		
		titleView = TextFactory.createTextView(context, AppStrings.titleText, Colors.black, TextSizes.textMedium, Colors.white);
		linearParams = LayoutParamsFactory.createLinearParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		linearParams.gravity = Gravity.CENTER_HORIZONTAL;
		titleView.setGravity(Gravity.CENTER);
		linearParams.setMargins(small / 1, small / 1, small / 1, small / 1);
		titleView.setLayoutParams(linearParams);
		
		messageView = TextFactory.createTextView(context, message, Colors.darkGray, TextSizes.textNormal, Colors.white);
		linearParams = LayoutParamsFactory.createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		messageView.setGravity(Gravity.CENTER_VERTICAL);
		linearParams.setMargins(small / 1, 0, small / 1, small / 1);
		messageView.setLayoutParams(linearParams);
		
		subMessageView = TextFactory.createTextView(context, submessage, Colors.darkGray, TextSizes.textNormal, Colors.white);
		linearParams = LayoutParamsFactory.createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		subMessageView.setGravity(Gravity.CENTER_VERTICAL);
		// Margins are chosen in two steps. An empty submessage gets small above and below, a
		// non-empty one only below. Then, when confirmOnly is false, the second setMargins
		// overwrites either choice with bottom-only. Example: submessage "x" with confirmOnly true
		// ends at (0,0,0,small); empty with confirmOnly true keeps top and bottom, though the view
		// is not added to the column in that case.
		if (StringUtils.isEmpty(submessage))
			linearParams.setMargins(0, small / 1, 0, small / 1);
		else
			linearParams.setMargins(0, 0, 0, small / 1);
		
		if (confirmOnly == false)
			linearParams.setMargins(0, 0, 0, small / 1);
		subMessageView.setLayoutParams(linearParams);
		
		View diverMiddle;
		View diverButton;
		
		diverMiddle = DividerFactory.createSeparator(context);
		
		diverMiddle.setBackgroundColor(Colors.mediumGray);
		
		// diverMiddle goes in the column just above the button row, while diverButton goes between
		// the two buttons and is added only when confirmOnly is false.
		diverButton = DividerFactory.createVerticalDivider(context);
		diverButton.setBackgroundColor(Colors.mediumGray);
		LinearLayout buttonsContainer = new LinearLayout(context);
		buttonsContainer.setOrientation(LinearLayout.HORIZONTAL);
		buttonsContainer.setBackgroundColor(Colors.white);
		linearParams = LayoutParamsFactory.createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		
		linearParams.setMargins(0, 0, 0, 0);
		buttonsContainer.setLayoutParams(linearParams);
		
		// Each button gets weight 1 so the two share the row evenly, a minimum height of 46
		// through dpToPx, black text and centered gravity.
		cancelButton = new Button(context);
		LinearLayout.LayoutParams cancelParams = LayoutParamsFactory.createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		cancelParams.weight = 1;
		cancelParams.setMargins(0, 0, 0, 0);
		cancelButton.setMinHeight(UiUtils.dpToPx(context, 46f));
		cancelButton.setTextColor(Colors.black);
		cancelButton.setTextSize(TextSizes.textMedium);
		cancelButton.setGravity(Gravity.CENTER);
		cancelButton.setText(AppStrings.cancelLabel);
		confirmButton = new Button(context);
		LinearLayout.LayoutParams confirmParams = LayoutParamsFactory.createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		confirmParams.weight = 1;
		confirmParams.setMargins(0, 0, 0, 0);
		confirmButton.setMinHeight(UiUtils.dpToPx(context, 46f));
		confirmButton.setTextSize(TextSizes.textMedium);
		confirmButton.setTextColor(Colors.black);
		confirmButton.setGravity(Gravity.CENTER);
		confirmButton.setText(AppStrings.confirmLabel);
		// These rounded backgrounds are configured but never applied to a view
		RoundedBackground drawableGrey = new RoundedBackground(context);
		RoundedBackground drawableLight = new RoundedBackground(context);
		RoundedBackground drawableNormal = new RoundedBackground(context);
		RoundedBackground drawablePressed = new RoundedBackground(context);
		drawableGrey.setFillColor(0xffcccccc);
		drawableLight.setFillColor(0xff999999);
		drawableNormal.setFillColor(0xffca3638);
		drawablePressed.setFillColor(0xffb42525);
		
		drawableGrey.setStroke(0, Colors.mediumGray);
		drawableLight.setStroke(0, Colors.mediumGray);
		drawableNormal.setStroke(0, Colors.mediumGray);
		drawablePressed.setStroke(0, Colors.mediumGray);
		drawableGrey.setCornerRadius(10);
		drawableLight.setCornerRadius(10);
		drawableNormal.setCornerRadius(10);
		drawablePressed.setCornerRadius(10);
		// Cancel and confirm each get their own StateListDrawable, built from identical arguments,
		// because one drawable's state and callback belong to a single view.
		StateListDrawable drawableCancel = StateDrawableFactory.createStateDrawableWithStroke(context,
				Colors.transparent, Colors.lightGray, 0, 0, 0, 0, Colors.mediumGray, Colors.mediumGray);
		ResourceUtils.setViewBackground(cancelButton, drawableCancel);
		StateListDrawable drawableConfirm = StateDrawableFactory.createStateDrawableWithStroke(context,
				Colors.transparent, Colors.lightGray, 0, 0, 0, 0, Colors.mediumGray, Colors.mediumGray);
		
		ResourceUtils.setViewBackground(confirmButton, drawableConfirm);
		
		// Overrides the confirmLabel text set above.
		if (confirmOnly)
		{
			confirmButton.setText(AppStrings.confirmOnlyText);
		}
		cancelButton.setLayoutParams(cancelParams);
		confirmButton.setLayoutParams(confirmParams);
		// Without cancel and its divider, confirm is the row's only weighted child and takes the
		// full width.
		if (confirmOnly == false)
		{
			buttonsContainer.addView(cancelButton);
			buttonsContainer.addView(diverButton);
		}
		buttonsContainer.addView(confirmButton);
		dialogContent.addView(titleView);
		
		// A green bar under the title. Its height is dpToPx(Dimens.scale) multiplied by 3 after
		// conversion, so a converted 2 gives 6 px.
		View scrollbar = new View(context);
		scrollbar.setLayoutParams(LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, Dimens.scale) * 3));
		scrollbar.setBackgroundColor(Colors.green);
		dialogContent.addView(scrollbar);
		
		// Declared final so the anonymous listener can read it. The listener copies isToggled into
		// checked on every action, so isChecked follows the toggle without polling it.
		final ToggleImageTextView agree = new ToggleImageTextView(context, "icon_radio_check.png", "icon_radio_normal.png", AppStrings.checkboxText, TextSizes.textNormal,
				Colors.black);
		agree.setOnActionListener(new ToggleImageTextView.OnActionListener()
		{
			@Override
			public void onAction()
			{
				MessageDialogView.this.checked = agree.isToggled();
			}
		});
		
		dialogContent.addView(messageView);
		dialogContent.addView(agree);
		// The sub-message row is added only for a non-empty submessage. Otherwise subMessageView
		// is still built, and getSubMessageView still returns it, but it sits outside the view
		// tree.
		if (!StringUtils.isEmpty(submessage))
			dialogContent.addView(subMessageView);
		dialogContent.addView(diverMiddle);
		dialogContent.addView(buttonsContainer);
		
		// The column is this RelativeLayout's only child; the rounded background and padding set
		// above frame it.
		this.addView(dialogContent);
	}
	
	public final TextView getTitleView()
	{
		return titleView;
	}
	
	public final TextView getMessageView()
	{
		return messageView;
	}
	
	public final TextView getSubMessageView()
	{
		return subMessageView;
	}
	
	public final Button getCancelButton()
	{
		return cancelButton;
	}
	
	public final Button getConfirmButton()
	{
		return confirmButton;
	}
	
	/**
	 * Returns the value last copied from the toggle, not a live read of it.
	 */
	public final boolean isChecked()
	{
		return this.checked;
	}
	
}
