/*
 * Base class for the SDK's fragments: it sets up per-fragment helpers once the fragment is
 * attached and offers shared toast and loading-dialog methods. onAttach must run first, since it
 * stores the activity and builds the loading dialog that showDialog and closeDialog use.
 * Subclasses that assign scrollView get the keyboard hidden on each configuration change.
 */
package com.solmera.xyplatform.source.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ScrollView;

import com.solmera.xyplatform.source.app.ActivityStack;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.util.PrefsStore;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.LoadingDialog;
import com.solmera.xyplatform.source.widget.PageViewFactory;
import com.solmera.xyplatform.source.widget.ToastHelper;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseFragment extends Fragment {

	protected Activity mActivity;
	protected LoadingDialog loadingDialog;
	protected ScrollView scrollView;
	/**
	 * Static, so every fragment instance shares one store, and each attach re-initialises it with
	 * the newest activity.
	 */
	protected static PrefsStore spUtil;
	protected PageViewFactory	activityUIProxy;
	/**
	 * Starts empty and is cleared on every attach; subclasses may replace the whole map with one
	 * built for their page.
	 */
	protected Map<String, View> viewMap = new HashMap<String, View>();
	protected String mPageName = null;

	/**
	 * 页面得到上下文实例
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.mActivity = activity;
		loadingDialog = new LoadingDialog(mActivity);
		spUtil = PrefsStore.init(mActivity);
		XYSDKGames.getXyActivityManager();
		// Each attach pushes the host activity onto the shared activity stack, so an activity
		// hosting several fragments is pushed once per fragment.
		ActivityStack.push(mActivity);
		activityUIProxy = PageViewFactory.getInstance();
		viewMap.clear();
	}

	/**
	 * 设置当前页面名称,在onCreat()中设置
	 * 
	 * @param savedInstanceState Bundle
	 * @param pageName name
	 */

	protected void setPageName(Bundle savedInstanceState, String pageName) {
		super.onCreate(savedInstanceState);
		mPageName = pageName;
	}


	/**
	 * 显示长Toast
	 * 
	 * @param msg 消息内容
	 */
	public void showLongText(String msg) {
		if (mActivity != null) {
			ToastHelper.showShortToast(mActivity, msg);
		}
	}

	/**
	 * 显示短Toast
	 * 
	 * @param msg 消息内容
	 */
	public void showShortText(String msg) {
		if (mActivity != null) {
			ToastHelper.showToast(mActivity, msg);
		}
	}

	/**
	 * 显示进度框
	 */
	public void showDialog() {
		// Re-creates the dialog lazily if it was cleared, but only shows it while an activity is
		// attached.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(mActivity);
		}

		if (null != mActivity) {
			loadingDialog.show();
		}

	}

	/**
	 * 关闭进度框
	 */
	public void closeDialog() {

		// Dismisses only a dialog that is currently showing, so calling it when nothing is open
		// does nothing.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismissSafely();
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// scrollView stays null unless a subclass assigns it, and in that case no keyboard
		// handling happens here.
		if (scrollView != null) {
			UiUtils.hideKeyboard(mActivity, scrollView);
		}

	}

}
