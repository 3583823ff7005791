/*
 * Builds a RelativeLayout that shows one asset image centered in the view with a small gray label
 * under it. The constructor sizes the image to half of the shorter screen side and gives it a
 * fixed id so the label can be placed below it. setLabel and setIcon later replace the text or
 * reload the image without touching the layout.
 */
package com.solmera.xyplatform.source.widget.from;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ImageFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

public final class CenteredIconView extends RelativeLayout
{
    /**
     * Every instance gives its icon this same id. RelativeLayout resolves the label's BELOW rule
     * only among siblings in the same layout, so several of these views can exist side by side.
     */
    public static int ICON_ID = 3000000;
    
    private Context context;
    
    private TextView labelView;
    private ImageView iconView;
    private int screenWidth;
    private int screenHeight;
    
    public CenteredIconView(Context context, String labelText, String iconName)
    {
        super(context);
        
        this.context = context;
        iconView = ImageFactory.createImage(context, iconName, ViewGroup.LayoutParams.MATCH_PARENT);
        
        // 获取屏幕信息
        DisplayMetrics dm = context.getResources().getDisplayMetrics();  
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        
        // The icon is a square whose side is half the shorter screen side in pixels, read once
        // here. A 1080 x 1920 display gives 540 x 540 px.
        RelativeLayout.LayoutParams iconParams = LayoutParamsFactory.createRuleParams(Math.min(screenWidth, screenHeight) / 2, Math.min(screenWidth, screenHeight) / 2, new int[] {RelativeLayout.CENTER_IN_PARENT});
        iconView.setLayoutParams(iconParams);
        // The BELOW rule added at the label looks the icon up by this id.
        iconView.setId(ICON_ID);
        
        labelView = TextFactory.createTextView(context, labelText, Colors.mediumGray, TextSizes.textSmall, ViewGroup.LayoutParams.MATCH_PARENT);
        // The label wraps its text, is centered horizontally and gets a 30dp margin from the
        // factory. The BELOW rule added next puts it under the icon.
        RelativeLayout.LayoutParams params = LayoutParamsFactory.createRelativeParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[] {RelativeLayout.CENTER_HORIZONTAL}, 0, UiUtils.dpToPx(context, 30.0f), 0, 0);
        params.addRule(RelativeLayout.BELOW, ICON_ID);
        labelView.setLayoutParams(params);
        
        addView(iconView);
        addView(labelView);
    }
    
    public final void setLabel(String title)
    {
        labelView.setText(title);
    }
    
    public final void setIcon(String name)
    {
        // Each call loads the drawable from the assets again rather than reusing one.
        Drawable drawable = ResourceUtils.loadAssetDrawable(context, name);
        iconView.setImageDrawable(drawable);
    }
}
