/*
 * Builds a list row for a GiftBean. A light-colored outer row holds a slightly shorter white inner
 * row, and the height difference shows as a strip of background. The inner row holds three parts
 * in this order. First comes an icon stack, with a placeholder drawn above the icon. Next is a
 * vertical text column with the name, a CodeCountView and the deadline. Last is a rounded button
 * whose label depends on the bean's status. The setters rewrite the same text formats the
 * constructor uses, and the getters expose the child views to callers.
 */
package com.solmera.xyplatform.source.widget.item;

import static com.solmera.xyplatform.source.app.AppConstants.black;
import static com.solmera.xyplatform.source.app.AppConstants.bodySize;
import static com.solmera.xyplatform.source.app.AppConstants.claimLabel;
import static com.solmera.xyplatform.source.app.AppConstants.deadlineLabel;
import static com.solmera.xyplatform.source.app.AppConstants.royalBlue;
import static com.solmera.xyplatform.source.app.AppConstants.extraWideSize;
import static com.solmera.xyplatform.source.app.AppConstants.gray2;
import static com.solmera.xyplatform.source.app.AppConstants.lightBackground;
import static com.solmera.xyplatform.source.app.AppConstants.mediumGap;
import static com.solmera.xyplatform.source.app.AppConstants.narrowGap;
import static com.solmera.xyplatform.source.app.AppConstants.primaryBlue;
import static com.solmera.xyplatform.source.app.AppConstants.scale;
import static com.solmera.xyplatform.source.app.AppConstants.titleSize;
import static com.solmera.xyplatform.source.app.AppConstants.viewLabel;
import static com.solmera.xyplatform.source.app.AppConstants.white;
import static com.solmera.xyplatform.source.util.ResourceUtils.setViewBackground;
import static com.solmera.xyplatform.source.util.UiUtils.dpToPx;
import static com.solmera.xyplatform.source.widget.factory.ButtonFactory.createButton;
import static com.solmera.xyplatform.source.widget.factory.ImageViewFactory.createImageView;
import static com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory.createLinearParams;
import static com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory.createMarginParams;
import static com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory.createRuleParams;
import static com.solmera.xyplatform.source.widget.factory.StateDrawableFactory.createStateDrawableWithStroke;
import static com.solmera.xyplatform.source.widget.factory.TextFactory.createTextView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.bean.GiftBean;
import com.solmera.xyplatform.source.widget.from.CodeCountView;

@SuppressLint("NewApi")
public final class GiftItemView extends LinearLayout {
	private ImageView iconView;
	private ImageView placeholderView;
	private TextView nameView;
	private TextView dateView;
	private CodeCountView codeView;
	private Button exchangeButton;

