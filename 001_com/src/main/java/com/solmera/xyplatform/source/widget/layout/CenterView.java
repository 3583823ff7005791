/*
 * Builds a vertical account-center screen from a stack of rows and passes row taps to a single
 * listener. The three-argument constructor creates every row, adds them in a fixed top-to-bottom
 * order, and attaches click handlers that each call one listener method when a listener is set.
 * Handlers read the listener at tap time, so setListener may be called before or after
 * construction. The getters expose the top and bottom rows' title views and the settings row's
 * switch, so callers can change text or switch state later.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBar;
import com.solmera.xyplatform.source.widget.from.ArrowItemLayout;
import com.solmera.xyplatform.source.widget.from.ArrowRowLayout;
import com.solmera.xyplatform.source.widget.from.SwitchItemView;
import com.solmera.xyplatform.source.widget.switchbutton.ui.SwitchButton;

@SuppressLint("NewApi")
public class CenterView extends LinearLayout {

	/**
	 * Package-private and may be null; every click handler checks it before calling, so taps
	 * before setListener do nothing.
	 */
	CenterViewListener listener;

	public interface CenterViewListener {
		public void onTopRowClick();

		public void onIntegralClick();

		public void onRechargeClick();

		public void onPasswordClick();

		public void onSafeClick();

		public void onShareClick();

		public void onVipClick();

		public void onHelpClick();

		public void onAboutClick();

		public void onSettingsClick();
	}

	private TitleBar headerView;
	private LinearLayout topRow;
	private LinearLayout bottomRow;
	private TextView topLabel;
	private TextView bottomLabel;
	private LinearLayout integralItem;
	private LinearLayout rechargeItem;
	private LinearLayout passwordItem;
	private LinearLayout safeItem;
	private LinearLayout shareItem;
	private LinearLayout vipItem;
	private LinearLayout helpItem;
	private LinearLayout aboutItem;
	private LinearLayout settingsItem;
	private LinearLayout logoutItem;
	private SwitchButton switchButton;

	/**
	 * Only calls the superclass and builds no rows, so the fields, and what the getters return,
	 * stay null for a view made this way.
	 */
	public CenterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CenterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * top and bottom become the titles of the first two rows below the divider.
	 */
	public CenterView(Context context, String top, String bottom) {
		super(context);
		final Context viewContext = context;
		final String topText = top;
		final String bottomText = bottom;
		setBackgroundColor(Colors.lightGray);
		setOrientation(LinearLayout.VERTICAL);
		setLayoutParams(LayoutParamsFactory
				.createParams(LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT));

		// the title bar is built but not added; its return button stays hidden
		headerView = new TitleBar(viewContext, AppStrings.centerTitle);
		headerView.getReturnButton().setVisibility(View.GONE);

		View divider = DividerFactory.createDivider(viewContext);

		// The casts that follow rely on these fields holding ArrowItemLayout instances even though
		// they are declared as LinearLayout.
		topRow = new ArrowItemLayout(viewContext, false, false,
				topText, true);
		bottomRow = new ArrowItemLayout(viewContext, false,
				true, bottomText);
		topLabel = ((ArrowItemLayout) topRow).getTitleView();
		bottomLabel = ((ArrowItemLayout) bottomRow).getTitleView();

		integralItem = new ArrowRowLayout(viewContext, true,
				false, "icon_integral.png", AppStrings.integralText, true);
		rechargeItem = new ArrowRowLayout(viewContext, true,
				false, "icon_recharge.png", AppStrings.rechargeText);
		passwordItem = new ArrowRowLayout(viewContext, true,
				false, "icon_change_password.png", AppStrings.changePasswordText);
		safeItem = new ArrowRowLayout(viewContext, true, false,
				"icon_safe.png", AppStrings.safeText);
		shareItem = new ArrowRowLayout(viewContext, true, false,
				"icon_share.png", AppStrings.shareText);
		vipItem = new ArrowRowLayout(viewContext, true, false,
				"icon_vip.png", AppStrings.vipText);
		helpItem = new ArrowRowLayout(viewContext, true, false,
				"icon_help.png", AppStrings.helpText);
		aboutItem = new ArrowRowLayout(viewContext, false, true,
				"icon_about.png", AppStrings.aboutText);
		// The field holds a SwitchItemView so its switch can be read into switchButton; this
		// constructor gives the row no click listener of its own.
		settingsItem = new SwitchItemView(viewContext,
				AppStrings.switchText);
		switchButton = ((SwitchItemView) settingsItem).getSwitchButton();
		logoutItem = new ArrowItemLayout(viewContext, false,
				true, AppStrings.logoutText);

		// Only the logout row gets a state drawable built from white and lightGray2, and a brightRed
		// title, to set it apart from the other rows.
		StateListDrawable bgState = StateDrawableFactory.createStateDrawable(
				viewContext, Colors.white, Colors.lightGray2);
		ResourceUtils.setBackgroundCompat(
				((ArrowItemLayout) logoutItem).getRowLayout(), bgState);
		((ArrowItemLayout) logoutItem).getTitleView()
				.setTextColor(Colors.brightRed);

		// Add order sets the on-screen order: the divider, the two text rows, then integral,
		// recharge, password, safe, share, help, vip, about, settings and logout, with help placed
		// before vip.
		addView(divider);
		addView(topRow);
		addView(bottomRow);
		addView(integralItem);
		addView(rechargeItem);
		addView(passwordItem);
		addView(safeItem);
		addView(shareItem);
		addView(helpItem);
		addView(vipItem);
		addView(aboutItem);
		addView(settingsItem);
		addView(logoutItem);

		// The vip row is still added and wired below, so making it visible again brings back both
		// the row and its click handler.
		vipItem.setVisibility(View.GONE);

		// Each handler reads the listener field when tapped, not when it is attached.
		integralItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onIntegralClick();
				}
			}
		});
		// Of the two text rows, only the top one forwards taps; bottomRow gets no click listener.
		topRow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onTopRowClick();
				}
			}
		});
		rechargeItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onRechargeClick();
				}
			}
		});
		passwordItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onPasswordClick();
				}
			}
		});
		safeItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onSafeClick();
				}
			}
		});
		shareItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onShareClick();
				}
			}
		});
		vipItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onVipClick();
				}
			}
		});
		helpItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onHelpClick();
				}
			}
		});
		aboutItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onAboutClick();
				}
			}
		});
		logoutItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onSettingsClick();
				}
			}
		});
	}

	/**
	 * Replaces any earlier listener; passing null makes every row ignore taps.
	 */
	public final void setListener(CenterViewListener listener) {
		this.listener = listener;
	}

	/**
	 * Returns the switch taken from the settings row; it is null if the view was built with an
	 * AttributeSet constructor.
	 */
	public final SwitchButton getSwitchButton() {
		return switchButton;
	}

	/**
	 * This is the top row's own title view, so calling setText on it changes the visible row text
	 * after construction.
	 */
	public final TextView getTopLabel() {
		return topLabel;
	}

	public final TextView getBottomLabel() {
		return bottomLabel;
	}
}
