/*
 * Builds a white top bar of fixed button height: a back image at the left, a centred title, an
 * action text at the right and an accent divider. Pressing back finishes the host Activity and
 * then calls onBack on the registered ReturnListener, while pressing the action only calls
 * onAction. The listener is optional and is set through setListener. With none set, back still
 * finishes the Activity and the action does nothing.
 */
package com.solmera.xyplatform.source.widget.from;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.ImageFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

/**
 * 页面标题条
 * 
 * 
 */
@SuppressLint("NewApi")
public final class TitleBarLayout extends RelativeLayout {
	private ImageView backButton;
	private TextView titleView, actionButton;
	private View dividerView;

	Context context;

    /**
     * Null until setListener is called; each click handler checks for null before calling it.
     */
    ReturnListener listener;

	/**
	 * context must be an Activity, because the back click casts it to one to call finish.
	 */
	public TitleBarLayout(Context context, String titleText) {
		super(context);
		this.context = context;

		setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				UiUtils.dpToPx(context, Dimens.buttonHeight)));

		this.setBackgroundColor(Colors.white);

		int padding = UiUtils.dpToPx(context, Dimens.gapTiny);
		int paddingV = UiUtils.dpToPx(context, Dimens.gapTiny);

		backButton = ImageFactory.createImage(context, "return_button.png",
				-1);
		actionButton = TextFactory.createTextView(context, AppStrings.titleActionText,
				Colors.blue, TextSizes.textNormal, -1);

		// The title uses a fixed size of 18 rather than a TextSizes entry.
		titleView = TextFactory.createTextView(context, titleText, Colors.black,
				18, -1);

		RelativeLayout.LayoutParams buttonParams = LayoutParamsFactory.createRelativeParams(
				UiUtils.dpToPx(context, 35), UiUtils.dpToPx(context, 35),
				new int[] { RelativeLayout.CENTER_VERTICAL,
						RelativeLayout.ALIGN_PARENT_LEFT }, padding, paddingV,
				padding, paddingV);
		RelativeLayout.LayoutParams actionButtonParams = LayoutParamsFactory
				.createRelativeParams(UiUtils.dpToPx(context, 45),
						UiUtils.dpToPx(context, 35), new int[] {
								RelativeLayout.CENTER_VERTICAL,
								RelativeLayout.ALIGN_PARENT_RIGHT }, padding,
						paddingV, padding, paddingV);
		// CENTER_IN_PARENT centres the title in the whole bar, regardless of the side buttons.
		RelativeLayout.LayoutParams titleParams = LayoutParamsFactory.createRuleParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.MATCH_PARENT, new int[] { RelativeLayout.CENTER_IN_PARENT });
		titleView.setGravity(Gravity.CENTER);

		backButton.setLayoutParams(buttonParams);
		actionButton.setLayoutParams(actionButtonParams);
		actionButton.setGravity(Gravity.CENTER_VERTICAL);

		titleView.setLayoutParams(titleParams);

		// The back image also gets a state list background built from its normal and press images,
		// so its look can change with the view's state.
		StateListDrawable stateDrawable = StateDrawableFactory
				.createStateDrawable(context, "return_button.png",
						"return_button_press.png", "return_button.png",
						"return_button.png");
		ResourceUtils.setViewBackground(backButton, stateDrawable);
		// The action text's colour changes with view state through a ColorStateList built from
		// four colours.
		ColorStateList colorList = StateDrawableFactory.createTextColorList(
				Colors.dodgerBlue, Colors.navyBlue, Colors.dodgerBlue, Colors.dodgerBlue);
		actionButton.setTextColor(colorList);

		dividerView = DividerFactory.createAccentDivider(context);
		addView(backButton);
		addView(titleView);
		addView(actionButton);
		addView(dividerView);


        backButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                 ((Activity) TitleBarLayout.this.context).finish();
                if(TitleBarLayout.this.listener!=null){
                    TitleBarLayout.this.listener.onBack();
                }
            }
        });

        actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(TitleBarLayout.this.listener!=null){
                    TitleBarLayout.this.listener.onAction();
                }
            }
        });


	}

    /**
     * Callbacks for the bar's two clickable parts; a listener must implement both.
     */
    public static interface ReturnListener{
        public void onBack();
        public void onAction();

    }

    @Override
    protected void onFinishInflate() {
		super.onFinishInflate();
	}

    /**
     * Replaces any earlier listener; passing null turns the callbacks off.
     */
    public void setListener(ReturnListener listener){
        this.listener=listener;
    }

}
