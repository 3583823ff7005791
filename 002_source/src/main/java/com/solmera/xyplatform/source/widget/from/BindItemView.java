/*
 * Builds a card with an icon, a title and an action label, and switches it between two
 * arrangements and three visual states. The constructor creates the three child views and puts
 * them in the disabled-bind state with setState. It then builds their layout params and lets
 * applyLayout choose the orientation and gravities, while updateChildViews rebuilds the child tree
 * for the chosen arrangement. setState swaps the icon, colors, action text and label background,
 * and also decides whether the whole card is clickable and enabled. The shared LayoutParams fields
 * let applyLayout adjust the same params objects the children already hold.
 */
package com.solmera.xyplatform.source.widget.from;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.DeviceUtils;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ImageViewFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

/**
 * Item with an icon, a title and a bind/modify action
 */
@SuppressLint("NewApi")
public final class BindItemView extends LinearLayout
{
	/**
	 * Kept for the dp conversions, asset loading and lazy text container creation that happen
	 * after construction.
	 */
	private Context context;
	private ImageView iconView;
	private TextView titleText, actionText;
	/**
	 * Asset names kept so setState can reload the icon on each state change: boundIconName for
	 * states 0 and -1, normalIconName for any other state.
	 */
	private String normalIconName, boundIconName;
	/**
	 * Created only on the first side-by-side layout and reused after that; it holds the title
	 * above the action label.
	 */
	private LinearLayout textContainer;
	
	/**
	 * Held as fields so applyLayout can change their gravity later and, on small screens, replace
	 * iconParams.
	 */
	LayoutParams iconParams, titleParams, actionParams;

	/**
	 * Constructs new BindItemView
	 *
	 * @param context Activity context
	 * @param vertical true places the text beside the icon, false below it
	 * @param normalIcon Icon file name shown with the modify action
	 * @param boundIcon Icon file name shown with the bind action
	 * @param title Title
	 */
	public BindItemView(Context context, boolean vertical, String normalIcon, String boundIcon, String title)
	{
		super(context);
		this.context = context;
		this.normalIconName = normalIcon;
		this.boundIconName = boundIcon;
        setBackgroundColor(AppConstants.backgroundGray);
		setLayoutParams(LayoutParamsFactory.createParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		// Whatever image this sets is replaced a few lines below, because setState(-1) loads
		// boundIconName's asset.
		iconView = ImageViewFactory.createImageView(context, normalIcon, LayoutParams.MATCH_PARENT);
		titleText = TextFactory.createTextView(context, title, AppConstants.black,
            AppConstants.titleSize, AppConstants.backgroundGray);
		actionText = TextFactory.createTextView(context, "修改",
            AppConstants.accentBlue, AppConstants.titleSize, -1);
		// Must run after all three child views exist because it writes to each of them. The value
		// -1 starts the card as a disabled bind item, so it is neither clickable nor enabled until
		// setState is called with another value.
		setState(-1);

		// An 80 dp square icon with 10 dp margins; applyLayout may replace this object on small
		// screens, so it is attached to the icon only after that call.
		iconParams = LayoutParamsFactory.createMarginParams(UiUtils.dpToPx(context, 80.0f),
			UiUtils.dpToPx(context, 80.0f), UiUtils.dpToPx(context, 10.0f),
			UiUtils.dpToPx(context, 10.0f), UiUtils.dpToPx(context, 10.0f),
			UiUtils.dpToPx(context, 10.0f));
		titleParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT,
			LayoutParams.WRAP_CONTENT);
		actionParams = LayoutParamsFactory.createLinearParams(LayoutParams.WRAP_CONTENT,
			UiUtils.dpToPx(context, 33.0f));
		actionParams.gravity = Gravity.CENTER_VERTICAL;
        actionParams.topMargin = AppConstants.microGap;
		actionText.setPadding(UiUtils.dpToPx(context, AppConstants.padding), 0,
			UiUtils.dpToPx(context, AppConstants.padding), 0);

		// Sets orientation and gravities on the params objects above before they are attached just
		// below.
		applyLayout(vertical);

		iconView.setLayoutParams(iconParams);
		titleText.setLayoutParams(titleParams);
		actionText.setLayoutParams(actionParams);
		actionText.setGravity(Gravity.CENTER);

		// applyLayout already built the child tree; because updateChildViews starts with
		// removeAllViews, this second pass rebuilds the tree instead of adding the children twice.
		updateChildViews(vertical);

	}

