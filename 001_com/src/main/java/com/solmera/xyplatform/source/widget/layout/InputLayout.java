/*
 * Builds a full-screen text input screen: a title bar with its close button hidden, a thick
 * divider, and a rounded white box holding an edit field prefilled with hint and, optionally, a
 * thumbnail loaded from hintUrl. An action panel below carries the confirm button that submits.
 * The title depends only on whether webType equals AppStrings.sinaWeiboKey, and updateTip applies
 * the same choice later. Each submit click is checked here first: blank or whitespace-only input
 * shows a toast, and only other input reaches SubmitListener.onSubmit.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.HttpImageView;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.RoundedBackground;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBar;
import com.solmera.xyplatform.source.widget.from.ActionPanel;

@SuppressLint("NewApi")
public final class InputLayout extends LinearLayout {
	/**
	 * cornerRadius and padding are passed raw to the background builders, and padding becomes the
	 * input box's corner radius rather than a padding. thumbnailSize is in dp and is converted to
	 * pixels in setInputContent.
	 */
	private int cornerRadius = 180;
	private int thumbnailSize = 50;
	private int padding = 10;
	private LinearLayout inputContainer;
	private EditText inputField;
	private TitleBar tipView;
	
	private ActionPanel footer;
	private TextView errorView;
	private View divider;
	private Button submitButton;
	
	private SubmitListener listener;

	public interface SubmitListener {
		public void onSubmit();
	}

	/**
	 * hint supplies the prefilled text and the caret position, so it must not be null. An empty
	 * hintUrl skips the thumbnail, and showError is handed to the ActionPanel.
	 */
	public InputLayout(final Context context, String webType, final String hint, String hintUrl, boolean showError) {
		super(context);
		setBackgroundColor(Colors.lightGray);
		this.setOrientation(VERTICAL);
		this.setLayoutParams(LayoutParamsFactory.createParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Any webType other than sinaWeiboKey, including null, selects qqTitle, because equals is
		// called on the constant.
		String headText = AppStrings.sinaWeiboKey.equals(webType) ? AppStrings.sinaTitle : AppStrings.qqTitle;
		

		tipView = new TitleBar(context, headText);
		tipView.getCloseButton().setVisibility(View.GONE);
		divider = DividerFactory.createThickDivider(context);
		
		inputContainer = new LinearLayout(context);
		inputContainer.setOrientation(LinearLayout.VERTICAL);
		LayoutParams paramsInputContainer = LayoutParamsFactory.createMarginParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
				UiUtils.dpToPx(context, Dimens.gapSmall), 0,
				UiUtils.dpToPx(context, Dimens.gapSmall),
				UiUtils.dpToPx(context, Dimens.padding * 2));
		inputContainer.setLayoutParams(paramsInputContainer);
		RoundedBackground roundInputBG = new RoundedBackground(context);
		roundInputBG.setFillColor(Colors.white);
		roundInputBG.setStroke(1, Colors.white);
		roundInputBG.setCornerRadius(padding);
		ResourceUtils.setViewBackground(inputContainer, roundInputBG.getBackground());
		
		inputField = TextFactory.createEditText(context, hint, "",
				Colors.black, TextSizes.textNormal, Color.WHITE);
		LayoutParams paras = LayoutParamsFactory.createMarginParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
				UiUtils.dpToPx(context, Dimens.gapSmall),
				UiUtils.dpToPx(context, Dimens.padding), 
				UiUtils.dpToPx(context, Dimens.gapSmall), 0);
		inputField.setSelection(hint.length());
		inputField.setLayoutParams(paras);
		inputContainer.addView(inputField);
		
		// Runs after inputField is added, so any thumbnail row lands in inputContainer below the
		// field.
		setInputContent(context, hint, hintUrl);
		
		footer = new ActionPanel(context, AppStrings.panelTitle,
				AppStrings.confirmText, showError, TextSizes.textNormal);
		errorView = footer.getTitleView();
		// The panel's title view serves as the error line and is hidden with GONE so it takes no
		// space; nothing in this class shows it again.
		errorView.setVisibility(View.GONE);
		submitButton = footer.getConfirmButton();

		StateListDrawable roundButtonBG = StateDrawableFactory.createStateDrawableWithStroke(
				context, Colors.brightBlue, Colors.deepBlue, cornerRadius, cornerRadius, 0, 0, 0, 0);
		ResourceUtils.setViewBackground(submitButton, roundButtonBG);
		
		this.addView(tipView);
		this.addView(divider);
		this.addView(inputContainer);
		this.addView(footer);

		submitButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// trim makes input of only spaces count as empty, so it never reaches the
				// listener.
				if(StringUtils.isEmpty(inputField.getText().toString().trim())) {
					Toast.makeText(context, AppStrings.emptyMessage, Toast.LENGTH_SHORT).show();
					return;
				}
				if (listener != null)
					listener.onSubmit();
			}
		});
	}
	
	/**
	 * Recomputes the title with the same rule as the constructor, so callers can switch titles
	 * without rebuilding the layout.
	 */
	public void updateTip(String webType) {
		String tip = AppStrings.sinaWeiboKey.equals(webType) ? AppStrings.sinaTitle : AppStrings.qqTitle;
		tipView.setTitle(tip);
	}
	
	/**
	 * Replaces the field text with hint and moves the caret to its end. When StringUtils does not
	 * report hintUrl as empty, each such call appends a new thumbnail row after the children
	 * already in inputContainer.
	 */
	public void setInputContent(Context context, String hint, String hintUrl){
		inputField.setText(hint);
		inputField.setSelection(hint.length());
		if(!StringUtils.isEmpty(hintUrl)){
			LinearLayout thumbnailLayout =new LinearLayout(context);
			LayoutParams paras = LayoutParamsFactory.createLinearParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			thumbnailLayout.setOrientation(LinearLayout.VERTICAL);
			thumbnailLayout.setLayoutParams(paras);
			
			HttpImageView httpImage =new HttpImageView(context);
			httpImage.setScaleType(ImageView.ScaleType.FIT_XY);
			httpImage.loadImage(hintUrl);
			// A square of thumbnailSize dp, right-aligned within the vertical row, with gapSmall
			// side margins and Dimens.padding above and below.
			LayoutParams img_paras = LayoutParamsFactory.createMarginParams(
					UiUtils.dpToPx(context, thumbnailSize), 
					UiUtils.dpToPx(context, thumbnailSize),
					UiUtils.dpToPx(context, Dimens.gapSmall),
					UiUtils.dpToPx(context, Dimens.padding),
					UiUtils.dpToPx(context, Dimens.gapSmall), 
					UiUtils.dpToPx(context, Dimens.padding));
			img_paras.gravity= Gravity.RIGHT;
			httpImage.setLayoutParams(img_paras);
			
			thumbnailLayout.addView(httpImage);
			
			// The listener is set on the row, so a tap anywhere across its full width counts, not
			// just a tap on the image.
			thumbnailLayout.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//让输入框获得焦点并弹出软键盘
			    	inputField.requestFocus();
			    	InputMethodManager imm =
			    			   (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
			    		imm.showSoftInput(inputField,InputMethodManager.SHOW_FORCED);
				}
			});
			inputContainer.addView(thumbnailLayout);
		}
	}
	
	/**
	 * Replaces any earlier listener; with null, a non-blank submit passes the empty check and then
	 * does nothing.
	 */
	public void setSubmitListener(SubmitListener listener) {
		this.listener = listener;
	}

	public TitleBar getTipView() {
		return tipView;
	}

}
