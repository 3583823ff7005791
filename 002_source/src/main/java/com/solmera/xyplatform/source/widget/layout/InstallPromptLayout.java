/*
 * Builds a white rounded dialog card. It shows msg as a large black heading, a full-width gray
 * separator, content in gray text, and a row of buttons. flag chooses the button labels and
 * whether a secondary button is shown: only "install" and "netstatus" show two buttons, and any
 * other value, including null, shows the primary button alone. OptionClickListener and
 * SecondActionClickListener handle the two buttons; each is given this layout, whose
 * DualActionCallback is stored through setListener.
 */
package com.solmera.xyplatform.source.widget.layout;

import static com.solmera.xyplatform.source.app.AppConstants.accentBlue;
import static com.solmera.xyplatform.source.app.AppConstants.black;
import static com.solmera.xyplatform.source.app.AppConstants.royalBlue;
import static com.solmera.xyplatform.source.app.AppConstants.gray;
import static com.solmera.xyplatform.source.app.AppConstants.largeTextSize;
import static com.solmera.xyplatform.source.app.AppConstants.narrowGap;
import static com.solmera.xyplatform.source.app.AppConstants.padding;
import static com.solmera.xyplatform.source.app.AppConstants.primaryBlue;
import static com.solmera.xyplatform.source.app.AppConstants.smallGap;
import static com.solmera.xyplatform.source.app.AppConstants.smallHeight;
import static com.solmera.xyplatform.source.app.AppConstants.textGray;
import static com.solmera.xyplatform.source.app.AppConstants.titleSize;
import static com.solmera.xyplatform.source.app.AppConstants.white;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.widget.factory.ButtonFactory;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.RoundedDrawableBuilder;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

/**
 * 下载确认提示对话框布局
 */
@SuppressLint("NewApi")
public final class InstallPromptLayout extends LinearLayout {
	private TextView messageView;
	private Button primaryButton, secondaryButton;
	/**
	 * Package-private and null until setListener is called; it is stored on the layout rather than
	 * on the buttons.
	 */
	DualActionCallback listener;
	
	public InstallPromptLayout(Context context,String msg,String content,String flag) {
		super(context);
		
		Context mContext = context;
		
        RoundedDrawableBuilder drawableBuilder = new RoundedDrawableBuilder(mContext);
        drawableBuilder.setFillColor(white);
        // The stroke uses the same white as the fill, so the card keeps rounded corners without a
        // visible border.
        drawableBuilder.setStroke(1, white);
        drawableBuilder.setCornerRadius(10);
        
		ResourceUtils.setViewBackground(this, drawableBuilder.getDrawable());
		setOrientation(VERTICAL);
		
		LayoutParams layoutParams = LayoutParamsFactory.createParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		setLayoutParams(layoutParams);
		// v1 and v2 are both 15 dp and serve as the left and right insets of the message and
		// content text.
		int v1 = UiUtils.dpToPx(mContext, 15.0f);
        int v2 = UiUtils.dpToPx(mContext, 15.0f);

		messageView = TextFactory.createTextView(mContext,msg, black, largeTextSize, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams = LayoutParamsFactory.createMarginParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, v1,
        		UiUtils.dpToPx(mContext, narrowGap*2), v2, UiUtils.dpToPx(mContext, narrowGap));
        messageView.setLayoutParams(layoutParams);
        
        View separator = DividerFactory.createSeparator(mContext);
        separator.setBackgroundColor(gray);
        layoutParams = LayoutParamsFactory.createLinearParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(mContext, 1.0f));
        // The separator has no side margins and spans the full card width; it leaves 16 dp below
        // it before the content text.
        layoutParams.setMargins(0, 0, 0, UiUtils.dpToPx(mContext, 16.0f));
        separator.setLayoutParams(layoutParams);
        
        addView(messageView);
        addView(separator);
        
