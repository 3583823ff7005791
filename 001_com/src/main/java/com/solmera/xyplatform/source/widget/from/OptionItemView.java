/*
 * Builds an option tile from an asset icon, a title and a status label on a light gray background.
 * It lays them out either as one row, with the icon beside a column of title and status, or as one
 * stacked column. The constructor creates the three children, calls setState(-1) so the tile
 * starts disabled, and builds the layout params. It then calls setHorizontal, which sets
 * orientation and gravities and calls updateChildren to re-add the children in the chosen
 * structure. The params objects are kept in fields so setHorizontal can change their gravity after
 * they are attached. setState swaps the icon, the text colors, the status text and a state-list
 * background, and toggles clickability.
 */
package com.solmera.xyplatform.source.widget.from;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.DeviceHelper;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ImageFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

@SuppressLint("NewApi")
public final class OptionItemView extends LinearLayout
{
    private Context context;

	private ImageView iconView;
	private TextView titleView;
	private TextView statusView;
	private LinearLayout contentLayout;
	
	private String normalImage;
	private String selectedImage;
	
	LinearLayout.LayoutParams iconParams;
	LinearLayout.LayoutParams titleParams;
	LinearLayout.LayoutParams statusParams;
	
	/**
	 * Sizes in dp, converted with UiUtils.dpToPx where used. smallPadding replaces padding as the
	 * icon margin only in the horizontal layout on small screens.
	 */
	private int iconSize = 80;
	private int padding = 10;
	private int smallPadding = 5;
	private int statusHeight = 33;
	/**
	 * minWidth and strokeWidth are passed to StateDrawableFactory as they are, with no dp
	 * conversion.
	 */
	private int minWidth = 180;
    private int strokeWidth = 2;
    
