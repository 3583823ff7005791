/*
 * Builds a fixed-height colored panel with an icon and, beside it, a column holding a
 * security-level line and an account line, all centered in the panel. The constructor lays out the
 * views and starts in the unknown-level look: gray background, low icon and low text. This matches
 * the default branch of setSafetyLevel. setSafetyLevel later swaps the background color, icon
 * asset and level text together, and setAccount rewrites only the account line using the same
 * prefix as the constructor.
 */
package com.solmera.xyplatform.source.widget.from;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ImageViewFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

/**
 * Panel displaying security level and account
 */
public final class SecurityLevelView extends RelativeLayout
{
	/**
	 * Kept so setSafetyLevel can load icon assets after construction.
	 */
	private Context context;
	private ImageView iconView;
	private TextView levelText, accountText;

	/**
	 * Constructs SecurityLevelView
	 *
	 * @param context Activity context
	 * @param account User account
	 */
	public SecurityLevelView(Context context, String account)
	{
        super(context);
		this.context = context;
		RelativeLayout.LayoutParams lp;

		// The height is cardWidth converted from dp to pixels; the width fills the parent.
		setLayoutParams(LayoutParamsFactory.createParams(LayoutParams.MATCH_PARENT,
                UiUtils.dpToPx(context, AppConstants.cardWidth)));

		LinearLayout each = new LinearLayout(context);
		RelativeLayout.LayoutParams ps = LayoutParamsFactory.createRuleParams(LayoutParams.WRAP_CONTENT,
			LayoutParams.WRAP_CONTENT, null);
		each.setOrientation(LinearLayout.VERTICAL);

		// The initial text is overwritten a few lines later, so the panel first shows the low
		// level.
		levelText = TextFactory.createTextView(context, "高",
                AppConstants.white, AppConstants.headingSize, -1);
        setBackgroundColor(AppConstants.dividerGray);

        iconView = ImageViewFactory.createImageView(context, "icon_safe_low.png", LayoutParams.MATCH_PARENT);
        levelText.setText("安全级别: 低");

		accountText = TextFactory.createTextView(context, "您的账户:" + account,
            AppConstants.white, AppConstants.titleSize, -1);

		lp = LayoutParamsFactory.createRuleParams(UiUtils.dpToPx(context, 80.0f), UiUtils.dpToPx(context, 80.0f), null);
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		iconView.setLayoutParams(lp);
		// The id is set before getId() reads it for the RIGHT_OF rule on the text column.
		iconView.setId(5000000);

		// Both text lines take margins built from microGap dp, the level line in three positions
		// and the account line in one.
		LinearLayout.LayoutParams params = LayoutParamsFactory.createMarginParams(LayoutParams.WRAP_CONTENT,
			LayoutParams.WRAP_CONTENT, UiUtils.dpToPx(context, AppConstants.microGap),
			UiUtils.dpToPx(context, AppConstants.microGap), 0, UiUtils.dpToPx(context, AppConstants.microGap));

		levelText.setLayoutParams(params);
		levelText.setTextColor(AppConstants.white);

        params = LayoutParamsFactory.createMarginParams(LayoutParams.WRAP_CONTENT,
			LayoutParams.WRAP_CONTENT, UiUtils.dpToPx(context, AppConstants.microGap), 0, 0, 0);

		accountText.setLayoutParams(params);
		accountText.setTextColor(AppConstants.white);

		each.addView(levelText);
		each.addView(accountText);

		// LinearLayout defaults to horizontal orientation, so the icon comes first and the text
		// column sits to its right.
		LinearLayout together = new LinearLayout(context);
		together.addView(iconView);

        ps.addRule(RelativeLayout.CENTER_VERTICAL);
        ps.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
        each.setLayoutParams(ps);

        ps = LayoutParamsFactory.createRuleParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, null);
		together.setLayoutParams(ps);
		// Adding the rule after setLayoutParams still works because the same params object is
		// changed before layout; the rule centers the icon-plus-text row in the panel.
		ps.addRule(RelativeLayout.CENTER_IN_PARENT);
		together.addView(each);

		addView(together);
	}

	/**
	 * Sets security level style
	 *
	 * @param level 0-3, 0 is low, 3 is high. 1, 2 is medium
	 */
	public void setSafetyLevel(int level)
	{
		// Levels 1 and 2 share the medium look. Any value outside 0-3, such as 5 or -1, falls to
		// default and shows the gray low-level look the constructor starts with. Each call reloads
		// the icon from assets.
		switch(level)
		{
			case 1:
                setBackgroundColor(AppConstants.warnOrange);

                Drawable icon = ResourceUtils.loadAssetDrawable(context, "icon_safe_middle.png");
                iconView.setImageDrawable(icon);
                levelText.setText("安全级别: " + "中");
				break;
			case 2:
                setBackgroundColor(AppConstants.warnOrange);

                icon = ResourceUtils.loadAssetDrawable(context, "icon_safe_middle.png");
				iconView.setImageDrawable(icon);
				levelText.setText("安全级别: " + "中");
				break;
			case 3:
                setBackgroundColor(AppConstants.successGreen);

                icon = ResourceUtils.loadAssetDrawable(context, "icon_safe_high.png");
				iconView.setImageDrawable(icon);
                levelText.setText("安全级别: " + "高");
				break;
			case 0:
                setBackgroundColor(AppConstants.alertRed);

                icon = ResourceUtils.loadAssetDrawable(context, "icon_safe_low.png");
                iconView.setImageDrawable(icon);
                levelText.setText("安全级别: " + "低");
				break;
			default:
                setBackgroundColor(AppConstants.dividerGray);

                icon = ResourceUtils.loadAssetDrawable(context, "icon_safe_low.png");
                iconView.setImageDrawable(icon);
                levelText.setText("安全级别: " + "低");
				break;
		}
	}

	/**
	 * Sets account name
	 */
	public void setAccount(String account)
	{
        accountText.setText("您的账户:" + account);
	}

}