	/**
	 * Applies layout change for different screen size
	 *
	 * @param vertical true places the text beside the icon, false below it
	 */
	public void applyLayout(boolean vertical)
	{
		// True gives a horizontal row with the icon at left and the text column at right; false
		// stacks icon, title and action top to bottom, each centered horizontally.
		if(vertical)
		{
			setOrientation(HORIZONTAL);

			iconParams.gravity = Gravity.CENTER_VERTICAL;
			titleParams.gravity = Gravity.LEFT;
			actionParams.gravity = Gravity.CENTER;

			titleText.setGravity(Gravity.LEFT);
			actionText.setGravity(Gravity.CENTER);
		}
		else
		{
			setOrientation(VERTICAL);

			iconParams.gravity = Gravity.CENTER_HORIZONTAL;
			titleParams.gravity = Gravity.CENTER_HORIZONTAL;
			actionParams.gravity = Gravity.CENTER;

			titleText.setGravity(Gravity.CENTER_HORIZONTAL);
			actionText.setGravity(Gravity.CENTER);
		}

		// Re-parents the children to match the new orientation; the gravity changes above take
		// effect when the re-added views are laid out.
		updateChildViews(vertical);

		// On small screens the side-by-side layout shrinks the icon margins from 10 dp to 5 dp,
		// while the stacked layout keeps 10 dp.
		if(DeviceUtils.isSmallScreen(context))
		{
			if(vertical)
			{
				actionText.setPadding(UiUtils.dpToPx(context, AppConstants.padding), 0,
					UiUtils.dpToPx(context, AppConstants.padding), 0);
				iconParams = LayoutParamsFactory.createMarginParams(UiUtils.dpToPx(context, 80.0f),
					UiUtils.dpToPx(context, 80.0f), UiUtils.dpToPx(context, 5.0f),
					UiUtils.dpToPx(context, 5.0f), UiUtils.dpToPx(context, 5.0f),
					UiUtils.dpToPx(context, 5.0f));
			}
			else
			{
				actionText.setPadding(UiUtils.dpToPx(context, AppConstants.padding), 0,
					UiUtils.dpToPx(context, AppConstants.padding), 0);
				iconParams = LayoutParamsFactory.createMarginParams(UiUtils.dpToPx(context, 80.0f),
					UiUtils.dpToPx(context, 80.0f), UiUtils.dpToPx(context, 10.0f),
					UiUtils.dpToPx(context, 10.0f), UiUtils.dpToPx(context, 10.0f),
					UiUtils.dpToPx(context, 10.0f));
			}

			// Needed because iconParams is now a new object that the icon view does not yet hold.
			iconView.setLayoutParams(iconParams);
		}

	}

	/**
	 * Sets state of the view
	 *
	 * @param state 0 for an enabled bind action, -1 for a disabled bind action, any other value for a modify action
	 */
	public void setState(int state)
	{
		// Works in two passes over the same state. The first pass picks the icon, title color and
		// action text; the second picks the label background and the card's clickable and enabled
		// flags. Example: setState(1) loads normalIconName, shows 修改 in accentBlue on a gray
		// background and leaves the card clickable.
		Drawable icon;

		if(state == 0)
		{
			icon = ResourceUtils.loadAssetDrawable(context, boundIconName);
			iconView.setImageDrawable(icon);
			titleText.setTextColor(AppConstants.textGray);
			actionText.setTextColor(AppConstants.white);
			actionText.setText("绑定");
		}
		else if(state == -1)
		{
			icon = ResourceUtils.loadAssetDrawable(context, boundIconName);
			iconView.setImageDrawable(icon);
			titleText.setTextColor(AppConstants.textGray);
			actionText.setTextColor(AppConstants.dividerGray);
			actionText.setText("绑定");
		}
		else
		{
			icon = ResourceUtils.loadAssetDrawable(context, normalIconName);
			iconView.setImageDrawable(icon);
			titleText.setTextColor(AppConstants.black);
			actionText.setTextColor(AppConstants.accentBlue);
			actionText.setText("修改");
		}

		// State 0 gets blue background colors with zero stroke arguments, and its white text is
		// set again after the background. Every other state passes 2 and dividerGray as stroke
		// arguments.
		if(state == 0)
		{
			StateListDrawable d = StateDrawableFactory.createStateDrawableWithStroke(context, AppConstants.iosBlue,
				AppConstants.royalBlue, 180, 180, 0, 0, 0, 0);
			ResourceUtils.setViewBackground(actionText, d);
			actionText.setTextColor(AppConstants.white);
			setClickable(true);
			setEnabled(true);
		}
		else if(state == -1)
		{
			StateListDrawable d = StateDrawableFactory.createStateDrawableWithStroke(context, AppConstants.backgroundGray,
				AppConstants.backgroundGray, 180, 180, 2, 2, AppConstants.dividerGray, AppConstants.dividerGray);
			ResourceUtils.setViewBackground(actionText, d);
			// Turning off the card itself, not just the label, is what makes state -1 ignore taps.
			setClickable(false);
			setEnabled(false);
		}
		else
		{
			StateListDrawable d = StateDrawableFactory.createStateDrawableWithStroke(context, AppConstants.backgroundGray,
				AppConstants.softGray, 180, 180, 2, 2, AppConstants.dividerGray, AppConstants.dividerGray);
			ResourceUtils.setViewBackground(actionText, d);
			setClickable(true);
			setEnabled(true);
		}

	}

	/**
	 * Updates children views
	 *
	 * @param vertical true places the text beside the icon, false below it
	 */
	private void updateChildViews(boolean vertical)
	{
		// A child can have only one parent, so both branches detach everything before re-adding;
		// otherwise addView would throw while titleText or actionText is still attached elsewhere.
		if(vertical)
		{
			removeAllViews();

			// The container is built once; later side-by-side passes only empty it and refill it.
			if(textContainer == null)
			{
				textContainer = new LinearLayout(context);

                LinearLayout.LayoutParams params = LayoutParamsFactory.createLinearParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_VERTICAL;

                textContainer.setGravity(Gravity.CENTER_VERTICAL);
                textContainer.setLayoutParams(params);
                textContainer.setOrientation(VERTICAL);
			}
			else
			{
				textContainer.removeAllViews();
			}

			textContainer.addView(titleText);
			textContainer.addView(actionText);

			addView(iconView);
			addView(textContainer);
		}
		else
		{
			removeAllViews();

			// Frees titleText and actionText from the container so they can be added directly to
			// this layout.
			if(textContainer != null)
			{
				textContainer.removeAllViews();
			}

			addView(iconView);
			addView(titleText);
			addView(actionText);
		}

	}

}
