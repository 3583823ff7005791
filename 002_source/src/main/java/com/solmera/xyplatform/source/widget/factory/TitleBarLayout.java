/*
 * Builds a white title bar of fixed height as a RelativeLayout: a return icon on the left, a close
 * icon on the right, a centered title, a subtitle that starts hidden, and a bottom divider line.
 * The constructor creates each child, gives it layout params and pressed-state backgrounds, adds
 * them in order and registers the bar itself as the click listener of both icons. onClick tells
 * the icons apart only by the ids 5000000 and 6000000 assigned at creation. The return icon
 * finishes the hosting Activity, and the close icon notifies listeners, sends a log and calls
 * ActivityStack.finishAll().
 */
package com.solmera.xyplatform.source.widget.factory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.ActivityStack;
import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.app.DataCenter;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;

/**
 * 标题title布局
 * 
 * 添加了退出登录 或关闭用户中心的事件
 */
@SuppressLint("NewApi")
public final class TitleBarLayout extends RelativeLayout implements View.OnClickListener {

	private View bottomDivider;
	/**
	 * Kept for onClick, which casts it to Activity, so the bar must be built with an Activity
	 * context or a return click throws ClassCastException.
	 */
	private Context context;

	// "return" button
	private ImageView returnButton;
	// "close" button
	private ImageView closeButton;

	// Title text views
	private TextView titleText;
	/**
	 * Starts with visibility GONE; nothing in this class makes it visible again.
	 */
	private TextView subtitleText;
	/** 退出登录监听器 */
	private LogoutListener logoutListener;

