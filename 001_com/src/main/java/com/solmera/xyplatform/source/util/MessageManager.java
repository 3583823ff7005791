/*
 * Shows two server-driven messages from one lazily created singleton: a gift banner inside a
 * GiftPanelLayout, and a login announcement in a LoginMessageDialog. Each fetch goes through
 * SdkRequests. Before showing anything, its success handler checks a PrefsStore entry keyed by the
 * message id and checks the message's start and end times. The context passed to each fetch is
 * stored in a field for later click handling, so handleBannerClick relies on showBanner having
 * run, and showLoginDialog relies on loadLoginMessage.
 */
package com.solmera.xyplatform.source.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import com.solmera.xyplatform.source.activity.GiftDetailActivity;
import com.solmera.xyplatform.source.activity.MsgDetailActivity;
import com.solmera.xyplatform.source.api.SdkRequests;
import com.solmera.xyplatform.source.app.HoverManager;
import com.solmera.xyplatform.source.app.IntentKeys;
import com.solmera.xyplatform.source.bean.GiftBannerBean;
import com.solmera.xyplatform.source.bean.GiftBannerResponseBean;
import com.solmera.xyplatform.source.bean.LoginMsgBean;
import com.solmera.xyplatform.source.bean.LoginMsgResponseBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.widget.LoginMessageDialog;
import com.solmera.xyplatform.source.widget.layout.GiftPanelLayout;
import com.solmera.xyplatform.source.widget.layout.LoginMsgView;
import com.volley.error.VolleyError;
import com.volley.http.listener.JsonHttpListener;

/**
 * 插屏消息、登陆公告消息管理类
 * 
 */
public final class MessageManager {

    /**
     * Holds the most recently built login dialog so that dismissLoginDialog and the click handlers
     * can close it.
     */
    private LoginMessageDialog loginDialog;
    /**
     * Passed unchanged to getLoginMessage. Nothing in this class assigns it, so it stays -1, as
     * does bannerRequestId.
     */
    private int loginMsgRequestId = -1;
    private Context appContext;
    private static MessageManager instance = null;
    /**
     * Context from the latest showBanner call. handleBannerClick uses it, so a click handled
     * before any showBanner call would pass null.
     */
    private Context bannerContext;
    private int bannerRequestId = -1;
    /**
     * Length of the range after the stored banner time during which the banner stays hidden. It is
     * passed to DeviceHelper together with that stored value.
     */
    long adIntervalSeconds = 86400;// 广告显示间隔一天

    private MessageManager() {
    }

    /**
     * Synchronized so that two threads calling at once cannot each create an instance; later calls
     * reuse the first one.
     */
    public static synchronized MessageManager getInstance() {
        // 这里可以不使用synchronised方法，使用静态内部类也可以实现单例模式
        if (instance == null) {
            instance = new MessageManager();
        }

        return instance;
    }

    public final void showBanner(final Context context, final GiftPanelLayout panel) {
        bannerContext = context;
        SdkRequests.getInstance().getGiftBanner(bannerRequestId, new JsonHttpListener<GiftBannerResponseBean>() {

            @Override
            protected void onSuccess(GiftBannerResponseBean response) {
                GiftBannerResponseBean bannerResponse = (GiftBannerResponseBean) response;
                // A missing response or missing data ends the callback with no banner and no
                // stored change.
                if (null == bannerResponse || null == bannerResponse.getData()) {
                    return;
                }
                // The key is per banner id, so a banner with a new id has no stored time yet and
                // passes the first check.
                String key = "advertizement" + bannerResponse.getData().getId();
                PrefsStore.init(context);
                long adLastDay = PrefsStore.getLong(key, -1);
                // The banner shows when no time is stored, or when isWithinTimeRange reports false
                // for adLastDay to adLastDay + adIntervalSeconds. For example, a stored 1000 gives
                // the range 1000 to 87400.
                if (-1 == adLastDay || !DeviceHelper.isWithinTimeRange(adLastDay, adLastDay + adIntervalSeconds)) {// 间隔一天
                    if (DeviceHelper.isWithinTimeRange(bannerResponse.getData().getStartTime(),
                            bannerResponse.getData().getEndTime())) {// 消息有效期内
                        // The context must be an Activity or this cast throws ClassCastException.
                        // Its orientation decides the second showBanner argument.
                        Activity activity = (Activity) context;
                        Configuration config = activity.getResources().getConfiguration();
                        panel.showBanner(bannerResponse.getData(), UiUtils.isModeTwo(config.orientation));
                    }
                }
            }

            // Failures are dropped: no banner appears and nothing is retried.
            @Override
            public void onFailure(VolleyError error, Throwable throwable, ResponseBean response) {

            }

        });
    }

    /**
     * 点击Banner图处理详情显示
     * 
     */
    public final void handleBannerClick(GiftBannerBean bannerBean) {
        // Type 1 opens the gift detail. Type 2 launches the advertised app if it is installed, and
        // otherwise downloads it. Type 3 opens the content URL only when it is non-empty. Any
        // other type does nothing.
        switch (bannerBean.getType()) {
            case 1:
                Bundle data = new Bundle();
                data.putSerializable(IntentKeys.keyGiftBean, bannerBean.getGiftBean());
                data.putInt(IntentKeys.keyPosition, -1);
                UiUtils.startNewTaskActivity(bannerContext, GiftDetailActivity.class, data);
                break;
            case 2:
                String packageName = bannerBean.getDownLoadBean().getPackageName();
                if (AppPackageUtils.isPackageInstalled(bannerContext, packageName)) {
                    AppPackageUtils.launchApp(bannerContext, packageName);
                } else {
                    AppDownloadManager.getInstance().download(bannerContext, bannerBean.getDownLoadBean());
                }
                break;
            case 3:
                if (!StringUtils.isEmpty(bannerBean.getContentUrl())) {
                    Bundle bundle = new Bundle();
                    bundle.putString(IntentKeys.keyHtmlString, bannerBean.getContentUrl());
                    UiUtils.startNewTaskActivity(bannerContext, MsgDetailActivity.class, bundle);
                }
                break;
        }
    }

