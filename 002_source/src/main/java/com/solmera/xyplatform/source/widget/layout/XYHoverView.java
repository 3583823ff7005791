/*
 * Builds a floating button as a relative layout holding a top menu bar, a round button, a small
 * orange new-message dot and a bottom menu bar. The button's pressed look comes from a state
 * drawable. The button's right edge lines up with the top bar's, and the bottom bar's left edge
 * lines up with the button's. Both bars start hidden and are reached through the getters. The
 * dot's starting visibility comes from the stored has_new_msg flag. The static newMsgDot is set
 * when an instance is built and again whenever one is attached to a window.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.util.PrefsStore;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.RoundedBackground;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.from.FloatMenuBar;

//悬浮窗
public class XYHoverView extends RelativeLayout {
	
	/* 大小，单位是dp */
	private int sizeDp = 50;
	
	private FloatMenuBar topPanel;
	private FloatMenuBar bottomPanel;
	private ImageView hoverButton;
	/**
	 * The new-message dot over the hover button. Static, so the hover manager reaches the one of
	 * the view it shows.
	 */
	public static View newMsgDot;
	/** The dot this instance built, so the static field can be set again on attach. */
	private View ownMsgDot;
	/**
	 * Fixed ids used as anchors for the ALIGN_RIGHT and ALIGN_LEFT rules below; RelativeLayout
	 * resolves them among this view's own children.
	 */
	private static int topPanelId = 500000;
	private static int hoverButtonId = 600000;
	
	public XYHoverView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public XYHoverView(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context context){
		// This view, the button and both bars all take a height of sizeDp.
		LinearLayout.LayoutParams params = LayoutParamsFactory.createLinearParams(
				LayoutParams.WRAP_CONTENT,UiUtils.dpToPx(context, sizeDp));
		this.setLayoutParams(params);
		
		topPanel = new FloatMenuBar(context,true);
		bottomPanel = new FloatMenuBar(context,false);

		hoverButton = new ImageView(context);
		StateListDrawable stateDrawable = StateDrawableFactory
				.createStateDrawable(context, "hover.png",
						"hover_press.png", "hover.png", "hover.png");
		ResourceUtils.setViewBackground(hoverButton, stateDrawable);
		// Setting a click listener, even a null one, makes the view clickable, which lets the
		// state drawable show its pressed image.
		hoverButton.setOnClickListener(null);
		
		LayoutParams buttonParams = LayoutParamsFactory.createRuleParams(
				UiUtils.dpToPx(context, sizeDp),UiUtils.dpToPx(context, sizeDp),
				null);
		
		LayoutParams topParams = LayoutParamsFactory.createRuleParams(
				LayoutParams.WRAP_CONTENT, 
				UiUtils.dpToPx(context, sizeDp),
				null);
		LayoutParams bottomParams = LayoutParamsFactory.createRuleParams(
				LayoutParams.WRAP_CONTENT,
				UiUtils.dpToPx(context, sizeDp),
				null);
		
		topPanel.setLayoutParams(topParams);
		
		topPanel.setId(topPanelId);
		this.addView(topPanel);
		
		buttonParams.addRule(RelativeLayout.ALIGN_RIGHT,topPanelId);
		
		hoverButton.setLayoutParams(buttonParams);
		hoverButton.setId(hoverButtonId);
		this.addView(hoverButton);
		
		newMsgDot = new View(context);
		ownMsgDot = newMsgDot;
		float dotSize = 5.0F;
		GradientDrawable dotDrawable = RoundedBackground.createRoundRect(90, AppConstants.lightOrange);
		ResourceUtils.setViewBackground(newMsgDot, dotDrawable);
		LayoutParams dotParams = LayoutParamsFactory.createRuleParams(
				UiUtils.dpToPx(context, dotSize), UiUtils.dpToPx(context, dotSize), null);
		// These margins are raw pixels, not converted from dp. Having no alignment rules, the dot
		// sits at the top-left corner offset by them.
		dotParams.topMargin = 20;
		dotParams.leftMargin = 20;
		newMsgDot.setLayoutParams(dotParams);
		PrefsStore.init(XYSDKGames.appXYContext);
		// The flag is read with default false, so the dot starts hidden when the key was never
		// stored.
		if (PrefsStore.getBoolean("has_new_msg", false))
			newMsgDot.setVisibility(View.VISIBLE);
		else
			newMsgDot.setVisibility(View.INVISIBLE);
		// Added after the hover button, so it is drawn on top of it.
		this.addView(newMsgDot);
		
		bottomParams.addRule(RelativeLayout.ALIGN_LEFT,hoverButtonId);
		bottomPanel.setLayoutParams(bottomParams);
		
		this.addView(bottomPanel);
		
		// Both bars start GONE and take no space until made visible through their getters.
		topPanel.setVisibility(View.GONE);
		bottomPanel.setVisibility(View.GONE);
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Points the static field back at this instance's dot, since a later-built instance may
		// have replaced it.
		newMsgDot = ownMsgDot;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Clears the static field only if it still holds this instance's dot. This way, detaching
		// an older view does not drop the dot of a newer one.
		if (newMsgDot == ownMsgDot) {
			newMsgDot = null;
		}
	}

	public final FloatMenuBar getTopPanel(){
		return topPanel;
	}
	
	public final FloatMenuBar getBottomPanel(){
		return bottomPanel;
	}
	
	public final ImageView getHoverButton(){
		return hoverButton;
	}
	
	public static View getNewMsgDot(){
		return newMsgDot;
	}
	
}
