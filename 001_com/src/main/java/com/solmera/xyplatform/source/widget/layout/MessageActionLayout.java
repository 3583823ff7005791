/*
 * Builds a message screen: a title bar, then a scroll area with a thick divider, a hidden hint,
 * the message text, an action button, a stretching spacer and a service contact row at the bottom.
 * Clicks on the action button reach a ConfirmListener only once setListener has given one.
 * setActionEnabled switches the button's expanded state and shows the divider only when the action
 * is disabled.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBar;
import com.solmera.xyplatform.source.widget.from.RoundButton;
import com.solmera.xyplatform.source.widget.from.TwoTextRow;

/// <summary>
/// 消息操作布局容器类
/// </summary>
@SuppressLint("NewApi")
public final class MessageActionLayout extends LinearLayout {

	private TitleBar headerView;
	private Button actionButton;
	private TextView titleView;// 显示的信息内容
	private TextView hintView;// 提示文字
	private View divider;
	private ScrollView scrollView;

	/**
	 * Passed twice to the button's state drawable; margin is a dp value that is converted to
	 * pixels for each side of the service row.
	 */
	private int buttonSize = 180;
	private int margin = 30;
	private int cornerRadius;
	private int innerPadding;
	private ConfirmListener listener;

	public MessageActionLayout(Context context, String actionText) {
		super(context);
		this.setBackgroundColor(Colors.lightGray);
		this.setOrientation(LinearLayout.VERTICAL);
		this.setLayoutParams(LayoutParamsFactory.createParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		cornerRadius = UiUtils.dpToPx(context, Dimens.titleHeight);
		// Integer division by 4 gives a quarter of the footer height in pixels. For example, 50 px
		// becomes 12. It is used as the button's vertical spacing and the message's bottom margin.
		innerPadding = UiUtils.dpToPx(context, Dimens.footerHeight) / 4;

		headerView = new TitleBar(context, AppStrings.messageTitle);

		divider = DividerFactory.createThickDivider(context);

		hintView = TextFactory.createTextView(context, AppStrings.messageHint,Colors.black, TextSizes.textNormal, Colors.lightGray);
		LayoutParams hintParams = LayoutParamsFactory.createMarginParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
				UiUtils.dpToPx(context, Dimens.gapSmall),
				UiUtils.dpToPx(context, Dimens.radius), UiUtils.dpToPx(
						context, Dimens.gapSmall), UiUtils.dpToPx(context,
						Dimens.radius));
		hintView.setLayoutParams(hintParams);
		hintView.setVisibility(TextView.INVISIBLE);

		// The constructor's actionText is only the starting message; setMessage replaces it.
		titleView = TextFactory.createTextView(context, actionText,Colors.dodgerBlue, TextSizes.textNormal, Colors.lightGray);
		LayoutParams messageParams = LayoutParamsFactory.createMarginParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT,UiUtils.dpToPx(context, Dimens.gapSmall),
				UiUtils.dpToPx(context, Dimens.radius),UiUtils.dpToPx(context, Dimens.gapSmall), innerPadding);

		titleView.setLayoutParams(messageParams);
		actionButton = new RoundButton(context, AppStrings.messageActionText,TextSizes.textNormal, cornerRadius, innerPadding,cornerRadius, innerPadding);
		// 按钮的样式
		StateListDrawable buttonBackground = StateDrawableFactory.createStateDrawableWithStroke(context,Colors.brightBlue, Colors.deepBlue, buttonSize,buttonSize, 0, 0, 0, 0);
		ResourceUtils.setViewBackground(actionButton, buttonBackground);

		View spaceDivider = DividerFactory.createSpacerView(context);
		LayoutParams acceptParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Weight 1 makes the spacer take the leftover height of the inner layout. With
		// fill-viewport on, that pushes the service row to the bottom when the content is short.
		acceptParams.weight = 1.0f;
		spaceDivider.setLayoutParams(acceptParams);

		TwoTextRow serviceRow = new TwoTextRow(context, Colors.lightGray,AppStrings.servicePrefixText, Colors.gray2,AppStrings.serviceQqNumber,Colors.blueDark, TextSizes.textNormal,UiUtils.dpToPx(context, margin)
				,UiUtils.dpToPx(context, margin),UiUtils.dpToPx(context, margin),UiUtils.dpToPx(context, margin));

		hintView.setVisibility(View.GONE);

		this.addView(headerView);

		scrollView = new ScrollView(context);
		LayoutParams scrollParams = LayoutParamsFactory.createLinearParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		scrollView.setLayoutParams(scrollParams);
		scrollView.setVerticalScrollBarEnabled(false);
		scrollView.setFillViewport(true);
		LinearLayout inner = new LinearLayout(context);
		inner.setOrientation(LinearLayout.VERTICAL);
		// The rows appear top to bottom in the order they are added.
		inner.addView(divider);
		inner.addView(hintView);
		inner.addView(titleView);
		inner.addView(actionButton);
		inner.addView(spaceDivider);// 中间的Divider

		LayoutParams serviceParams = LayoutParamsFactory.createLinearParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		LinearLayout serviceTextLayout = new LinearLayout(context);
		serviceTextLayout.setOrientation(LinearLayout.VERTICAL);
		serviceTextLayout.setLayoutParams(serviceParams);
		serviceTextLayout.setBackgroundColor(Colors.lightGray);
		serviceTextLayout.addView(serviceRow);

		inner.addView(serviceTextLayout);

		scrollView.addView(inner);
		this.addView(scrollView);
		actionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				// Clicks before setListener are ignored.
				if (listener != null) {
					listener.onAction();
				}
			}
		});
	}

	/**
	 * 设置显示信息部分的内容
	 */
	public final void setMessage(String msg) {
		// This replaces the text given to the constructor and changes nothing else.
		titleView.setText(msg);
	}

	/**
	 * 获得标题栏
	 */
	public final TitleBar getHeaderView() {
		return headerView;
	}

	/**
	 * 设置监听
	 */
	public final void setListener(ConfirmListener listener) {
		this.listener = listener;
	}

	/**
	 * 设置按钮的状态，并切换分割线的显示
	 */
	public final void setActionEnabled(boolean enabled) {
		((RoundButton) actionButton).setExpanded(enabled);
		// The cast works because actionButton is always created as a RoundButton in the
		// constructor. When enabled, the divider is GONE and takes no space; when disabled, it is
		// VISIBLE.
		divider.setVisibility(enabled ? TextView.GONE : TextView.VISIBLE);
	}

	/**
	 * 获得操作按钮
	 */
	public final Button getActionButton() {
		return actionButton;
	}

	public interface ConfirmListener {
		void onAction();
	}

}
