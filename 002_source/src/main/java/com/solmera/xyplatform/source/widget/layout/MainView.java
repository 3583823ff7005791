/*
 * Builds an account screen as a column: a title bar whose subtitle starts hidden, a content frame
 * with a fixed id that takes the leftover height, a separator and a bottom bar. toggleEditMode
 * uses the subtitle text itself as the edit-mode state: while it reads editLabel a toggle enters
 * editing, otherwise it leaves. editModeListener, if set, hears each change, and hasMessages can
 * block entering.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBarLayout;
import com.solmera.xyplatform.source.widget.from.BottomBarView;

@android.annotation.SuppressLint("NewApi")
public class MainView extends LinearLayout {

	private FrameLayout contentFrame;

	private boolean hasMessages = true;

	MainViewListener listener;

    BottomBarView bottomBar;

	private Context context;

	private TitleBarLayout titleBar;

	private EditModeListener editModeListener;

    public MainView(Context context, int mainIndex) {
        super(context);
        this.initView(context, mainIndex);
    }

    public MainView(Context context, AttributeSet attrs, int mainIndex) {
        super(context, attrs);
        this.initView(context, mainIndex);
    }

    @SuppressLint("NewApi")
	private void initView(Context context, int mainIndex) {
		this.context = context;
		this.setLayoutParams(LayoutParamsFactory
				.createLinearParams(-1, UiUtils.dpToPx(context, AppConstants.buttonHeight)));
		this.setOrientation(LinearLayout.VERTICAL);
		this.setBackgroundColor(AppConstants.lightBackground);
		this.titleBar = new TitleBarLayout(context, "账户");
		// 8 is View.GONE, so the subtitle starts hidden and takes no space in the title bar.
		this.titleBar.getSubtitleText().setVisibility(8);
		View separator = DividerFactory.createSeparator(context);
		this.contentFrame = new FrameLayout(context);
		this.contentFrame.setLayoutParams(LayoutParamsFactory
                .createLinearParams(
                        -1, -1));
		((LinearLayout.LayoutParams)this.contentFrame.getLayoutParams()).weight = 1.0F;
		// A fixed id, 8000000, by which this frame can be found.
		this.contentFrame.setId(8000000);
		this.bottomBar = new BottomBarView(context, mainIndex);
		addView(this.titleBar);
		addView(this.contentFrame);
		addView(separator);
		addView(this.bottomBar);
		this.bindListeners();
	}

	private void bindListeners() {
		this.titleBar.getSubtitleText().setOnClickListener(
				new TitleBarClickListener(this));
		this.bottomBar.getDeleteIcon().setOnClickListener(
				new BottomLeftClickListener(this));
		this.bottomBar.getNoticeText().setOnClickListener(
				new BottomRightClickListener(this));
	}

	public final void toggleEditMode() {
		// The subtitle text is the only record of the mode: when it equals editLabel (case
		// ignored) the view is not editing, so this branch enters edit mode.
		if (this.titleBar.getSubtitleText().getText().toString()
				.equalsIgnoreCase(AppConstants.editLabel)) {
			// With hasMessages false a short toast is shown and nothing changes, so editing cannot
			// start on an empty list; leaving edit mode is never blocked.
			if (!this.hasMessages) {
				Toast.makeText(this.context, "消息列表为空", 0).show();
				return;
			}

			this.titleBar.setSubtitle(AppConstants.cancelLabel);
			this.bottomBar.getNoticeText().setText(AppConstants.selectAllLabel);
			this.bottomBar.showOverlay();
			if (this.editModeListener != null) {
				this.editModeListener.onEditStart();
			}
		} else {
			this.titleBar.setSubtitle(AppConstants.editLabel);
			this.bottomBar.hideOverlay();
			if (this.editModeListener != null) {
				this.editModeListener.onEditEnd();
			}
		}
	}

	public final void setEditModeListener(
			EditModeListener listener) {
		this.editModeListener = listener;
	}

	public final BottomBarView getBottomBar() {
		return bottomBar;
	}

	public final TitleBarLayout getTitleBar() {
		return titleBar;
	}

	public final void setMainViewListener(
			MainViewListener listener) {
		this.listener = listener;
	}

	/**
	 * Starts true, so edit mode can be entered until a caller reports an empty list.
	 */
	public final void setHasMessages(boolean hasMessages) {
		this.hasMessages = hasMessages;
	}

	/**
	 * Leaves edit mode if it is on, as a tap on the subtitle would; otherwise does nothing.
	 */
	public final void resetState() {
		if (!this.titleBar.getSubtitleText().getText().toString()
				.equalsIgnoreCase(AppConstants.editLabel)) {
			toggleEditMode();
		}
	}

}
