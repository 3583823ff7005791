/*
 * Base for SDK screens. onCreate sets up the shared loading dialog, preference store and HTTP
 * service, pushes the activity onto the SDK's activity stack, and then runs the five abstract
 * hooks in a fixed order. Subclasses also get toast, notice-dialog and loading-dialog helpers that
 * all work through mActivity. Every resume hides the game's floating hover view. A subclass that
 * assigns scrollView has it re-adjusted on configuration changes.
 */
package com.solmera.xyplatform.source.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import com.solmera.xyplatform.source.http.HttpRequestService;
import com.solmera.xyplatform.source.interfaces.OnDialogCallBackListener;
import com.solmera.xyplatform.source.util.DialogHelper;
import com.solmera.xyplatform.source.util.PrefsStore;
import com.solmera.xyplatform.source.util.ValidateUtil;
import com.solmera.xyplatform.source.widget.LoadingDialog;
import com.solmera.xyplatform.source.widget.PageViewFactory;
import com.solmera.xyplatform.source.widget.ToastHelper;

import java.util.HashMap;
import java.util.Map;

public abstract class XYBaseActivity extends Activity {
    public HttpRequestService httpRequestService;
    protected String mPageName = null;
    public Activity mActivity = null;
    protected LoadingDialog loadingDialog = null;
    /**
     * This field is static, so each onCreate replaces the one instance that every SDK activity
     * reads through it.
     */
    public static PrefsStore spUtil = null;
    /**
     * Stays null unless a subclass assigns it, and only then does onConfigurationChanged adjust
     * it.
     */
    protected ScrollView scrollView = null;
    /**
     * Page builder and the views it returned, for the screens that build their pages with
     * PageViewFactory.
     */
    protected Map<String, View> viewMap = new HashMap<String, View>();
    protected PageViewFactory activityUIProxy = PageViewFactory.getInstance();

    @SuppressWarnings("static-access")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mActivity must be set before the loading dialog and the helper methods below, which all
        // build on it.
        mActivity = this;
        loadingDialog = new LoadingDialog(mActivity);
        spUtil = PrefsStore.init(this);
        httpRequestService = new HttpRequestService();
        // Each created screen joins the SDK's activity stack, which AppExit later finishes as a
        // whole.
        XYSDKGames.getXyActivityManager().push(this.mActivity);
        // The hooks run once per creation, in this order, after every shared field above is ready,
        // so any hook may use loadingDialog, spUtil and httpRequestService.
        loadXml();
        getIntentData(savedInstanceState);
        init();
        setData();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume of an SDK screen, so the hover view stays hidden while SDK pages
        // are in front. If the SDK is not initialized, it only logs.
        XYSDKGames.hideHoverImageView();
    }

    protected void setPageName(Bundle savedInstanceState, String s) {
        // Calls the platform onCreate directly and records the page name; none of the hooks that
        // this class's onCreate runs are run here.
        super.onCreate(savedInstanceState);
        this.mPageName = s;
    }

    /**
     * 获取该acivity的xml
     */
    public abstract void loadXml();

    /**
     * 获取该activity的 intent 获取用户 savedInstanceState 活动状态 state 主要是为了防止activity
     * 销毁 用户在之前 存储的数据或其它动作。进行恢复
     */
    public abstract void getIntentData(Bundle savedInstanceState);

    /**
     * 获取该界面的 初始化部分
     */

    public abstract void init();

    /**
     * 获取该界面的 对控件的赋值
     */
    public abstract void setData();

    /**
     * 获取该界面的 对控件的侦听设置
     */
    public abstract void setListener();

    /**
     * 抛出一个吐司提示，长时间
     */
    public void showLongText(String text) {
        // Toasts are skipped until onCreate has set mActivity.
        if (mActivity != null) {

            ToastHelper.showLong(mActivity, text);
        }

    }

    /**
     * 抛出一个吐司提示，短时间
     */
    public void showShortText(String text) {
        if (mActivity != null) {
            ToastHelper.showShort(mActivity, text);
        }

    }

    /**
     * 弹出带确定按钮的对话框
     */
    public void showHintDialog(String hint, OnDialogCallBackListener callback) {
        DialogHelper.showNoticeDialog(mActivity, hint, callback);
    }

    /**
     * 没有动画的跳转
     */
    public void showNoAnimation() {
        // Zero for both the enter and the exit animation resource turns the transition off; it
        // applies to the startActivity or finish call just made.
        overridePendingTransition(0, 0);
    }

    /**
     * 弹出菊花框,不可取消
     */
    public void showDialog() {
        // A dialog already on screen is reused; otherwise a fresh one replaces the field, so
        // repeated calls do not stack two spinners.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new LoadingDialog(mActivity);
        }
        if (mActivity != null) {
            loadingDialog.setKeyLocked(true);
            loadingDialog.show();
        }
    }

    /**
     * 弹出菊花框
     */
    public void showDialog(boolean isDismiss) {
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new LoadingDialog(mActivity);
        }
        if (mActivity != null) {
            // isDismiss goes straight to setKeyLocked, so showDialog(true) behaves like
            // showDialog(), and false leaves the keys unlocked.
            loadingDialog.setKeyLocked(isDismiss);
            loadingDialog.show();
        }
    }

    /**
     * 关闭菊花框
     */
    public void closeDialog() {

        // Does nothing when no dialog exists or when it is already hidden.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismissIfShowing();
            }
        }

    }

    /**
     * 屏幕方向发生变化时调用 让键盘自行弹出。
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (scrollView != null) {
            ValidateUtil.adjustScrollView(mActivity, scrollView);
        }
    }
}
