/*
 * Draws a two-option pill switch: a rounded outlined track holding two equal, transparent buttons,
 * with a blue rounded slider behind them. A TranslateAnimation moves the slider under the chosen
 * side. The open flag records the choice, true for the left side and true at start. Tapping the
 * other button animates the slider for 500 ms, then after a matching delay swaps the button text
 * colors and notifies the listener. updateLayout sizes the track and slider from the screen width
 * and, while the right side is chosen, moves the slider to the right again.
 */
package com.solmera.xyplatform.source.widget.from;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ButtonFactory;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.RoundedBackground;

public final class SlidingSwitchView extends RelativeLayout
{
    public interface SlideListener
    {
        public void onClose();
        public void onOpen();
    }
    
    /**
     * May stay null; both callbacks check it before calling.
     */
    SlideListener listener;
    private Context context;
    
    private RelativeLayout container;
    private RelativeLayout.LayoutParams panelParams;
    
    private RoundedBackground leftBackground;
    private RoundedBackground rightBackground;
    
    View slider;
    Button leftButton, rightButton;

    private int padding;
    private int sideMargin;
    /**
     * Pixel width of the slider and the distance slideToRight moves it: half the track width
     * worked out from the screen width.
     */
    private int slideDistance;
    
    private int cornerRadius = 180;
    
    /**
     * true means the slider sits under the left button; the constructor does not derive it from
     * isActive.
     */
    boolean open = true;
    
