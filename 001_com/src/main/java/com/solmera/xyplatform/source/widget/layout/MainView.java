/*
 * Lays out a vertical screen of four parts: a title bar whose action text starts hidden, a
 * weighted content frame with id 9000000, a divider, and a bottom bar built with the selected
 * index. The current mode is kept only in the displayed labels. toggleMenu swaps the title action
 * text between an idle and an active label and shows or hides the bottom delete bar, while the
 * bottom delete text flips between two labels of its own. Changes are reported to a MainListener
 * and a MenuStateListener, each only when set.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBar;
import com.solmera.xyplatform.source.widget.from.BottomBarView;

@SuppressLint("NewApi")
public class MainView extends LinearLayout {
	private BottomBarView bottomBar;
	private TitleBar titleBar;
	private Context context;
	private MainListener listener;
	/**
	 * When false, toggleMenu refuses to enter the active state and shows a toast instead. Leaving
	 * the active state is still allowed.
	 */
	private boolean actionEnabled = true;
	private FrameLayout contentFrame;
	private MenuStateListener stateListener;

	public MainView(Context context, AttributeSet attrs, int selectedIndex) {
		super(context, attrs);
		init(context, selectedIndex);
	}

	public MainView(Context context, int selectedIndex) {
		super(context);
		init(context, selectedIndex);
	}

	private void init(Context context, int selectedIndex) {
		this.context = context;
		setLayoutParams(LayoutParamsFactory.createLinearParams(LayoutParams.FILL_PARENT, UiUtils.dpToPx(context, Dimens.titleHeight)));
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(Colors.paleBlueGray);
		titleBar = new TitleBar(context, AppStrings.mainTitle);
		titleBar.getActionText().setVisibility(View.GONE);
		View divider = DividerFactory.createInsetDivider(context);
		contentFrame = new FrameLayout(context);
		LinearLayout.LayoutParams contentFrameParams = LayoutParamsFactory.createLinearParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// Weight 1 lets the frame take all the height not used by the title bar, divider and
		// bottom bar.
		contentFrameParams.weight = 1.0f;
		contentFrame.setLayoutParams(contentFrameParams);
		contentFrame.setId(9000000);
		bottomBar = new BottomBarView(context, selectedIndex);
		addView(titleBar);
		addView(contentFrame);
		addView(divider);
		addView(bottomBar);
		titleBar.getActionText().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleMenu();
			}
		});
		//删除按钮状态一
		bottomBar.getDeleteIcon().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onBottomButtonClick();
				}
			}
		});
		//删除按钮状态二
		bottomBar.getDeleteText().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// While no MainListener is set, nothing changes, not even the label. Otherwise the
				// comparison ignores case: the default label switches to the toggled one and fires
				// onStateOneSelected, and any other label reverts to the default and fires
				// onStateTwoSelected.
				if (listener != null) {
					if (bottomBar.getDeleteText().getText().toString().equalsIgnoreCase(AppStrings.bottomActionDefaultText)) {
						bottomBar.getDeleteText().setText(AppStrings.bottomActionToggledText);
						listener.onStateOneSelected();
					} else {
						bottomBar.getDeleteText().setText(AppStrings.bottomActionDefaultText);
						if (listener != null) {
							listener.onStateTwoSelected();
						}
					}
				}
			}
		});
	}

	public interface MainListener {
		void onStateOneSelected();

		void onStateTwoSelected();

		void onBottomButtonClick();
	}

	public interface MenuStateListener {
		void onMenuClosed();

		void onMenuOpened();
	}

	public final void toggleMenu() {
		// The mode is read from the label itself, ignoring case, and the idle text means inactive.
		// Entering the active state resets the delete text to its default so the bottom toggle
		// starts over, then calls onMenuClosed. Leaving calls onMenuOpened.
		if (titleBar.getActionText().getText().toString().equalsIgnoreCase(AppStrings.titleActionIdleText)) {
			if (actionEnabled) {
				titleBar.setActionText(AppStrings.titleActionActiveText);
				bottomBar.getDeleteText().setText(AppStrings.bottomActionDefaultText);
				bottomBar.showDeleteBar();
				if (stateListener != null) {
					stateListener.onMenuClosed();
				}
			} else {
				// When disabled, only the toast appears; the labels and the bottom bar stay as
				// they were.
				Toast.makeText(context, AppStrings.actionDisabledMessage, Toast.LENGTH_SHORT).show();
			}
		} else {
			titleBar.setActionText(AppStrings.titleActionIdleText);
			bottomBar.hideDeleteBar();
			if (stateListener != null)
				stateListener.onMenuOpened();
		}
	}

	public final void setStateListener(MenuStateListener listener) {
		this.stateListener = listener;
	}

	public final BottomBarView getBottomBar() {
		return bottomBar;
	}

	public final TitleBar getMenuButton() {
		return titleBar;
	}

	public final void setListener(MainListener listener) {
		this.listener = listener;
	}

	public final void setActionEnabled(boolean enabled) {
		this.actionEnabled = enabled;
	}
}
