/*
 * Builds a rounded two-button switch: a track holding a colored indicator drawn under two
 * equal-width transparent buttons. The idle field is true while the left tab is selected. The
 * click listeners flip it, call slideIndicator for a 500 ms translation, then post runnables that
 * swap the text colors and fire the FormCallback's onSubmit or onCancel. updateTrackSize sizes the
 * track and indicator from the screen width; when the right tab is selected it also posts a
 * near-instant move that puts the indicator back on the right. The context must be an Activity
 * because the screen width is read through it.
 */
package com.solmera.xyplatform.source.widget.from;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.widget.factory.ButtonFactory;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.RoundedDrawableBuilder;

/**
 * Two-tab switch with a sliding indicator
 */
public final class SlidingTabView extends RelativeLayout
{
	/**
	 * Package-visible so the listener and runnable classes can change their text colors.
	 */
	Button leftButton, rightButton;

    /**
     * True while the left tab is selected; the right click listener acts only when it is true, and
     * the left one only when it is false.
     */
    boolean idle = true;
    FormCallback tabListener;

	private Context context;
    private RoundedDrawableBuilder indicatorBackground, leftBackground;
    /**
     * innerPadding is the track's side margin in pixels; indicatorOffset is both the indicator
     * width and the distance moveIndicatorRight slides it.
     */
    private int innerPadding, indicatorOffset;
    private RelativeLayout track;
    private int outerPadding;
    private RelativeLayout.LayoutParams trackParams;
    View indicator;