    public SlidingSwitchView(Context context, boolean isActive, String laber1, String laber2)
    {
        super(context);
        
        this.context = context;
        this.setLayoutParams(LayoutParamsFactory.createLinearParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, Dimens.rowHeight)));
        this.setBackgroundColor(Colors.lightGray);
        // Used as the track's top and bottom margins in updateLayout.
        padding = UiUtils.dpToPx(context, Dimens.lineSpacing);
        
        container = new RelativeLayout(context);
        RoundedBackground roundedBackground = new RoundedBackground(context);
        roundedBackground.setFillColor(Colors.lightGray);
        roundedBackground.setStroke(2, Colors.mediumGray);
        roundedBackground.setCornerRadius(cornerRadius);
        // The outlined track; its 2 px stroke matches the buttons' 2 px outer margins set below.
        ResourceUtils.setViewBackground(container, roundedBackground.getBackground());
        
        rightBackground = new RoundedBackground(context);
        leftBackground = new RoundedBackground(context);
        
        leftBackground.setFillColor(Colors.lightGray);
        rightBackground.setFillColor(Colors.dodgerBlue);
        
        leftBackground.setCornerRadius(cornerRadius);
        rightBackground.setCornerRadius(cornerRadius);
        
        // A plain separator view whose background is replaced with the blue rounded shape.
        slider = DividerFactory.createSeparator(context);
        ResourceUtils.setViewBackground(slider, rightBackground.getBackground());
        
        rightButton = ButtonFactory.createButton(context, ViewGroup.LayoutParams.MATCH_PARENT, laber2, Colors.dodgerBlue, TextSizes.textSmall);
        leftButton = ButtonFactory.createButton(context, ViewGroup.LayoutParams.MATCH_PARENT, laber1, Colors.white, TextSizes.textSmall);
        
        // MATCH_PARENT width with equal weights of 1 splits the panel into two equal halves. The
        // height is footerHeight dp less 2 px.
        LinearLayout.LayoutParams rightParams = LayoutParamsFactory.createLinearParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, Dimens.footerHeight) - 2);
        LinearLayout.LayoutParams leftParams = LayoutParamsFactory.createLinearParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, Dimens.footerHeight) - 2);
        
        rightParams.weight = 1;
        leftParams.weight = 1;
        
        leftParams.leftMargin = 2;
        rightParams.rightMargin = 2;
        rightParams.gravity = Gravity.CENTER_VERTICAL;
        leftParams.gravity = Gravity.CENTER_VERTICAL;
        
        leftButton.setGravity(Gravity.CENTER);
        rightButton.setGravity(Gravity.CENTER);
        rightButton.setBackgroundColor(Colors.transparent);
        leftButton.setBackgroundColor(Colors.transparent);
        
        rightButton.setLayoutParams(rightParams);
        leftButton.setLayoutParams(leftParams);
        
        LinearLayout buttonPanel = new LinearLayout(context);
        buttonPanel.setLayoutParams(LayoutParamsFactory.createLinearParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, Dimens.footerHeight) - 2));
        
        // Must run after the container and slider exist, since it sets the layout params of both.
        // open is still true here, so no slide is posted.
        updateLayout(isActive);
        
        buttonPanel.addView(leftButton);
        buttonPanel.addView(rightButton);
        
        // The slider is added before the button panel, so it is drawn behind the transparent
        // buttons.
        container.addView(slider);
        container.addView(buttonPanel);
        
        addView(container);
        
        leftButton.setOnClickListener(new OnClickListener()
        {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v)
            {
                // Acts only when the right side is chosen. The translation is relative to the
                // slider's laid-out left position, and fillAfter keeps it drawn at the end offset
                // while its real position stays put. With a 500 px left button, the slider moves
                // from 500 back to 0.
                if (!open)
                {
                    int start = leftButton.getWidth();
                    int end = 0;
                    
                    TranslateAnimation animation;
                    animation = new TranslateAnimation(start, end, 0.0f, 0.0f);
                    animation.setDuration(500);
                    animation.setFillAfter(true);
                    animation.setInterpolator(new AccelerateDecelerateInterpolator());
                    slider.startAnimation(animation);
                    
                    /** 
                     * 这里使用延时结束主要是考虑动画的执行时间
                     * */
                    new Handler().postDelayed(new Runnable() 
                    {
                        public void run()
                        {
                            // open becomes true only here, so isOpen() still reports false during
                            // the slide.
                            open = true;
                            leftButton.setTextColor(Colors.white);
                            rightButton.setTextColor(Colors.dodgerBlue);
                            if (listener != null)
                            {
                                listener.onOpen();
                            }
                        }
                    }, 500);
                }
            }
        });
        
        rightButton.setOnClickListener(new OnClickListener()
        {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View arg0)
            {
                if (open)
                {
                    // open is cleared before animating, so isOpen() is false for the whole slide
                    // and further taps on the right button do nothing.
                    open = false;
                    int start = 0;
                    // Ends at the left button's current width, while slideToRight uses
                    // slideDistance.
                    int end = leftButton.getWidth();
                    
                    TranslateAnimation animation;
                    animation = new TranslateAnimation(start, end, 0.0f, 0.0f);
                    animation.setDuration(500);
                    animation.setFillAfter(true);
                    animation.setInterpolator(new AccelerateDecelerateInterpolator());
                    slider.startAnimation(animation);
                    
                    /** 
                     * 这里使用延时结束主要是考虑动画的执行时间
                     * */
                    new Handler().postDelayed(new Runnable() 
                    {
                        public void run()
                        {
                            leftButton.setTextColor(Colors.dodgerBlue);
                            rightButton.setTextColor(Colors.white);
                            if (listener != null)
                            {
                                listener.onClose();
                            }
                        }
                    }, 500);
                }
            }
        });
    }
    
    public void setListener(SlideListener listener)
    {
        this.listener = listener;
    }
    
    /**
     * 设置视图的大小
     */
    @SuppressLint("NewApi")
    public void updateLayout(boolean isActive)
    {
        // isActive only picks the side margin: wideWidth dp or footerHeight dp. The track params
        // are otherwise built the same way in both branches.
        if (isActive)
        {
            sideMargin = UiUtils.dpToPx(context, Dimens.wideWidth);
            panelParams = LayoutParamsFactory.createRelativeParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, Dimens.footerHeight), null, sideMargin, padding, sideMargin, padding);
        }
        else
        {
            sideMargin = UiUtils.dpToPx(context, Dimens.footerHeight);
            panelParams = LayoutParamsFactory.createRelativeParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, Dimens.footerHeight), null, sideMargin, padding, sideMargin, padding);
        }
        container.setLayoutParams(panelParams);
        // Half of the screen width left after both side margins. A 1080 px screen with 120 px
        // margins gives (1080 - 240) / 2 = 420 px. The cast throws ClassCastException unless the
        // context is an Activity, and the value matches the track only when this view spans the
        // screen.
        slideDistance = UiUtils.getScreenWidth((Activity)context) - 2 * sideMargin;
        slideDistance /= 2;
        
        // The slider is rowHeight dp less 4 px tall.
        RelativeLayout.LayoutParams sliderParams = LayoutParamsFactory.createRuleParams(slideDistance, UiUtils.dpToPx(context, Dimens.rowHeight) - 4, null);
        slider.setLayoutParams(sliderParams);
        
        // While the right side is chosen, the slider is moved again by the new slideDistance. The
        // move is posted 10 ms later, after this call has returned.
        if (!open)
        {
            new Handler().postDelayed(new Runnable() 
            {
                public void run()
                {
                    slideToRight();
                }
            }, 10);
        }
    }
    
    /**
     * A 5 ms animation from the left edge to slideDistance, which is in effect a jump, plus the
     * right-side text colors. It neither changes open nor calls the listener.
     */
    public void slideToRight()
    {
        TranslateAnimation animation;
        animation = new TranslateAnimation(0.0f, slideDistance, 0.0f, 0.0f);
        animation.setDuration(5);
        animation.setFillAfter(true);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        slider.startAnimation(animation);
        
        leftButton.setTextColor(Colors.dodgerBlue);
        rightButton.setTextColor(Colors.white);
    }
    
    /**
     * true while the left option is chosen, as set by the two click listeners.
     */
    public boolean isOpen()
    {
        return open;
    }
}
