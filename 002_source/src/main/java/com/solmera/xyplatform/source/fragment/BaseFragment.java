/*
 * Base class for the SDK's page fragments. onAttach captures the host activity, creates a loading
 * dialog, the preferences store and an HTTP request service, and pushes the activity onto
 * ActivityStack, so subclasses that call super.onAttach can use these fields from then on. The
 * toast and dialog helpers check mActivity first because a subclass may clear it. When a subclass
 * sets scrollView, each configuration change re-adjusts it.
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
import com.solmera.xyplatform.source.http.HttpRequestService;
import com.solmera.xyplatform.source.util.PrefsStore;
import com.solmera.xyplatform.source.util.ValidateUtil;
import com.solmera.xyplatform.source.widget.LoadingDialog;
import com.solmera.xyplatform.source.widget.PageViewFactory;
import com.solmera.xyplatform.source.widget.ToastHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Fragment的基类
 */
public abstract class BaseFragment extends Fragment {

	/**
	 * Static, so every fragment shares the store assigned by the latest onAttach.
	 */
	protected static PrefsStore spUtil;
	protected String mPageName = null;

	protected LoadingDialog loadingDialog;
	protected Activity mActivity;
	protected HttpRequestService httpRequestService;

	/** 可作动态调整的垂直滚动布局 */
	protected ScrollView scrollView;

	/** 页面工厂及其生成的控件（FragmentMall 使用） */
	protected PageViewFactory activityUIProxy = PageViewFactory.getInstance();
	protected Map<String, View> viewMap = new HashMap<String, View>();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.mActivity = activity;
		loadingDialog = new LoadingDialog(mActivity);
		spUtil = PrefsStore.init(activity);
		httpRequestService = new HttpRequestService();
		XYSDKGames.getXyActivityManager();
		ActivityStack.push(mActivity);
	}

	protected void setPageName(Bundle bundle, String pageName) {
		super.onCreate(bundle);
		this.mPageName = pageName;
	}

	/**
	 * 显示长Toast
	 */
	public void showLongText(String text) {
		if (mActivity != null)
			ToastHelper.showLong(mActivity, text);
	}

	/**
	 * 显示短Toast
	 */
	public void showShortText(String text) {
		if (mActivity != null)
			ToastHelper.showShort(mActivity, text);
	}

	/**
	 * 显示对话框
	 */
	public void showDialog() {
		// A dialog that is not currently showing is replaced with a fresh one built on the current
		// mActivity before being shown.
		if (loadingDialog == null || !loadingDialog.isShowing()) {
			loadingDialog = new LoadingDialog(mActivity);
		}
		if (mActivity != null)
			loadingDialog.show();
	}

	/**
	 * 关闭对话框
	 */
	public void closeDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismissIfShowing();
		}
	}

	/**
	 * 横竖屏切换
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Only fragments that assigned scrollView get the adjustment; others just run the default
		// handling.
		if (scrollView == null)
			return;

		ValidateUtil.adjustScrollView(mActivity, scrollView);
	}
}
