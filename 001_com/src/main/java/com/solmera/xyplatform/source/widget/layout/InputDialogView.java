/*
 * Builds a vertical dialog panel in code. From top to bottom it holds a centered title, a red
 * message line, a white rounded box with two InputField rows split by a separator, and a row of
 * Cancel and Confirm buttons. The constructor builds everything in one pass. It keeps the two
 * EditText fields pulled out of the InputField rows, and callers read them through getFirstEdit
 * and getSecondEdit. Button clicks are forwarded to the ActionListener last passed to setListener,
 * and are ignored while none is set.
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
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ButtonFactory;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.RoundedBackground;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;
import com.solmera.xyplatform.source.widget.from.InputField;

@SuppressLint("NewApi")
public final class InputDialogView extends LinearLayout 
{
	private TextView titleView;
	                 
	private TextView messageView;
	
	private EditText firstEdit;
	
	private EditText secondEdit;
	
	private Button cancelButton;
	
	private Button confirmButton;
	
	
	/**
	 * Package-private and read at click time rather than captured, so setListener can swap or
	 * clear it at any moment, even after the panel is shown.
	 */
	ActionListener listener;
	
	/**
	 * A non-empty account pre-fills the first field and moves focus there, while null or empty
	 * leaves that field blank.
	 */
	public InputDialogView(Context context,String account)
	{
		super(context);
		LinearLayout.LayoutParams linearParams;
		RoundedBackground roundedBg=new RoundedBackground(context);
		roundedBg.setFillColor(Colors.lightGray);
		roundedBg.setStroke(1, Colors.mediumGray);
		roundedBg.setCornerRadius(25);
		// The outer panel gets a light gray rounded background, and the nested box below gets its
		// own white one so the fields stand apart from it.
		ResourceUtils.setViewBackground(this, roundedBg.getBackground());
		
		setOrientation(LinearLayout.VERTICAL);
		setLayoutParams(LayoutParamsFactory.createParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        
		titleView=TextFactory.createTextView(context, AppStrings.dialogTitle, Colors.black, TextSizes.textXLarge, LinearLayout.LayoutParams.FILL_PARENT);
		linearParams=LayoutParamsFactory.createMarginParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
				UiUtils.dpToPx(context, Dimens.gapSmall),
				UiUtils.dpToPx(context, Dimens.padding*2),
				UiUtils.dpToPx(context, Dimens.gapSmall),
				UiUtils.dpToPx(context, Dimens.padding));
		titleView.setGravity(Gravity.CENTER_HORIZONTAL);
		titleView.setLayoutParams(linearParams);
		
		 
		messageView=TextFactory.createTextView(context, AppStrings.dialogMessage, Colors.red, TextSizes.textNormal,LinearLayout.LayoutParams.FILL_PARENT);
		linearParams=LayoutParamsFactory.createMarginParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
				UiUtils.dpToPx(context, Dimens.gapSmall),0,
				UiUtils.dpToPx(context, Dimens.gapSmall),
				UiUtils.dpToPx(context, Dimens.padding));
		messageView.setGravity(Gravity.CENTER_HORIZONTAL);
		messageView.setLayoutParams(linearParams);
		
        
		LinearLayout container=new LinearLayout(context);
		linearParams=LayoutParamsFactory.createMarginParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
				UiUtils.dpToPx(context, Dimens.gapSmall),
				UiUtils.dpToPx(context, Dimens.padding),
				UiUtils.dpToPx(context, Dimens.gapSmall),
				UiUtils.dpToPx(context, Dimens.padding));
		container.setOrientation(LinearLayout.VERTICAL);
		container.setLayoutParams(linearParams);
		
		RoundedBackground containerBg=new RoundedBackground(context);
		containerBg.setFillColor(Colors.white);
		containerBg.setStroke(2, Colors.mediumGray);
		containerBg.setCornerRadius(15);
		ResourceUtils.setViewBackground(container, containerBg.getBackground());
		
		InputField firstField=new InputField(context, AppStrings.firstHint, AppStrings.firstLabel, true);
		InputField secondField=new InputField(context, AppStrings.secondHint, AppStrings.secondLabel, false);
		// Both rows get the same height, Dimens.radius passed through dpToPx; only their margins
		// differ.
		LinearLayout.LayoutParams paramsFirst=LayoutParamsFactory.createLinearParams(LinearLayout.LayoutParams.FILL_PARENT, UiUtils.dpToPx(context, Dimens.radius));
		LinearLayout.LayoutParams paramsSecond=LayoutParamsFactory.createLinearParams(LinearLayout.LayoutParams.FILL_PARENT, UiUtils.dpToPx(context,Dimens.radius));
		// setMargins takes raw pixels, so these 15s are not passed through dpToPx like the values
		// around them. The first row has no bottom margin and the second no top margin, so both
		// sit flush against the separator between them.
		paramsFirst.setMargins(15, 15, 15, 0);
		paramsSecond.setMargins(15, 0, 15, 15); 
		firstField.setLayoutParams(paramsFirst);
		secondField.setLayoutParams(paramsSecond);
        
		
		// The separator is one dpToPx unit high, inset 30 raw pixels on each side, and sits
		// between the two input rows.
		View diverButton=DividerFactory.createSeparator(context);
		linearParams=LayoutParamsFactory.createLinearParams(LinearLayout.LayoutParams.FILL_PARENT, 
				UiUtils.dpToPx(context, 1));
		linearParams.setMargins(30, 0, 30, 0);
		diverButton.setLayoutParams(linearParams);
		
		this.firstEdit=firstField.getInput();
		 
		// setFilters replaces the EditText's whole filter array, so any filter InputField set is
		// dropped. Filters also apply to setText, so a pre-filled account longer than 16
		// characters is cut to 16; this must run before the setText below.
		firstEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
		if(!StringUtils.isEmpty(account))
		{
			firstEdit.setText(account);
			firstEdit.requestFocus();
			// Puts the cursor after the last pre-filled character. It must follow setText, since a
			// selection index past the current text length throws IndexOutOfBoundsException.
			firstEdit.setSelection(firstEdit.getText().length());
		}

		 
		this.secondEdit=secondField.getInput();
		secondEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
		// Children stack top to bottom in add order: first row, separator, second row.
		container.addView(firstField);
		container.addView(diverButton);
		container.addView(secondField);
		
		LinearLayout buttonsContainer=new LinearLayout(context);
		linearParams=LayoutParamsFactory.createMarginParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
				UiUtils.dpToPx(context, Dimens.gapSmall),
				UiUtils.dpToPx(context,Dimens.padding),
				UiUtils.dpToPx(context, Dimens.gapSmall),
				UiUtils.dpToPx(context, Dimens.buttonBarMargin));
		buttonsContainer.setOrientation(LinearLayout.HORIZONTAL);
		buttonsContainer.setLayoutParams(linearParams);
		cancelButton=ButtonFactory.createButton(context, LayoutParams.MATCH_PARENT, AppStrings.cancelText, Colors.steel, TextSizes.textNormal);
		// The background color passed to the factory is replaced by the StateListDrawables below,
		// while the text color is set to white right after.
		confirmButton=ButtonFactory.createButton(context, LayoutParams.MATCH_PARENT, AppStrings.confirmText, Colors.dodgerBlue, TextSizes.textNormal);
		
		cancelButton.setTextColor(Colors.white);
		confirmButton.setTextColor(Colors.white);
		
		StateListDrawable  drawableConfirm=StateDrawableFactory.createStateDrawableWithStroke(context, 
				Colors.brightBlue, Colors.deepBlue, 15, 15, 0, 0,0, 0);
		// Each button gets its own StateListDrawable instance, since a drawable's pressed state
		// and callback belong to the one view it draws for.
		StateListDrawable drawableCancel=StateDrawableFactory.createStateDrawableWithStroke(context, Colors.steel, 0xff7c7e80, 15, 15, 0, 0, 0, 0);
		ResourceUtils.setViewBackground(cancelButton, drawableCancel);
		ResourceUtils.setViewBackground(confirmButton, drawableConfirm);
		
		linearParams=LayoutParamsFactory.createLinearParams(LinearLayout.LayoutParams.FILL_PARENT,
				UiUtils.dpToPx(context, Dimens.cornerSmall));
		linearParams.gravity=Gravity.CENTER_VERTICAL;
		linearParams.weight=1;
		// Both buttons have FILL_PARENT width and weight 1, so the horizontal row splits its width
		// evenly, and each inner margin of gapSmall/3 leaves a gap in the middle. Example: if
		// dpToPx gives 30, each margin is 10 px, for a 20 px gap; integer division drops the
		// remainder, so 32 also gives 10.
		linearParams.rightMargin=UiUtils.dpToPx(context, Dimens.gapSmall)/3;
		cancelButton.setLayoutParams(linearParams);
		
		linearParams=LayoutParamsFactory.createLinearParams(LinearLayout.LayoutParams.FILL_PARENT,
				UiUtils.dpToPx(context, Dimens.cornerSmall));
		linearParams.leftMargin=UiUtils.dpToPx(context, Dimens.gapSmall)/3;
		linearParams.gravity=Gravity.CENTER_VERTICAL;
		linearParams.weight=1;
		confirmButton.setLayoutParams(linearParams);
		buttonsContainer.addView(cancelButton);
		buttonsContainer.addView(confirmButton);
		
		// Add order is the on-screen order, top to bottom: title, message, input box, buttons.
		addView(titleView);
		addView(messageView);
        addView(container);
        addView(buttonsContainer);
        
        confirmButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The null check makes taps do nothing before setListener is called, or after it
				// is given null.
				if(listener!=null)
					listener.onConfirm();
			}
		});
		
		cancelButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(listener!=null)
					listener.onCancel();
			}
		});
	}
	
	/**
	 * Callback for the two buttons, called on the UI thread with no arguments. Implementations
	 * read the typed values through getFirstEdit and getSecondEdit.
	 */
	public interface ActionListener
	{
		void onConfirm();
		void onCancel();
	}
	
	/**
	 * Replaces any previous listener; null stops forwarding without detaching the click handlers.
	 */
	public final void setListener(ActionListener listener)
	{
		this.listener=listener;
	}

	/**
	 * Returns the same EditText on every call, already capped at 16 characters, so callers can
	 * read or change its text directly.
	 */
	public final EditText getFirstEdit()
	{
		return firstEdit;
	}

	public final EditText getSecondEdit()
	{
		return secondEdit;
	}
}
