/*
 * Shows a key and a value side by side in one horizontal row on a gray background: the key in
 * gray, the value in black, both at largeTextSize and centered vertically. The row width is fixed
 * from AppConstants.panelWidth, and its height wraps the two texts plus tinySpacing above and
 * below.
 */
package com.solmera.xyplatform.source.widget.from;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

@SuppressLint("NewApi")
public final class KeyValueRow extends LinearLayout {

    private TextView keyView;
    private TextView valueView;

    public KeyValueRow(Context context, String key, String value) {
        super(context);
        setLayoutParams(LayoutParamsFactory.createLinearParams(UiUtils.dpToPx(context, AppConstants.panelWidth),
                LayoutParams.WRAP_CONTENT));
        setOrientation(HORIZONTAL);
        setBackgroundColor(AppConstants.backgroundGray);
        setPadding(0, UiUtils.dpToPx(context, AppConstants.tinySpacing), 0,
                UiUtils.dpToPx(context, AppConstants.tinySpacing));

        keyView = TextFactory.createTextView(context,key, AppConstants.gray, AppConstants.largeTextSize, -1);
        valueView = TextFactory.createTextView(context,value, AppConstants.black, AppConstants.largeTextSize, -1);

        keyView.setGravity(Gravity.CENTER_VERTICAL);
        valueView.setGravity(Gravity.CENTER_VERTICAL);
        // Both texts share this one params object, so each gets a left margin of twice the
        // converted tinySpacing, and any later change to it affects both.
        LayoutParams params = LayoutParamsFactory.createMarginParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, AppConstants.tinySpacing)*2, 0, 0, 0);
        keyView.setLayoutParams(params);
        valueView.setLayoutParams(params);

        // The key is added first, so it sits to the left of the value.
        this.addView(keyView);
        this.addView(valueView);
    }

}
