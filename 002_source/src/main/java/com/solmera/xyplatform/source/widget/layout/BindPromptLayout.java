/*
 * Builds a rounded, bordered card asking the user to bind a security method. From top to bottom it
 * shows a row with a fixed level label and the given str in red, a 1 dp gray separator, a gray
 * description line, the "立即绑定" button and the "以后再说" button. BindClickListener and
 * LaterClickListener forward taps on those two buttons to onBind and onLater of the
 * BindPromptCallback set through setListener. Until a callback is set, taps do nothing.
 */
package com.solmera.xyplatform.source.widget.layout;

import static com.solmera.xyplatform.source.app.AppConstants.accentBlue;
import static com.solmera.xyplatform.source.app.AppConstants.backgroundGray;
import static com.solmera.xyplatform.source.app.AppConstants.black;
import static com.solmera.xyplatform.source.app.AppConstants.royalBlue;
import static com.solmera.xyplatform.source.app.AppConstants.dividerGray;
import static com.solmera.xyplatform.source.app.AppConstants.gray;
import static com.solmera.xyplatform.source.app.AppConstants.headingSize;
import static com.solmera.xyplatform.source.app.AppConstants.narrowGap;
import static com.solmera.xyplatform.source.app.AppConstants.primaryBlue;
import static com.solmera.xyplatform.source.app.AppConstants.red;
import static com.solmera.xyplatform.source.app.AppConstants.smallGap;
import static com.solmera.xyplatform.source.app.AppConstants.smallHeight;
import static com.solmera.xyplatform.source.app.AppConstants.titleSize;
import static com.solmera.xyplatform.source.app.AppConstants.white;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.widget.factory.ButtonFactory;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.RoundedDrawableBuilder;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

/**
 * 账号绑定提示界面布局
 * 提示用户尚未设置密保方式并引导绑定
 */
@SuppressLint("NewApi")
public final class BindPromptLayout extends LinearLayout {
	private Button laterButton,bindButton;
	private TextView levelLabel,levelValue,descriptionView;
	/**
	 * Package-private so both click listeners can read it at tap time; null until setListener is
	 * called.
	 */
	BindPromptCallback listener;

	public BindPromptLayout(Context context,String str) {
		super(context);

		Context mContext = context;
        // The background is filled with backgroundGray, stroked 1 with dividerGray and rounded
        // with radius 25, then set as this layout's own background.
        RoundedDrawableBuilder drawableBuilder = new RoundedDrawableBuilder(mContext);
        drawableBuilder.setFillColor(backgroundGray);
        drawableBuilder.setStroke(1, dividerGray);
        drawableBuilder.setCornerRadius(25);
        
		ResourceUtils.setViewBackground(this, drawableBuilder.getDrawable());

        setOrientation(LinearLayout.VERTICAL);
        LayoutParams layoutParams = LayoutParamsFactory.createParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
		
        // t is 1.5 times smallGap in pixels, truncated by the int cast; for example, 21 px gives
        // 31.5, which becomes 31. t and t1 hold the same value and are the left and right insets
        // of the rows, so their edges line up.
        int t = (int)(UiUtils.dpToPx(mContext, smallGap)*1.5);
        int t1 = t;
        LinearLayout levelLayout = new LinearLayout(mContext);
        // The level row has twice narrowGap above it and one narrowGap below, so the card has
        // extra space at its top.
        layoutParams = LayoutParamsFactory.createMarginParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, t,
        		UiUtils.dpToPx(mContext, narrowGap*2), t1, UiUtils.dpToPx(mContext, narrowGap));
        levelLayout.setOrientation(LinearLayout.HORIZONTAL);
        levelLayout.setLayoutParams(layoutParams);
		
