/*
 * Builds a floating control: a square hover image flanked by two FloatMenuBars, plus a small red
 * dot that flags new messages. RelativeLayout rules line up the image's right edge with the left
 * bar's right edge and start the right bar at the image's left edge, which is why the bar and the
 * image need fixed ids. Both bars start GONE, and the dot starts visible only when the stored
 * "has_new_msg" flag is true. The static newMsgDot field, together with the attach and detach
 * hooks, lets other code reach one live instance's dot through getNewMsgDot.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.util.PrefsStore;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.RoundedBackground;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.from.FloatMenuBar;

public class XYHoverView extends RelativeLayout {
	private FloatMenuBar leftBar;
	private FloatMenuBar rightBar;
	private ImageView hoverImage;
	/**
	 * Static, so each new instance replaces it, and getNewMsgDot returns the dot of the most
	 * recently built view while that view is not detached from its window.
	 */
	public static View newMsgDot;
	/**
	 * This instance's own dot, kept so the static field is cleared or restored only on behalf of
	 * this view.
	 */
	private View msgDot;
	/**
	 * Height of the whole view and side length of the hover image, in dp.
	 */
	private int hoverSizeDp = 50;

	/**
	 * Fixed ids for the relative rules; every instance reuses them, since RelativeLayout resolves
	 * rule anchors only among its own children.
	 */
	private static int leftBarId = 500000;
	private static int hoverImageId = 600000;

	public XYHoverView(final Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		initViews(ctx);
	}

	public XYHoverView(final Context ctx) {
		super(ctx);
		initViews(ctx);
	}

	private void initViews(final Context ctx) {
		setLayoutParams(LayoutParamsFactory.createLinearParams(
				LayoutParams.WRAP_CONTENT,
				UiUtils.dpToPx(ctx, hoverSizeDp)));

		leftBar = new FloatMenuBar(ctx, true);
		rightBar = new FloatMenuBar(ctx, false);

		hoverImage = new ImageView(ctx);
		StateListDrawable hoverDrawable = StateDrawableFactory.createStateDrawable(ctx, "hover.png", "hover_press.png", "hover.png", "hover.png");
		ResourceUtils.setBackgroundCompat(hoverImage, hoverDrawable);
		hoverImage.setOnClickListener(null);
		RelativeLayout.LayoutParams hoverParams = LayoutParamsFactory.createRelativeParams(UiUtils.dpToPx(ctx, hoverSizeDp), UiUtils.dpToPx(ctx, hoverSizeDp), null);
		RelativeLayout.LayoutParams leftParams = LayoutParamsFactory.createRelativeParams(LayoutParams.WRAP_CONTENT,
				UiUtils.dpToPx(ctx, hoverSizeDp), null);
		RelativeLayout.LayoutParams rightParams = LayoutParamsFactory.createRelativeParams(LayoutParams.WRAP_CONTENT, UiUtils.dpToPx(ctx, hoverSizeDp), null);
		leftBar.setLayoutParams(leftParams);
		leftBar.setId(leftBarId);
		addView(leftBar);

		hoverParams.addRule(RelativeLayout.ALIGN_RIGHT, leftBarId);
		hoverImage.setLayoutParams(hoverParams);
		hoverImage.setId(hoverImageId);
		addView(hoverImage);

		newMsgDot = new View(ctx);
		msgDot = newMsgDot;
		float dotSize = 5.0F;
		GradientDrawable newDateDrawable;
		newDateDrawable = RoundedBackground.createRoundRect(90, Colors.crimson);
		ResourceUtils.setBackgroundCompat(newMsgDot, newDateDrawable);
		RelativeLayout.LayoutParams mDotParam = LayoutParamsFactory.createRelativeParams(UiUtils.dpToPx(ctx, dotSize), UiUtils.dpToPx(ctx, dotSize), null);
		// These margins are raw pixels, while the 5 dp dot size is converted.
		mDotParam.topMargin = 20;
		mDotParam.leftMargin = 20;
		newMsgDot.setLayoutParams(mDotParam);
		// The flag is read through PrefsStore set up with the SDK's app context rather than ctx; a
		// missing flag reads as false, leaving the dot INVISIBLE but still taking its space.
		PrefsStore.init(XYSDKGames.appXYContext);
		if (PrefsStore.getBoolean("has_new_msg", false))
			newMsgDot.setVisibility(View.VISIBLE);
		else
			newMsgDot.setVisibility(View.INVISIBLE);
		addView(newMsgDot);

		rightParams.addRule(RelativeLayout.ALIGN_LEFT, hoverImageId);
		rightBar.setLayoutParams(rightParams);
		addView(rightBar);

		/* Hidden by default */
		leftBar.setVisibility(View.GONE);
		rightBar.setVisibility(View.GONE);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Re-publishes this dot only when no other instance holds the static field. For example,
		// if A and B are built and B detaches, the field is cleared; when A is attached later, the
		// field becomes A's dot.
		if (newMsgDot == null)
			newMsgDot = msgDot;
	}

	@Override
	protected void onDetachedFromWindow() {
		// Clears the static field only if it still points at this view's dot, so detaching an
		// older instance leaves a newer one's dot reachable.
		if (newMsgDot == msgDot)
			newMsgDot = null;
		super.onDetachedFromWindow();
	}

	public final FloatMenuBar getLeftBar() {
		return leftBar;
	}

	public final FloatMenuBar getRightBar() {
		return rightBar;
	}

	public final ImageView getHoverImage() {
		return hoverImage;
	}

	/**
	 * May return null once the instance that owned the field has been detached.
	 */
	public static View getNewMsgDot() {
		return newMsgDot;
	}
}
