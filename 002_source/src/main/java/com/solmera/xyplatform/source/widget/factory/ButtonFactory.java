package com.solmera.xyplatform.source.widget.factory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Button;

import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.StringUtils;

/**
 * 按钮 工厂
 */
@SuppressLint("NewApi")
public final class ButtonFactory {

	/**
	 * Button factory
	 * Create a Button with the supplied numeric identifier (setId(int))
	 * 
	 * @param c Application context
	 * @param buttonId Numeric identifier
	 * @param buttonLabel Button label
	 * @param labelColor Button label Color
	 * @param labelSize Button label size
	 * @return A Button with the provided Label, TextColor and size
	 */
	public static Button createButton(Context c, int buttonId, String buttonLabel, int labelColor, int labelSize) {
		// Every call builds a new Button. A buttonId of -1 sets no id, and an empty label leaves
		// the text unset. setTextSize reads labelSize in scaled pixels.
		Button button = new Button(c); // Create button
		if (buttonId != -1)
			button.setId(buttonId); // set the numeric identifier (setId(int)

		// Set the Label
		if (!StringUtils.isEmpty(buttonLabel))
			button.setText(buttonLabel);

		// set the TextColor
		if (labelColor != -1)
			button.setTextColor(labelColor);

		button.setTextColor(labelColor);

		String buttonBackgroundName = null;

		// Set the background Drawable from assets by name
		if (!StringUtils.isEmpty(buttonBackgroundName)) {
			Drawable backgroundStateDrawable = ResourceUtils.loadAssetDrawable(c, buttonBackgroundName);
			ResourceUtils.setViewBackground(button, backgroundStateDrawable);
		}

		// Set the text size
		button.setTextSize(labelSize);

		// Set the vertical padding
		ResourceUtils.setVerticalPadding(button, 5, 5);

		return button; // Return the button
	}
}
