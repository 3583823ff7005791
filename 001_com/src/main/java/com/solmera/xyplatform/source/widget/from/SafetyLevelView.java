/*
 * Shows a full-width banner whose background color, icon and title reflect a level. Under the
 * title is a value line made of a fixed prefix plus a distance string. The constructor starts in
 * the gray default look and puts the 80dp icon and a vertical title/value column side by side in a
 * LinearLayout centered in the banner. setLevel changes color, icon and title together, and
 * setValue replaces only the value text.
 */
package com.solmera.xyplatform.source.widget.from;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ImageFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

public final class SafetyLevelView extends RelativeLayout
{
    private Context context; 
    
    private ImageView iconView;
    private TextView titleView, valueView;
    
    public SafetyLevelView(Context context, String distance)
    {
        super(context);
        
        this.context = context;
        
        // Full width and Dimens.mediumWidth dp tall.
        setLayoutParams(LayoutParamsFactory.createParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, Dimens.mediumWidth)));
        
        LinearLayout container = new LinearLayout(context);
        RelativeLayout.LayoutParams params = LayoutParamsFactory.createRuleParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null);
        container.setOrientation(LinearLayout.VERTICAL);
        
        titleView = TextFactory.createTextView(context, AppStrings.safetyInitTitle, Colors.white, TextSizes.textXLarge, ViewGroup.LayoutParams.MATCH_PARENT);
        // The gray background, together with the low icon and title set below, matches setLevel's
        // default branch.
        setBackgroundColor(Colors.mediumGray);
        
        iconView = ImageFactory.createImage(context, "icon_safe_low.png", ViewGroup.LayoutParams.MATCH_PARENT);
        // Replaces the initial title text at once, so the view starts with safetyLowTitle.
        titleView.setText(AppStrings.safetyLowTitle);
        // Plain string concatenation, so a null distance shows as the text "null" after the
        // prefix.
        valueView = TextFactory.createTextView(context, AppStrings.safetyValuePrefix + distance, Colors.white, TextSizes.textNormal, ViewGroup.LayoutParams.MATCH_PARENT);
        
        RelativeLayout.LayoutParams iconParams = LayoutParamsFactory.createRuleParams(UiUtils.dpToPx(context, 80), UiUtils.dpToPx(context, 80), null);
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        iconView.setLayoutParams(iconParams);
        // Fixed id, read back through getId() for the RIGHT_OF rule below.
        iconView.setId(5000000);
        
        // The title gets the inset dp in its first, second and fourth margin slots and 0 in the
        // third.
        LinearLayout.LayoutParams titleParams = LayoutParamsFactory.createMarginParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, UiUtils.dpToPx(context, Dimens.inset), UiUtils.dpToPx(context, Dimens.inset), 0, UiUtils.dpToPx(context, Dimens.inset));
        titleView.setLayoutParams(titleParams);
        titleView.setTextColor(Colors.white);
        // Only the first margin slot is set, equal to the title's first, so both text lines start
        // at the same offset.
        LinearLayout.LayoutParams valueParams = LayoutParamsFactory.createMarginParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, UiUtils.dpToPx(context, Dimens.inset), 0, 0, 0);
        valueView.setLayoutParams(valueParams);
        valueView.setTextColor(Colors.white);

        container.addView(titleView);
        container.addView(valueView);
        
        // Default horizontal orientation, so the icon and the title/value column sit side by side.
        LinearLayout allContainer = new LinearLayout(context);
        allContainer.addView(iconView);

        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
        container.setLayoutParams(params);
        
        RelativeLayout.LayoutParams allparams = LayoutParamsFactory.createRuleParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null);
        allContainer.setLayoutParams(allparams);
        // The rule is added after setLayoutParams. This works because the same params object is
        // changed before the view is laid out.
        allparams.addRule(RelativeLayout.CENTER_IN_PARENT);
        allContainer.addView(container);
        addView(allContainer);
    }
    
    /**
     * Level 0 uses the coralRed background with the low icon, levels 1 and 2 use pale orange with
     * the middle icon, and level 3 uses leafGreen with the high icon.
     * Any other value, including negatives, gets the starting look. Each call loads the icon from
     * assets again.
     */
    public final void setLevel(int level)
    {
        switch(level)
        {
        case 0:
            
            // Level 0 differs from the default branch only in its coralRed background.
            setBackgroundColor(Colors.coralRed);
            iconView.setImageDrawable(ResourceUtils.loadAssetDrawable(context, "icon_safe_low.png"));
            titleView.setText(AppStrings.safetyLowTitle);
            break;
            
        case 1:

            setBackgroundColor(Colors.paleOrange);
            Drawable ic = ResourceUtils.loadAssetDrawable(context, "icon_safe_middle.png");
            iconView.setImageDrawable(ic);
            titleView.setText(AppStrings.safetyMediumTitle);
            break;
            
        case 2:

            setBackgroundColor(Colors.paleOrange);
            Drawable icon = ResourceUtils.loadAssetDrawable(context, "icon_safe_middle.png");
            iconView.setImageDrawable(icon);
            titleView.setText(AppStrings.safetyMediumTitle);
            break;
            
        case 3:

            setBackgroundColor(Colors.leafGreen);
            Drawable i_c = ResourceUtils.loadAssetDrawable(context, "icon_safe_high.png");
            iconView.setImageDrawable(i_c);
            titleView.setText(AppStrings.safetyHighTitle);
            break;
            
        default:
            
            setBackgroundColor(Colors.mediumGray);
            iconView.setImageDrawable(ResourceUtils.loadAssetDrawable(context, "icon_safe_low.png"));
            titleView.setText(AppStrings.safetyLowTitle);
            break;
        }
            
    }
    
    public final void setValue(String distance)
    {
        // Rebuilt from the prefix on each call, so repeated calls never stack prefixes.
        valueView.setText(AppStrings.safetyValuePrefix + distance);
    }
}