	/**
	 * 构造函数
	 * @param bean 礼包实体类
	 */
	public GiftItemView(Context context, GiftBean bean) {
		super(context);
		int margin = dpToPx(context, mediumGap);
		// The row height is extraWideSize plus twice the difference between mediumGap and
		// narrowGap, converted to pixels. For example, if those are 60, 10 and 5, the height is 60
		// + 2 * 5 = 70 dp. The icon square is then the height minus two margins, or 70 - 20 = 50
		// dp.
		int height = dpToPx(context, extraWideSize + (mediumGap - narrowGap) * 2);
		int padding = dpToPx(context, narrowGap);
		setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, height));
		setBackgroundColor(lightBackground);
		LinearLayout parent = new LinearLayout(context);
		// -1 is the value of MATCH_PARENT. The inner row is scale dp shorter than the outer row,
		// so that much of the lightBackground color stays visible below it.
		parent.setLayoutParams(createLinearParams(-1 , height - dpToPx(context, scale)));
		parent.setBackgroundColor(white);
		// icon
		RelativeLayout.LayoutParams iconparams = createRuleParams(height - margin * 2, height - margin * 2, null);
		iconView = createImageView(context, "gift_default_icon.png", -1);
		iconView.setLayoutParams(iconparams);
		// placeholderView has the same params as iconView and is added to the RelativeLayout after
		// it. It therefore draws over the icon whenever both are visible.
		placeholderView = createImageView(context, "gift_default.png", -1);
		placeholderView.setLayoutParams(iconparams);

		// The icon container is the same square as the images, with padding on the left and right
		// and margin above and below.
		LinearLayout.LayoutParams txtLayoutParams = createMarginParams(height - margin * 2, height - margin * 2, padding, margin, padding, margin);
		RelativeLayout iconLayout = new RelativeLayout(context);
		iconLayout.setLayoutParams(txtLayoutParams);
		iconLayout.addView(iconView);
		iconLayout.addView(placeholderView);

		LinearLayout layout = new LinearLayout(context);
		LinearLayout.LayoutParams linerparams = createMarginParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 0, margin, 0, margin);
		// With weight 1, the text column takes the width left over between the icon and the
		// button.
		linerparams.weight = 1;
		layout.setLayoutParams(linerparams);
		layout.setOrientation(LinearLayout.VERTICAL);
		// nameView
		nameView = createTextView(context, bean.getName(), black, titleSize, -1);
		// codeView
		codeView = new CodeCountView(context, bean.getCodenum(), bean.getEffectivenum());
		// dateView
		dateView = createTextView(context, deadlineLabel + ": " + bean.getEnddate(), gray2, 
				bodySize, -1);
		// 其他设置
		nameView.setSingleLine();
		nameView.setEllipsize(TruncateAt.END);
		dateView.setSingleLine();
		dateView.setEllipsize(TruncateAt.END);
		// These shared params put padding / 2 above the code and date lines, which spaces them
		// under the name.
		LinearLayout.LayoutParams txtLayoutParams2 = createMarginParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, padding / 2, 0, 0);
		dateView.setLayoutParams(txtLayoutParams2);
		codeView.setLayoutParams(txtLayoutParams2);
		dateView.setLayoutParams(txtLayoutParams2);
		layout.addView(nameView);
		layout.addView(codeView);
		layout.addView(dateView);
		// A status of 1 labels the button with viewLabel. Any other status labels it with
		// claimLabel.
		String text = bean.getStatus() == 1 ? viewLabel : claimLabel;
		exchangeButton = createButton(context, -1, text, white, titleSize);
		StateListDrawable drawable = createStateDrawableWithStroke(context, primaryBlue, royalBlue, 180, 180, 0, 0, 0, 0);
		setViewBackground(exchangeButton, drawable);
		LayoutParams btnparams = createMarginParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, padding, 0, padding, 0);
		exchangeButton.setPadding(padding, padding / 2, padding, padding / 2);
		exchangeButton.setLayoutParams(btnparams);
		// The gravity is set after setLayoutParams, but it still applies because the button holds
		// this same params object and reads it at layout. Inside the horizontal btnlayout, it
		// centers the button vertically.
		btnparams.gravity = Gravity.CENTER;
		exchangeButton.setGravity(Gravity.CENTER);
		LinearLayout btnlayout = new LinearLayout(context);
		// btnlayout takes the full row height, so the button can be centered in it vertically.
		btnlayout.setLayoutParams(createMarginParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 0, 0, 0, 0));
		btnlayout.addView(exchangeButton);

		parent.addView(iconLayout);
		parent.addView(layout);
		parent.addView(btnlayout);
		addView(parent);
	}
	
	/**
	 * @return 获取礼包的有效期控件
	 */
	public TextView getDateView() {
		return dateView;
	}

	/**
	 * 设置礼包的有效期
	 * @param date 日期
	 */
	public void setDate(String date) {
		// The same deadlineLabel + ": " prefix as the constructor keeps the format the same after
		// an update.
		this.dateView.setText(deadlineLabel + ": " + date);
	}

	/**
	 * 设置礼包的名字
	 * @param name 名字
	 */
	public void setName(String name) {
		this.nameView.setText(name);
	}

	/**
	 * 设置礼包的个数
	 * @param text1 数量文本
	 * @param text2 显示在“/”之后的数量文本
	 */
	public void setCode(String text1, String text2) {
		codeView.getCodeText().setText(text1);
		// The second value always gets a "/" in front. For example, setCode("3", "10") sets the
		// code text to "3" and the count text to "/10".
		codeView.getCountText().setText(new StringBuilder("/").append(text2).toString());
	}

	/**
	 * 设置按钮的文本
	 * @param text 文本
	 */
	public void setButtonText(String text) {
		exchangeButton.setText(text);
	}

	/**
	 * @return 获取图标控件
	 */
	public ImageView getIconView() {
		return iconView;
	}

	/**
	 * @return 获取按钮控件
	 */
	public Button getButton() {
		return exchangeButton;
	}

	/**
	 * @return 获取名字控件
	 */
	public TextView getNameView() {
		return nameView;
	}

	/**
	 * @return 获取礼包数量控件
	 */
	public CodeCountView getCodeView() {
		return codeView;
	}
}