	/**
	 * 初始化titel布局
	 * @param paramContext 上下文
	 * @param title 标题
	 */
	public TitleBarLayout(Context paramContext, String title) {
		super(paramContext);
		context = paramContext;

		// Set title bar size
		setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(paramContext, AppConstants.rowHeight)));
		setBackgroundColor(AppConstants.white);

		// Used as the left and right margins of the return icon, the close icon and the subtitle.
		int defaultSpacing = UiUtils.dpToPx(paramContext, AppConstants.smallGap);

		// 返回键 event
		returnButton = ImageViewFactory.createImageView(paramContext, "return_button.png", 5000000);
		// 关闭键
		closeButton = ImageViewFactory.createImageView(paramContext, "close_button.png", 6000000);

		// 标题字符
		titleText = TextFactory.createTextView(paramContext, title, AppConstants.black, 18, -1);
		// Starts out showing AppConstants.editLabel in blue until setSubtitle replaces the text.
		subtitleText = TextFactory.createTextView(paramContext, AppConstants.editLabel, AppConstants.iosBlue, 18, -1);

		// 布局参数
		LayoutParams returnButtonLayoutParams = LayoutParamsFactory.createRelativeParams(UiUtils.dpToPx(paramContext, 30.0F), UiUtils.dpToPx(paramContext, 30.0F),
				new int[] { RelativeLayout.CENTER_VERTICAL, RelativeLayout.ALIGN_PARENT_LEFT }, defaultSpacing, 0, defaultSpacing, 0);

		// The close icon is a 30dp square, vertically centered against the right edge; the return
		// icon mirrors it on the left.
		LayoutParams closeButtonLayoutParams = LayoutParamsFactory.createRelativeParams(UiUtils.dpToPx(paramContext, 30.0F), UiUtils.dpToPx(paramContext, 30.0F),
				new int[] { RelativeLayout.CENTER_VERTICAL, RelativeLayout.ALIGN_PARENT_RIGHT }, defaultSpacing, 0, defaultSpacing, 0);

		// The subtitle takes the same left-edge, vertically centered slot as the return icon.
		LayoutParams subtitleTextLayoutParams = LayoutParamsFactory.createRelativeParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				new int[] { RelativeLayout.CENTER_VERTICAL, RelativeLayout.ALIGN_PARENT_LEFT }, defaultSpacing, 0, defaultSpacing, 0);

		// Full-height and centered in the parent; with the CENTER gravity set below, the title
		// text sits in the middle of the bar both ways.
		LayoutParams titleTextLayoutParams = LayoutParamsFactory.createRuleParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
				new int[] { RelativeLayout.CENTER_IN_PARENT });

		titleText.setGravity(Gravity.CENTER);

		returnButton.setLayoutParams(returnButtonLayoutParams);
		closeButton.setLayoutParams(closeButtonLayoutParams);
		titleText.setLayoutParams(titleTextLayoutParams);
		subtitleText.setLayoutParams(subtitleTextLayoutParams);

		subtitleText.setGravity(Gravity.CENTER);
		subtitleText.setVisibility(GONE);
		// 设置 返回 和关闭按钮
		StateListDrawable returnButtonDrawable = StateDrawableFactory.createStateDrawable(paramContext, "return_button.png", "return_button_press.png",
				"return_button.png", "return_button.png");

		// Pressed and enabled shows the "_press" asset, and every other state shows the normal
		// asset; the image set by createImageView is still drawn above this background.
		ResourceUtils.setViewBackground(returnButton, returnButtonDrawable);

		StateListDrawable closeButtonDrawable = StateDrawableFactory.createStateDrawable(paramContext, "close_button.png", "close_button_press.png",
				"close_button.png", "close_button.png");
		ResourceUtils.setViewBackground(closeButton, closeButtonDrawable);
		// 底部分割线
		bottomDivider = DividerFactory.createAccentDivider(paramContext);

		// 添加所有 子 view
		addView(returnButton);
		// Add order sets drawing order, so later children are drawn above earlier ones where they
		// overlap.
		addView(subtitleText);
		addView(titleText);
		addView(closeButton);
		// createAccentDivider gives the line an ALIGN_PARENT_BOTTOM rule, so it lies along the
		// bar's lower edge.
		addView(bottomDivider);

		// 返回/关闭按钮 监听
		returnButton.setOnClickListener(this);
		// Both icons report to onClick, which routes by id; if the ids passed to createImageView
		// change, the case labels must change with them.
		closeButton.setOnClickListener(this);
	}

	// EVENT MANAGEMENT

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	/**
	 * button 点击事件
	 */
	@Override
	public void onClick(View v) {
		// Clicks from views with any other id are ignored.
		switch (v.getId()) {
		case 5000000: // 返回键
			((Activity) context).finish();
			break;
		// The close steps run in a fixed order: the platform exit listener, then the logout
		// listener, then the log call, and finishAll() last; each listener is skipped when null.
		case 6000000: // 关闭键
			if (XYSDKGames.getXyCallbackController().getExitPlatformListener() != null) {
				XYSDKGames.getXyCallbackController().getExitPlatformListener().exitPlatfrom();
			}
			if (logoutListener != null) {
				logoutListener.onLogout();
			}

			DataCenter.sendAppLog("logout", "2");
			XYSDKGames.getXyActivityManager();
			ActivityStack.finishAll();

			break;
		}
	}

	// ------------------------------------
	// Getters and Setters
	// ------------------------------------

	public ImageView getCloseButton() {
		return closeButton;
	}

	public ImageView getReturnButton() {
		return returnButton;
	}

	public TextView getSubtitleText() {
		return subtitleText;
	}

	/**
	 * 设置子 标题
	 * @param subTitle
	 */
	public void setSubtitle(String subTitle) {
		// Only the text changes; a caller must also make the view visible through
		// getSubtitleText().
		subtitleText.setText(subTitle);
	}

	/**设置标题
	 * 
	 * @param title
	 */
	public void setTitle(String title) {
		titleText.setText(title);
	}

	/**退出登录监听器
	 * 
	 * @param listener
	 */
	public void setLogoutListener(LogoutListener listener) {
		// Holds a single listener, so each call replaces the one before; null turns the close
		// callback off.
		logoutListener = listener;
	}

	public TextView getTitleText() {
		return titleText;
	}

}
