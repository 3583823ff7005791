/*
 * Serves as the common base for SDK screens. onCreate creates the loading dialog, fetches the page
 * view factory, opens the preferences store, registers the screen in the SDK activity stack and
 * switches to full screen, then calls the five abstract hooks in a fixed order. It also offers
 * toast, loading dialog and no-animation helpers, hides the floating SDK icon on every resume and
 * hides the keyboard on a configuration change.
 */
package com.solmera.xyplatform.source.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import com.solmera.xyplatform.source.util.PrefsStore;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.LoadingDialog;
import com.solmera.xyplatform.source.widget.PageViewFactory;
import com.solmera.xyplatform.source.widget.ToastHelper;

import java.util.HashMap;
import java.util.Map;

public abstract class XYBaseActivity extends Activity {

	protected Map<String, View> viewMap = new HashMap<String, View>();
	protected PageViewFactory activityUIProxy;
	protected LoadingDialog loadingDialog;// 等待框
	protected ScrollView scrollView;
	/**
	 * Static, so one store is shared by all subclasses, and each onCreate replaces it with the
	 * store for the newest screen.
	 */
	protected static PrefsStore spUtil;
	public Activity mActivity;
	protected String mPageName = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		loadingDialog = new LoadingDialog(mActivity);
		activityUIProxy = PageViewFactory.getInstance();
        spUtil = PrefsStore.init(this);
		viewMap.clear();
        // Registering here lets XYSDKGames.AppExit finish every SDK screen through the stack's
        // finishAll.
        XYSDKGames.getXyActivityManager().push(mActivity);
        UiUtils.setFullScreen((Context) mActivity);
		// Subclasses can rely on this order: layout first, then intent data, then init, then data
		// and finally listeners.
		loadXml();
		getIntentData(savedInstanceState);
		init();
		setData();
		setListener();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		XYSDKGames.hideHoverImageView();
	}

	protected void setPageName(Bundle savedInstanceState, String pageName)
	{
		super.onCreate(savedInstanceState);
		this.mPageName = pageName;
	}

	public abstract void loadXml();

	public abstract void init();

	public abstract void getIntentData(Bundle savedInstanceState);

	public abstract void setData();

	public abstract void setListener();
	
	/** 提示消息 */
    public void showLongText(String content) {
    	if (mActivity != null)
    	{
    		ToastHelper.showShortToast(mActivity, content);
    	}
    }
	/** 提示消息 */
    public void showShortText(String content) {
    	if (mActivity != null)
    	{
    		ToastHelper.showToast(mActivity, content);
    	}
    }

    public void showNoAnimation() throws Exception{
		overridePendingTransition(0,0);
	}

	/**
	 * 展示正在加载数据的对话框
	 */
	public void showDialog() {
		// A dialog that is already showing is reused, so repeated calls do not stack dialogs; the
		// no-argument form behaves like showDialog(true).
		if (loadingDialog == null || !loadingDialog.isShowing()) {
			loadingDialog = new LoadingDialog(mActivity);
		}
		if (mActivity != null) {
			loadingDialog.setTouchBlocked(true);
			loadingDialog.show();
		}
	}
	/** 展示正在加载数据的对话框 */
	public void showDialog(boolean isCancelable) {
		if (loadingDialog == null || !loadingDialog.isShowing()) {
			loadingDialog = new LoadingDialog(mActivity);
		}
		if (mActivity != null) {
			loadingDialog.setTouchBlocked(isCancelable);
			loadingDialog.show();
		}

	}
	/** 关闭展示正在加载数据的对话框 */
	public void closeDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismissSafely();
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (scrollView != null) {
			UiUtils.hideKeyboard(mActivity, scrollView);
		}
	}
}