	/**
	 * Constructs a new SlidingTabView
	 *
	 * @param context Activity context
	 * @param isPhoneSupported Selects the side padding of the track
	 * @param titleLeft First tab's title
	 * @param titleRight Second tab's title
	 */
	public SlidingTabView(Context context, boolean isPhoneSupported, String titleLeft, String titleRight)
	{
		super(context);

        this.context = context;
        setLayoutParams(LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, AppConstants.itemHeight)));
		setBackgroundColor(AppConstants.backgroundGray);
        outerPadding = UiUtils.dpToPx(context, AppConstants.compactGap);

		track = new RelativeLayout(context);
        RoundedDrawableBuilder background = new RoundedDrawableBuilder(context);
        background.setFillColor(AppConstants.backgroundGray);
        background.setStroke(2, AppConstants.dividerGray);
        background.setCornerRadius(180);
        ResourceUtils.setViewBackground(track, background.getDrawable());

        indicatorBackground = new RoundedDrawableBuilder(context);
		this.leftBackground = new RoundedDrawableBuilder(context);

		leftBackground.setFillColor(AppConstants.backgroundGray);
		indicatorBackground.setFillColor(AppConstants.accentBlue);

		leftBackground.setCornerRadius(180);
		indicatorBackground.setCornerRadius(180);

		indicator = DividerFactory.createSeparator(context);
        ResourceUtils.setViewBackground(indicator, indicatorBackground.getDrawable());
		// The right title starts in accentBlue and the left one in white, because the indicator
		// sits behind the left button at first.
		rightButton = ButtonFactory.createButton(context, LayoutParams.MATCH_PARENT, titleRight,
            AppConstants.accentBlue, AppConstants.bodySize);
		leftButton = ButtonFactory.createButton(context, LayoutParams.MATCH_PARENT, titleLeft,
            AppConstants.white, AppConstants.bodySize);

		LinearLayout.LayoutParams lp = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT,
			UiUtils.dpToPx(context, AppConstants.iconSize) - 2);
		LinearLayout.LayoutParams rp = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT,
			UiUtils.dpToPx(context, AppConstants.iconSize) - 2);

		lp.weight = 1.0f;
		rp.weight = 1.0f;

		// The 2 px outer margins keep the buttons inside the track's stroke of width 2.
		lp.leftMargin = 2;
		rp.rightMargin = 2;

		lp.gravity = Gravity.CENTER_VERTICAL;
		rp.gravity = Gravity.CENTER_VERTICAL;

		leftButton.setGravity(Gravity.CENTER);
		rightButton.setGravity(Gravity.CENTER);

		rightButton.setBackgroundColor(AppConstants.transparent);
		leftButton.setBackgroundColor(AppConstants.transparent);

		rightButton.setLayoutParams(rp);
		leftButton.setLayoutParams(lp);

		LinearLayout container = new LinearLayout(context);
		container.setLayoutParams(LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT,
            UiUtils.dpToPx(context, AppConstants.iconSize) - 2));

		// Must run after the indicator exists, because it sets the indicator's layout params.
		updateTrackSize(isPhoneSupported);

		container.addView(leftButton);
		container.addView(rightButton);

		// Added first so the indicator is drawn beneath the buttons.
		track.addView(indicator);
		track.addView(container);

		addView(track);

		leftButton.setOnClickListener(new TabLeftClickListener(this));
		rightButton.setOnClickListener(new TabRightClickListener(this));
	}

	/**
	 * Set tab listener for the view
	 *
	 * @param listener Listener
	 */
	public void setTabListener(FormCallback listener)
	{
		tabListener = listener;
	}

	/**
	 * Updates the track and indicator size
	 *
	 * @param isPhoneSupported Selects the side padding of the track
	 */
	@SuppressLint("NewApi")
    public void updateTrackSize(boolean isPhoneSupported)
	{
		// Both branches build the same params except for the side margin: thumbSize dp when
		// isPhoneSupported is true, iconSize dp otherwise.
		if(isPhoneSupported)
		{
			innerPadding = UiUtils.dpToPx(context, AppConstants.thumbSize);
			trackParams = LayoutParamsFactory.createRelativeParams(LayoutParams.MATCH_PARENT,
				UiUtils.dpToPx(context, AppConstants.iconSize), null, innerPadding,
				outerPadding, innerPadding, outerPadding);
		}
		else
		{
			innerPadding = UiUtils.dpToPx(context, AppConstants.iconSize);
			trackParams = LayoutParamsFactory.createRelativeParams(LayoutParams.MATCH_PARENT,
				UiUtils.dpToPx(context, AppConstants.iconSize), null, innerPadding,
				outerPadding, innerPadding, outerPadding);
		}

		track.setLayoutParams(trackParams);

		// Half the track width, so the indicator covers one tab. Example: a screen width of 1080
		// px and an innerPadding of 60 px give (1080 - 120) / 2 = 480 px.
		indicatorOffset = (UiUtils.getScreenWidth((Activity) context)
			- (innerPadding) * 2) / 2;

		RelativeLayout.LayoutParams p = LayoutParamsFactory.createRuleParams(indicatorOffset,
			UiUtils.dpToPx(context, AppConstants.itemHeight) - 4, null);

		indicator.setLayoutParams(p);

		// The new params place the indicator at the left, so when the right tab is selected the
		// indicator is moved back to the right after a 10 ms delay.
		if(!idle)
		{
			new Handler().postDelayed(new TabSlideRunnable(this), 10);
		}

	}

	/**
	 * Move indicator into the right
	 */
	public void moveIndicatorRight()
	{
		// Uses the computed indicatorOffset rather than a measured width. The 5 ms duration makes
		// the jump effectively instant, and setFillAfter keeps the indicator drawn at the shifted
		// position after the animation ends.
		Animation anim = new TranslateAnimation(0, indicatorOffset, 0, 0);
		anim.setDuration(5);
		anim.setFillAfter(true);
		anim.setInterpolator(new AccelerateDecelerateInterpolator());
		indicator.startAnimation(anim);
		leftButton.setTextColor(AppConstants.accentBlue);
		rightButton.setTextColor(AppConstants.white);
	}

	/**
	 * Slides the indicator by one button width
	 *
	 * @param view {@code SlidingTabView}
	 * @param back true slides it back to the left tab, false to the right tab
	 */
	static void slideIndicator(SlidingTabView view, boolean back)
	{
		// The left button's measured width is the slide distance, so the view must have been laid
		// out first; before layout, getWidth() returns 0.
		int offset = view.leftButton.getWidth();
		Animation anim;
		if(!back)
		{
			anim = new TranslateAnimation(0, offset, 0, 0);
		}
		else
		{
			// Sliding back starts from the shifted position and ends at zero, undoing the
			// translation kept by setFillAfter.
			anim = new TranslateAnimation(offset, 0, 0, 0);
		}
		anim.setDuration(500);
		anim.setFillAfter(true);
		anim.setInterpolator(new AccelerateDecelerateInterpolator());
		view.indicator.startAnimation(anim);
	}

}