    public OptionItemView(Context context, boolean horizontal, String iconNormal, String iconSelected, String title)
    {
        super(context);
        
        // The context and both image names must be stored before setState(-1) below, which loads
        // selectedImage from the assets with this context.
        this.context = context;
        this.normalImage = iconNormal;
        this.selectedImage = iconSelected;
        this.setBackgroundColor(Colors.lightGray);
        this.setLayoutParams(LayoutParamsFactory.createParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        
        iconView = ImageFactory.createImage(context, iconNormal, ViewGroup.LayoutParams.MATCH_PARENT);
        titleView = TextFactory.createTextView(context, title, Colors.black, TextSizes.textNormal, Colors.lightGray);
        statusView = TextFactory.createTextView(context, AppStrings.optionNormalLabel, Colors.dodgerBlue, TextSizes.textNormal, ViewGroup.LayoutParams.MATCH_PARENT);
        // Starts in the -1 look, with the selected image and gray status text, and the view
        // neither clickable nor enabled. setState only touches drawables, colors and text, so it
        // can run before any layout params exist.
        setState(-1);
        
        // The icon is 80dp square with 10dp in each of its four margin slots. setHorizontal may
        // replace this object on small screens.
        iconParams = LayoutParamsFactory.createMarginParams(UiUtils.dpToPx(context, iconSize), UiUtils.dpToPx(context, iconSize), UiUtils.dpToPx(context, padding), UiUtils.dpToPx(context, padding), UiUtils.dpToPx(context, padding), UiUtils.dpToPx(context, padding));
        titleParams = LayoutParamsFactory.createLinearParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        statusParams = LayoutParamsFactory.createLinearParams(ViewGroup.LayoutParams.WRAP_CONTENT, UiUtils.dpToPx(context, statusHeight));
        statusParams.gravity = Gravity.CENTER_VERTICAL;
        statusParams.topMargin = Dimens.inset;
        statusView.setPadding(UiUtils.dpToPx(context, Dimens.radius), 0, UiUtils.dpToPx(context, Dimens.radius), 0);
        
        // Sets gravities on the params objects before the next lines attach those same objects, so
        // the gravities carry over. On small screens setHorizontal also replaces iconParams, and
        // the setLayoutParams that follows attaches that replacement.
        setHorizontal(horizontal);
        
        iconView.setLayoutParams(iconParams);
        titleView.setLayoutParams(titleParams);
        statusView.setLayoutParams(statusParams);
        statusView.setGravity(Gravity.CENTER);
        
        // Second pass of updateChildren, since setHorizontal already ran it. Each pass first
        // removes all children, so repeating it only rebuilds the same tree.
        updateChildren(horizontal);
    }
    
    /**
     * Can be called after construction to switch layouts. Gravity is written into the params
     * objects the children already hold. updateChildren then removes and re-adds the views, which
     * requests a new layout so the new gravities take effect.
     */
    public final void setHorizontal(boolean horizontal)
    {
        if (horizontal)
        {
            this.setOrientation(HORIZONTAL);
            iconParams.gravity = Gravity.CENTER_VERTICAL;
            titleParams.gravity = Gravity.LEFT;
            statusParams.gravity = Gravity.CENTER;
            titleView.setGravity(Gravity.LEFT);
            statusView.setGravity(Gravity.CENTER);
        }
        else
        {
            this.setOrientation(VERTICAL);
            iconParams.gravity = Gravity.CENTER_HORIZONTAL;
            titleParams.gravity = Gravity.CENTER_HORIZONTAL;
            statusParams.gravity = Gravity.CENTER;
            titleView.setGravity(Gravity.CENTER_HORIZONTAL);
            statusView.setGravity(Gravity.CENTER);
        }
        updateChildren(horizontal);
        
        // Only small screens rebuild the icon params. Horizontal uses 5dp margins and vertical
        // keeps 10dp, both at the 80dp size.
        if (DeviceHelper.isSmallScreen(context))
        {
            if (horizontal)
            {
                statusView.setPadding(UiUtils.dpToPx(context, Dimens.radius), 0, UiUtils.dpToPx(context, Dimens.radius), 0);
                iconParams = LayoutParamsFactory.createMarginParams(UiUtils.dpToPx(context, iconSize), UiUtils.dpToPx(context, iconSize), UiUtils.dpToPx(context, smallPadding), UiUtils.dpToPx(context, smallPadding), UiUtils.dpToPx(context, smallPadding), UiUtils.dpToPx(context, smallPadding));
            }
            else
            {
                statusView.setPadding(UiUtils.dpToPx(context, Dimens.radius), 0, UiUtils.dpToPx(context, Dimens.radius), 0);
                iconParams = LayoutParamsFactory.createMarginParams(UiUtils.dpToPx(context, iconSize), UiUtils.dpToPx(context, iconSize), UiUtils.dpToPx(context, padding), UiUtils.dpToPx(context, padding), UiUtils.dpToPx(context, padding), UiUtils.dpToPx(context, padding));
            }
            
            // The new params object lacks the gravity set above, so it is applied again before
            // attaching.
            iconParams.gravity = horizontal ? Gravity.CENTER_VERTICAL : Gravity.CENTER_HORIZONTAL;
            iconView.setLayoutParams(iconParams);
        }
    }
    
    /** 
     * state = 0:
     *      可点击状态
     * state = -1: 
     *      不可点击状态
     * 其他:
     *      可点击状态
     */
	public final void setState(int state)
	{
	    // State 0 shows the selected image, a gray2 title and the white active label on a blue
	    // background with both stroke widths 0, and the view is clickable.
	    if (state == 0)
	    {
	        Drawable icon = ResourceUtils.loadAssetDrawable(context, selectedImage);
	        iconView.setImageDrawable(icon);
	        
	        titleView.setTextColor(Colors.gray2);
	        statusView.setTextColor(Colors.white);
	        statusView.setText(AppStrings.optionActiveLabel);
	    }
	    else if (state == -1)
	    {
	        // -1 shows the same image and label text as 0 but in mediumGray, with an outlined gray
	        // background, and disables the view.
	        Drawable icon = ResourceUtils.loadAssetDrawable(context, selectedImage);
	        iconView.setImageDrawable(icon);
	        
	        titleView.setTextColor(Colors.gray2);
            statusView.setTextColor(Colors.mediumGray);
            statusView.setText(AppStrings.optionActiveLabel);
	    }
	    else
	    {
	        // Any other value, such as 1 or -2, lands here and gets the normal image, a black
	        // title and the dodgerBlue normal label.
	        Drawable icon = ResourceUtils.loadAssetDrawable(context, normalImage);
            iconView.setImageDrawable(icon);
            
            titleView.setTextColor(Colors.black);
            statusView.setTextColor(Colors.dodgerBlue);
            statusView.setText(AppStrings.optionNormalLabel);
	    }
	    
	    // 状态
        if (state == 0)
        {
            // The arguments are two fill colors, minWidth twice, then two stroke widths and two
            // stroke colors.
            StateListDrawable listDrawable = StateDrawableFactory.createStateDrawableWithStroke(context, Colors.brightBlue, Colors.deepBlue, minWidth, minWidth, 0, 0, 0, 0);
            ResourceUtils.setViewBackground(statusView, listDrawable);
            statusView.setTextColor(Colors.white);
            this.setClickable(true);
            this.setEnabled(true);
        }
        else if (state == -1)
        {
            StateListDrawable listDrawable = StateDrawableFactory.createStateDrawableWithStroke(context, Colors.lightGray, Colors.lightGray, minWidth, minWidth, strokeWidth, strokeWidth, Colors.mediumGray, Colors.mediumGray);
            ResourceUtils.setViewBackground(statusView, listDrawable);
            this.setClickable(false);
            this.setEnabled(false);
        }
        else
        {
            // Same outline as -1, but with softGray as the second fill, and the view stays
            // clickable.
            StateListDrawable listDrawable = StateDrawableFactory.createStateDrawableWithStroke(context, Colors.lightGray, Colors.softGray, minWidth, minWidth, strokeWidth, strokeWidth, Colors.mediumGray, Colors.mediumGray);
            ResourceUtils.setViewBackground(statusView, listDrawable);
            this.setClickable(true);
            this.setEnabled(true);
        }
	}

	/**
	 * Horizontal puts the icon beside a vertical column holding title and status. Vertical stacks
	 * icon, title and status directly in this layout.
	 */
	private void updateChildren(boolean horizontal)
	{
		if (horizontal)
		{
			this.removeAllViews();
			// The column is created once and reused; later passes only empty it.
			if (contentLayout == null)
			{
			    contentLayout = new LinearLayout(context);
                LinearLayout.LayoutParams params = LayoutParamsFactory.createLinearParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_VERTICAL;
                contentLayout.setGravity(Gravity.CENTER_VERTICAL);
                contentLayout.setLayoutParams(params);
                contentLayout.setOrientation(VERTICAL);
			}
			else
			{
				// Title and status are still children of the column after this.removeAllViews(),
				// so they are detached here before being added again. A view that already has a
				// parent cannot be added to another one.
				contentLayout.removeAllViews();
			}
			contentLayout.addView(titleView);
			contentLayout.addView(statusView);
			addView(iconView);
			addView(contentLayout);
		}
		else
		{
			this.removeAllViews();
			// When going vertical, the column has been removed from this layout but still holds
			// title and status. Emptying it frees them, so the addView calls below do not throw
			// IllegalStateException.
			if (contentLayout != null)
			{
				contentLayout.removeAllViews();
			}
			addView(iconView);
			addView(titleView);
			addView(statusView);
		}
	}
}