    /**
     * 获取登陆公告消息
     */
    public final void loadLoginMessage(final Context context) {
        // Stored before the request so that showLoginDialog, called from the success callback, has
        // a context.
        appContext = context;
        // The hover view's touch listener is set up before the request and again on every path
        // that does not show the announcement.
        HoverManager.getInstance().setupTouchListener();
        SdkRequests.getInstance().getLoginMessage(loginMsgRequestId, new JsonHttpListener<LoginMsgResponseBean>() {

            @Override
            protected void onSuccess(LoginMsgResponseBean response) {
                LoginMsgResponseBean loginMsgResponse = (LoginMsgResponseBean) response;
                if (null != loginMsgResponse && null != loginMsgResponse.getData()) {
                    // Read state is kept per message id. Once the flag is true, this method does
                    // not show that id again.
                    String key = "LoginMsg" + loginMsgResponse.getData().getId();
                    PrefsStore.init(context);
                    boolean isRead = PrefsStore.getBoolean(key, false);// 默认false
                    if (!isRead) {
                        PrefsStore.init(context);
                        if (DeviceHelper.isWithinTimeRange(loginMsgResponse.getData().getStartTime(),
                                loginMsgResponse.getData().getEndTime())) {
                            // Marked read only when it is within its time range and is shown.
                            PrefsStore.setBoolean(key, true);// 未读设为已读
                            // While the announcement is up, the hover image is made unclickable
                            // and loses its touch listener. The null check covers HoverManager
                            // having no image view.
                            if (null != HoverManager.getInstance().getImageView()) {
                                HoverManager.getInstance().getImageView().setClickable(false);
                                HoverManager.getInstance().getImageView().setOnTouchListener(null);
                            }
                            // 在消息有效期内
                            showLoginDialog(loginMsgResponse.getData());
                        } else {
                            HoverManager.getInstance().setupTouchListener();
                        }
                    } else {
                        HoverManager.getInstance().setupTouchListener();
                    }
                } else {
                    HoverManager.getInstance().setupTouchListener();
                }
            }

            @Override
            public void onFailure(VolleyError error, Throwable throwable, ResponseBean response) {
                HoverManager.getInstance().setupTouchListener();
            }

        });
    }

    /**
     * 显示登陆公告消息Dialog
     */
    public final void showLoginDialog(LoginMsgBean loginMsgBean) {
        // Each call builds a new dialog and overwrites loginDialog; appContext must already be
        // set.
        loginDialog = new LoginMessageDialog(appContext, loginMsgBean, new LoginMsgView.LoginMsgListener() {

            @Override
            public void onContentClick(LoginMsgBean loginBean) {
                // Types 1 and 2 act like the banner and then close the dialog. Type 3 opens the
                // URL only when it is non-empty, and otherwise leaves the dialog open. Type 4
                // opens the URL without that check. Other types do nothing.
                switch (loginBean.getType()) {
                    case 1:
                        Bundle data = new Bundle();
                        data.putSerializable(IntentKeys.keyGiftBean, loginBean.getGiftBean());
                        data.putInt(IntentKeys.keyPosition, -1);
                        UiUtils.startNewTaskActivity(appContext, GiftDetailActivity.class, data);
                        dismissLoginDialog();
                        break;
                    case 2:
                        String packageName = loginBean.getDownLoadBean().getPackageName();
                        if (AppPackageUtils.isPackageInstalled(appContext, packageName)) {
                            AppPackageUtils.launchApp(appContext, packageName);
                        } else {
                            AppDownloadManager.getInstance().download(appContext, loginBean.getDownLoadBean());
                        }
                        dismissLoginDialog();
                        break;
                    case 3:
                        if (!StringUtils.isEmpty(loginBean.getContenturl())) {
                            Bundle bundle = new Bundle();
                            bundle.putString(IntentKeys.keyHtmlString, loginBean.getContenturl());
                            openMessageDetail(bundle);
                        }
                        break;
                    case 4:
                        Bundle bundle = new Bundle();
                        bundle.putString(IntentKeys.keyHtmlString, loginBean.getContenturl());
                        openMessageDetail(bundle);
                        break;

                    default:
                        break;
                }
            }

            // Starts the message detail screen and then closes the announcement, so types 3 and 4
            // end the same way.
            private void openMessageDetail(Bundle bundle) {
                UiUtils.startNewTaskActivity(appContext, MsgDetailActivity.class, bundle);
                dismissLoginDialog();
            }

            @Override
            public void onCloseClick() {
                loginDialog.dismiss();
            }
        });
        // 设置对话框 对其它事件无效
        loginDialog.setCancelable(false);
        if (null != loginDialog) {
            loginDialog.disableCancel();
            loginDialog.show();
        }
    }

    /**
     * 关闭登陆公告消息Dialog
     */
    public final void dismissLoginDialog() {
        // Does nothing when no login dialog has been built yet.
        if (loginDialog != null) {
            loginDialog.dismiss();
        }
    }

}