		levelLabel = TextFactory.createTextView(mContext, "您的账号级别:", 
				black, headingSize, ViewGroup.LayoutParams.MATCH_PARENT);
		layoutParams = LayoutParamsFactory.createMarginParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0,
				0, 0);
        levelLabel.setLayoutParams(layoutParams);
        
		// Both texts wrap their content in a horizontal row, so str follows the label directly on
		// the same line.
		levelValue = TextFactory.createTextView(mContext, str, 
				red, headingSize, ViewGroup.LayoutParams.MATCH_PARENT);
		layoutParams = LayoutParamsFactory.createMarginParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0,
				0, 0);
        levelValue.setLayoutParams(layoutParams);
        
        levelLayout.addView(levelLabel);
        levelLayout.addView(levelValue);
        
        View separator = DividerFactory.createSeparator(mContext);
        separator.setBackgroundColor(gray);
        layoutParams = LayoutParamsFactory.createLinearParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(mContext, 1.0F));
        // The separator is 1 dp high and inset by t on both sides, so it spans exactly the width
        // of the text rows.
        layoutParams.setMargins(t, 0, t1, 0);
        separator.setLayoutParams(layoutParams);
        
        descriptionView = TextFactory.createTextView(mContext, "您尚未设置任何密保方式，忘记密码或账号不慎被盗时将无法找回", gray, titleSize, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams = LayoutParamsFactory.createMarginParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, t,
        		UiUtils.dpToPx(mContext, narrowGap), t, UiUtils.dpToPx(mContext, narrowGap));
        // Left gravity keeps a long description aligned with the level row; narrowGap above and
        // below spaces it from the separator and the bind button.
        descriptionView.setGravity(Gravity.LEFT);
        descriptionView.setLayoutParams(layoutParams);
        
        laterButton = ButtonFactory.createButton(mContext, -1, "以后再说", gray, titleSize);
        bindButton = ButtonFactory.createButton(mContext, -1, "立即绑定", accentBlue, titleSize);
        
        // Both button labels are set to white after the factory has created the buttons.
        laterButton.setTextColor(white);
        bindButton.setTextColor(white);
        
		// The bind button takes the primaryBlue/royalBlue state drawable and the later button the
		// gray pair; both use the same shape arguments, so only the colours differ.
		StateListDrawable primaryDrawable  = StateDrawableFactory.createStateDrawableWithStroke(mContext, 
				primaryBlue, royalBlue, 15, 15, 0, 0, 0, 0);
		
		StateListDrawable secondaryDrawable  = StateDrawableFactory.createStateDrawableWithStroke(mContext, 
				gray, 0xff7c7e80, 15, 15, 0, 0, 0, 0);
		
		ResourceUtils.setViewBackground(laterButton, secondaryDrawable);
		ResourceUtils.setViewBackground(bindButton, primaryDrawable);
		
        layoutParams = LayoutParamsFactory.createLinearParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(mContext, smallHeight));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        // The bind button has narrowGap above and below it. The later button below has no top
        // margin, so the space between the two buttons is just the bind button's bottom margin.
        layoutParams.setMargins(t1, UiUtils.dpToPx(mContext, narrowGap), t1, UiUtils.dpToPx(mContext, narrowGap));
        bindButton.setLayoutParams(layoutParams);
        
        layoutParams = LayoutParamsFactory.createLinearParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(mContext, smallHeight));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        // Twice narrowGap under the later button matches the space above the level row, so the
        // card's top and bottom padding are equal.
        layoutParams.setMargins(t, 0, t1, UiUtils.dpToPx(mContext, narrowGap*2));
        laterButton.setLayoutParams(layoutParams);
        
        // The order of these calls sets the vertical order of the card, with the bind button
        // placed above the later button.
        addView(levelLayout);
        addView(separator);
        addView(descriptionView);
        addView(bindButton);
        addView(laterButton);
        
        // Each listener is given this layout rather than a callback, so the callback it reaches is
        // whichever one setListener last stored.
        bindButton.setOnClickListener(new BindClickListener(this));
        laterButton.setOnClickListener(new LaterClickListener(this));
	}

	public final void setListener(BindPromptCallback callback) {
		listener = callback;
	}
}
