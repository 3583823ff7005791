/*
 * Builds the set-password screen. It stacks a title bar, a thick divider, one labelled password
 * input, a confirm button, a spacer and a gray frame with the customer-service QQ label. The
 * constructor stores the context and pixel sizes in fields before calling setCompactMode, which
 * then sizes the button and the service label. setCompactMode can be called again later to switch
 * spacing. A click on the button goes through SubmitClickListener to the SubmitListener set by
 * setSubmitListener, if one is set.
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

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.DebugLog;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ButtonFactory;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBarLayout;
import com.solmera.xyplatform.source.widget.from.LabeledInputRow;
import com.solmera.xyplatform.source.widget.from.PairLabelView;

/**
 * 设置密码的界面
 */
@SuppressLint("NewApi")
public final class PasswordSetLayout extends LinearLayout {
	/**密码输入框*/
	private EditText passwordInput;
	/**确认按钮*/
	private Button submitButton;
	/**客服QQ的布局*/
	private PairLabelView serviceLayout;
	/**监听*/
	SubmitListener submitListener;

	/**
	 * Kept so setCompactMode can convert dp to px after construction.
	 */
	private Context layoutContext;

	/**
	 * buttonHeight and iconSize converted to pixels; setCompactMode passes them as the confirm
	 * button's margins.
	 */
	private int horizontalPadding;
	private int verticalPadding;
	/**
	 * 30 dp in pixels, passed to PairLabelView and used, whole or divided by 4, as the service
	 * label's margins.
	 */
	private int serviceMargin;
	
	/**
	 * 密码的输入
	 * @param context
	 * 上下文
	 * @param withForget
	 * 传给setCompactMode的布局模式
	 */
	public PasswordSetLayout(Context context,boolean withForget) {
		super(context);
		Context _context=context;
		setBackgroundColor(AppConstants.backgroundGray);
		this.setOrientation(VERTICAL);
		this.setLayoutParams(LayoutParamsFactory.createParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		TitleBarLayout titleBarLayout=new TitleBarLayout(_context, AppConstants.findPasswordLabel);
		View thickDivider=DividerFactory.createThickDivider(_context);
		this.layoutContext = _context;
		horizontalPadding =UiUtils.dpToPx(_context, AppConstants.buttonHeight);
		verticalPadding =UiUtils.dpToPx(_context, AppConstants.iconSize);
		LabeledInputRow passwordRow=
				new LabeledInputRow(_context,  "设置密码:", "6-16位字符组合", false);
		passwordInput=passwordRow.getEditText();
		// setFilters replaces the whole filter array, so any filter the row installed is dropped;
		// only the 16-character upper bound is enforced here, not the minimum of 6 in the hint.
		passwordInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
		submitButton=ButtonFactory.createButton(_context, 0, AppConstants.confirmLabel, AppConstants.white, AppConstants.titleSize);
		StateListDrawable selector = StateDrawableFactory.createStateDrawableWithStroke(_context,
				AppConstants.primaryBlue, AppConstants.royalBlue, 180, 180, 0, 0, 0, 0);
		ResourceUtils.setViewBackground(submitButton, selector);
		View spacerView=DividerFactory.createSpacerView(context);
		serviceMargin=UiUtils.dpToPx(_context, 30);
		serviceLayout=new PairLabelView(_context,AppConstants.backgroundGray, "求助客服QQ: ", AppConstants.textGray, AppConstants.qqServiceNumber, AppConstants.linkBlue, AppConstants.titleSize, serviceMargin, serviceMargin, serviceMargin, serviceMargin);
		// Must run after submitButton, serviceLayout, layoutContext and the three sizes are set,
		// since setCompactMode reads all of them.
		setCompactMode(withForget);
		this.addView(titleBarLayout);
		this.addView(thickDivider);
		this.addView(passwordRow);
		this.addView(submitButton);
		this.addView(spacerView);
		LinearLayout.LayoutParams layoutParams=LayoutParamsFactory
				.createLinearParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		LinearLayout frame = new LinearLayout(_context);
		frame.setOrientation(LinearLayout.VERTICAL);
		frame.setLayoutParams(layoutParams);
		frame.setBackgroundColor(AppConstants.backgroundGray);
		frame.addView(serviceLayout);
		this.addView(frame);
		// The listener reads submitListener at click time, so setSubmitListener may be called
		// after construction.
		submitButton.setOnClickListener(new SubmitClickListener(this));
	}
	
	/**
	 * 设置界面变化的监听
	 * @param submitListener
	 */
	public final void setSubmitListener(SubmitListener submitListener) {
		this.submitListener = submitListener;
	}
	/**
	 * 获取密码输入框
	 */
	public final EditText getPasswordInput() {
		return passwordInput;
	}

	/**
	 * 获取确认按钮
	 */
	public final Button getSubmitButton() {
		return submitButton;
	}

	/**
	 * 按模式调整确认按钮和客服布局的边距
	 */
	public final void setCompactMode(boolean compact){
		LinearLayout.LayoutParams layoutParams;
		LinearLayout.LayoutParams serviceLayoutParams;
		// Non-compact mode uses the paddings as given and serviceMargin on all four sides. Compact
		// mode doubles horizontalPadding and quarters serviceMargin by integer division, so 90 px
		// becomes 22.
		if(!compact){
			layoutParams=LayoutParamsFactory
					.createMarginParams(LayoutParams.MATCH_PARENT, UiUtils.dpToPx(layoutContext,AppConstants.smallHeight), horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
			serviceLayoutParams=LayoutParamsFactory
					.createMarginParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, serviceMargin, serviceMargin, serviceMargin, serviceMargin);
			// Both branches log the mode as "false" or "true" through DebugLog.error.
			DebugLog.error(compact+"");
		} else {
			layoutParams=LayoutParamsFactory
					.createMarginParams(LayoutParams.MATCH_PARENT, UiUtils.dpToPx(layoutContext,AppConstants.smallHeight), horizontalPadding*2, verticalPadding, horizontalPadding*2, verticalPadding);
			serviceLayoutParams=LayoutParamsFactory
					.createMarginParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, serviceMargin/4, serviceMargin/4, serviceMargin/4, serviceMargin/4);
			DebugLog.error(compact+"");
		}
		// In the vertical parent, CENTER gravity centers the button horizontally.
		layoutParams.gravity=Gravity.CENTER;
		ResourceUtils.setVerticalPadding(submitButton, 1, 1);
		submitButton.setLayoutParams(layoutParams);
		serviceLayoutParams.gravity=Gravity.CENTER;
		// New params objects are set on every call, so switching mode replaces the old margins
		// rather than adding to them.
		serviceLayout.setLayoutParams(serviceLayoutParams);

	}

}