        TextView contentView = TextFactory.createTextView(mContext, content, textGray, titleSize, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams = LayoutParamsFactory.createMarginParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, v1, 0,
                v2, UiUtils.dpToPx(mContext, 10.0f));
        contentView.setLayoutParams(layoutParams);
        addView(contentView);
        
        LinearLayout buttonLayout = new LinearLayout(mContext);
        layoutParams = LayoutParamsFactory.createMarginParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, UiUtils.dpToPx(mContext, smallGap),
        		UiUtils.dpToPx(mContext, narrowGap),UiUtils.dpToPx(mContext, smallGap), UiUtils.dpToPx(mContext, padding));
        buttonLayout.setOrientation(HORIZONTAL);
        buttonLayout.setLayoutParams(layoutParams);
        
        // Traced labels: "install" gives "立即安装" and "我知道了"; "netstatus" keeps "继续下载" and gets
        // "取消"; "giftCode" gives "复制并返回" alone; any other flag keeps "继续下载" alone. Because equals
        // is called on the literals, a null flag selects the defaults and does not throw.
        String mainTXT = "继续下载";
        if("install".equals(flag)){
        	mainTXT = "立即安装";
        }else if("giftCode".equals(flag)){
        	mainTXT = "复制并返回";
        }
        
        // secondTXT stays empty for every other flag; the secondary button is still created with
        // it but is never added to the row.
        String secondTXT = "";
        if("install".equals(flag)){
        	secondTXT = "我知道了";
        }else if("netstatus".equals(flag)){
        	secondTXT = "取消";
        }
        
        secondaryButton = ButtonFactory.createButton(mContext, -1, secondTXT, gray, titleSize);
        primaryButton = ButtonFactory.createButton(mContext, -1, mainTXT, accentBlue, titleSize);
        
        secondaryButton.setTextColor(white);
        primaryButton.setTextColor(white);
        
		StateListDrawable primaryDrawable  = StateDrawableFactory.createStateDrawableWithStroke(mContext, 
				primaryBlue, royalBlue, 15, 15, 0, 0, 0, 0);
		
		StateListDrawable secondaryDrawable  = StateDrawableFactory.createStateDrawableWithStroke(mContext, 
				gray, 0xff7c7e80, 15, 15, 0, 0, 0, 0);
		
		ResourceUtils.setViewBackground(secondaryButton, secondaryDrawable);
		ResourceUtils.setViewBackground(primaryButton, primaryDrawable);
		
        layoutParams = LayoutParamsFactory.createLinearParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(mContext, smallHeight));
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        // Both buttons are given weight 1, so when both are in the row they split its width
        // equally.
        layoutParams.weight = 1.0f;
        // This right margin is always set but only matters when the secondary button is added.
        layoutParams.rightMargin = UiUtils.dpToPx(mContext, smallGap)/3;
        secondaryButton.setLayoutParams(layoutParams);
        
        layoutParams = LayoutParamsFactory.createLinearParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(mContext, smallHeight));
        // The primary button gets a left margin only when the secondary button sits beside it, so
        // the gap between them is smallGap/3 on each side (for example 10 px each, 20 px in all).
        // A lone primary button spans the row with no offset.
        if("install".equals(flag) || "netstatus".equals(flag)){
        	layoutParams.leftMargin = UiUtils.dpToPx(mContext, smallGap)/3;
        }
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.weight = 1.0f;
        primaryButton.setLayoutParams(layoutParams);
        // The secondary button is added before the primary, so when both appear it is on the left.
        if("install".equals(flag) || "netstatus".equals(flag)){
        	buttonLayout.addView(secondaryButton);
        }
        buttonLayout.addView(primaryButton);
        addView(buttonLayout);
        
        primaryButton.setOnClickListener(new OptionClickListener(this));
        // The secondary button gets its listener even when it was not added to the row; it cannot
        // be tapped then.
        secondaryButton.setOnClickListener(new SecondActionClickListener(this));
	}

	public final void setListener(DualActionCallback listener) {
		this.listener = listener;
	}
}
