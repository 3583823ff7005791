/*
 * Runs the login screen: it builds the login form, fills the account and password fields from
 * saved preferences or from the list of remembered accounts, and may start a delayed automatic
 * login. Password login and visitor login each send device details from StatisticsManager through
 * SdkRequests, store the returned uid and token in spUtil and XYSDKGames, and then call
 * getUserInfo. getUserInfo loads the account profile and starts message and gift syncing. For
 * password logins it may also run a bound-info check that opens a security prompt before
 * loginFinished reports to the login callback. A popup list over userInfoArray lets the user pick
 * or delete remembered accounts. The per-uid prompt choices are kept as a JSON array under
 * "safesavetimelist".
 */
package com.solmera.xyplatform.source.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import cn.sharesdk.framework.ShareSDK;

import com.solmera.xyplatform.source.adapter.AccountAdapter;
import com.solmera.xyplatform.source.api.SdkRequests;
import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.ActivityStack;
import com.solmera.xyplatform.source.app.AccountManager;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.IntentKeys;
import com.solmera.xyplatform.source.app.SdkConfig;
import com.solmera.xyplatform.source.app.StatisticsManager;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.AccountInfoBean;
import com.solmera.xyplatform.source.bean.AccountInfoResponseBean;
import com.solmera.xyplatform.source.bean.BoundInfoBean;
import com.solmera.xyplatform.source.bean.BoundInfoResponseBean;
import com.solmera.xyplatform.source.bean.LoginBean;
import com.solmera.xyplatform.source.bean.LoginResponseBean;
import com.solmera.xyplatform.source.bean.PhoneInfo;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.bean.StatisticsLabelEnum;
import com.solmera.xyplatform.source.bean.VisitorLoginBean;
import com.solmera.xyplatform.source.bean.VisitorLoginResponseBean;
import com.solmera.xyplatform.source.sync.AlipayAuthManager;
import com.solmera.xyplatform.source.sync.GiftSyncManager;
import com.solmera.xyplatform.source.sync.MessageSyncManager;
import com.solmera.xyplatform.source.util.AppUtils;
import com.solmera.xyplatform.source.util.DateUtils;
import com.solmera.xyplatform.source.util.DeviceHelper;
import com.solmera.xyplatform.source.util.InputValidator;
import com.solmera.xyplatform.source.util.FileUtil;
import com.solmera.xyplatform.source.util.Logger;
import com.solmera.xyplatform.source.util.PasswordEncoder;
import com.solmera.xyplatform.source.util.PrefsStore;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.StringCodec;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.PageViewFactory;
import com.solmera.xyplatform.source.widget.ToastHelper;
import com.solmera.xyplatform.source.widget.MessageDialog;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.layout.DualButtonLayout;
import com.solmera.xyplatform.source.widget.layout.GiftPanelLayout;
import com.solmera.xyplatform.source.widget.layout.LoginView;

import com.volley.error.VolleyError;
import com.volley.http.listener.JsonHttpListener;
import com.volley.http.listener.ProgressJsonHttpListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login activity that relies on mActivity, spUtil, viewMap and activityUIProxy from XYBaseActivity
 * for its context, preferences and view building.
 */
@SuppressLint("DefaultLocale")
public class XYLoginActivity extends XYBaseActivity {

    /**
     * Drop-down of remembered accounts, built in initSelectLoginUserPopupWindow;
     * onAccountArrowClick and the list callbacks expect it to exist by then.
     */
    private PopupWindow popupWindow;
    /**
     * Remembered accounts read from the "alrecord" record, each object holding an account and a
     * StringCodec-encoded password, with the newest appended last. Only
     * initSelectLoginUserPopupWindow and deleteUserFormLocal replace it, so addUserToLocal does
     * not change this in-memory copy.
     */
    private JSONArray userInfoArray = null;
    private LinearLayout linearLayout;
    /**
     * Main login form, set on the first initView call and reused after every configuration change.
     */
    LoginView loginView;
    /**
     * Milliseconds setData waits before posting the automatic login.
     */
    private static final int AUTO_LOGIN_DELAY = 500;
    /**
     * Set from INTENT_FIELD_AUTOLOGIN when the launching intent carries it; false suppresses the
     * delayed auto-login in setData.
     */
    private boolean isCanAutoLogin = true;
    /**
     * Starts true and becomes false the first time a row other than position 0 is chosen in the
     * account list; nothing here sets it back.
     */
    private boolean isNeedShowPwd = true;
    /**
     * Bound-info data from the last successful checkBoundInfo reply, handed to
     * CheckPasswordActivity when the user confirms the security prompt.
     */
    BoundInfoBean currentBoundInfoBean;
    /**
     * Each of these three flags is 1 when the bound info has that item (mobile, email, security
     * question) and 0 otherwise; checkBoundInfo shows the security prompt only when their sum is
     * 0.
     */
    int phoneStatus;
    int emailStatus;
    int questionStatus;

    /**
     * Rotation in degrees for the account arrow; 180 turns it fully over.
     */
    private int rotrate = 180;
    /**
     * Length of the arrow rotation in milliseconds.
     */
    private int rotrateDuration = 500;

    /**
     * 初始化界面
     */
    @SuppressLint("NewApi")
    private void initView(int orientation) {

        // Views are built only on the first call. A later call from onConfigurationChanged reuses
        // the same view objects and only lays them out again, so typed text is kept across
        // rotation.
        if (linearLayout == null) {
            viewMap = activityUIProxy.buildLoginViews(this);
            linearLayout = (LinearLayout) viewMap.get(PageViewFactory.LOGIN_ROOT);
            loginView = (LoginView) viewMap.get(PageViewFactory.LOGIN_VIEW);
        }

        // UiUtils.isModeTwo picks the layout variant from the orientation before the root view is
        // set as the content.
        asyncUI(orientation);
        setContentView(linearLayout);
    }

    private void asyncUI(int orientation) {

        loginView.updateLayouts(UiUtils.isModeTwo(orientation));
    }

    /**
     * Flips the account arrow, using loginView's remember-password flag as its open or closed
     * state. When the flag is true the arrow turns from rotrate back to 0, otherwise from 0 to
     * rotrate, in both cases around its own centre, and then the flag is inverted. Opening the
     * popup and the popup's dismiss listener each call this once, so the arrow returns to its
     * start after every open and close.
     */
    private void rotateFatherArrow() {

        RotateAnimation ra;
        if (loginView.getRememberPassword()) {
            ra = new RotateAnimation(rotrate, 0, Animation.ABSOLUTE, loginView.getAccountField().getArrowView().getWidth() / 2,
                    Animation.ABSOLUTE, loginView.getAccountField().getArrowView().getHeight() / 2);
        } else {
            ra = new RotateAnimation(0, rotrate, Animation.ABSOLUTE, loginView.getAccountField().getArrowView().getWidth() / 2,
                    Animation.ABSOLUTE, loginView.getAccountField().getArrowView().getHeight() / 2);
        }
        loginView.setRememberPassword(!loginView.getRememberPassword());
        ra.setDuration(rotrateDuration);
        // setFillAfter keeps the arrow at its end angle; without it the view would snap back when
        // the animation ends.
        ra.setFillAfter(true);
        ra.setRepeatCount(0);
        loginView.getAccountField().getArrowView().startAnimation(ra);
    }

    /**
     * Serves both as the JSON key for an account in the stored records and as the "logintype"
     * value that marks a password login. Changing it alters both meanings and stops existing saved
     * data from matching.
     */
    String accountString = "account";
    /**
     * Loads the remembered accounts and builds the drop-down that shows them. An empty or
     * unparsable record leaves userInfoArray as an empty array instead of null, so later code can
     * call length() on it.
     */
    @SuppressLint("NewApi")
    private void initSelectLoginUserPopupWindow() {
        String userInfoStr = FileUtil.getString("XYPlatform", "alrecord");
        if (!userInfoStr.isEmpty()) {
            try {
                userInfoArray = new JSONArray(userInfoStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if(userInfoArray == null){
            userInfoArray = new JSONArray();
        }

        ListView listViewAll = new ListView(mActivity);
        // An empty BitmapDrawable as the selector means pressed rows show no highlight.
        listViewAll.setSelector(new BitmapDrawable());
        listViewAll.setDividerHeight(0);
        listViewAll.setBackgroundColor(Colors.white);
        listViewAll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long l) {
                try {
                    JSONObject jsonObject;
                    // List positions are mirrored onto array indexes. For example, with 3 records,
                    // position 0 reads index 2 (the newest appended) and position 2 reads index 0.
                    jsonObject = userInfoArray.getJSONObject(userInfoArray.length() - position - 1);
                    if (jsonObject != null) {
                        String account = jsonObject.optString(accountString, "");
                        if (position != 0) {
                            if (isNeedShowPwd) {
                                isNeedShowPwd = !isNeedShowPwd;
                            }
                        }
                        // Choosing an account fills its name and clears the password field, so the
                        // user must type the password again; the stored encoded password is not
                        // used here.
                        if (account != null && !StringUtils.isEmpty(account)) {

                            loginView.getAccountInput().setText(account);
                            loginView.getPasswordInput().setText("");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Dismissing runs the dismiss listener, which turns the arrow back.
                popupWindow.dismiss();

                loginView.getAccountInput().requestFocus();
                // Places the cursor after the last character of the chosen account.
                loginView.getAccountInput().setSelection(loginView.getAccountInput().getText().length());
            }
        });

        final AccountAdapter accountAdapter = new AccountAdapter(mActivity, userInfoArray);
        accountAdapter.setOnDeleteListener(new AccountAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {

                // Uses the same mirroring as the click handler: position p removes array index
                // length-1-p. deleteUserFormLocal replaces userInfoArray, so the adapter is given
                // the new array before it refreshes.
                deleteUserFormLocal(userInfoArray.length() - position - 1);
                accountAdapter.setAccounts(userInfoArray);
                accountAdapter.notifyDataSetChanged();
                // Deleting the last account closes the popup, and onAccountArrowClick will not
                // open it again while the array is empty.
                if (userInfoArray.length() == 0) {
                    popupWindow.dismiss();
                }
            }
        });
        listViewAll.setAdapter(accountAdapter);
        popupWindow = new PopupWindow(mActivity);
        popupWindow.setWidth(LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(listViewAll);
        popupWindow.setTouchable(true);
        // Focus, a background drawable and outside touch together let a tap outside the popup
        // close it.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                // Runs however the popup closes (row pick, deleting the last row or an outside
                // tap), which keeps the arrow in step with the popup.
                rotateFatherArrow();
            }
        });
    }

    /**
     * Wires the form's callbacks. The title, login, signup and third-party handlers reset
     * SdkConfig.fromForgetPassword to false, the password icon sets it true, and the arrow leaves
     * it alone.
     */
    public void setListener(LoginView loginView) {

        loginView.setListener(new LoginView.LoginListener() {

            @Override
            public void onTitleClick() {

                StatisticsManager.getInstance();
                StatisticsManager.report(StatisticsLabelEnum.EVENT_VISITOR);
                // The title view acts as the visitor-login button; the event is reported before
                // the request starts.
                visiterLogin();
                SdkConfig.fromForgetPassword = false;
            }

            @Override
            public void onAccountArrowClick() {

                // When no accounts are remembered nothing opens, and the arrow does not rotate
                // either.
                if ((userInfoArray != null) && (userInfoArray.length() != 0)) {

                    rotateFatherArrow();
                    popupWindow.showAsDropDown(loginView.getAccountField());
                }
            }

            @Override
            public void onLoginClick() {

                String account = loginView.getAccountInput().getText().toString().trim();
                String password = loginView.getPasswordInput().getText().toString().trim();
                // Both fields are trimmed before validation, so surrounding spaces are never sent;
                // login starts only when validateLogin returns true.
                if (InputValidator.validateLogin(XYLoginActivity.this, password, account)) {
                    login(account, password, true);
                }
                // The flag is reset even when validation fails.
                SdkConfig.fromForgetPassword = false;
            }

            @Override
            public void onPasswordIconClick() {

                String account = loginView.getAccountInput().getText().toString().trim();
                Bundle bundle = null;
                // The forget-password screen gets the typed account only when one is present;
                // otherwise the bundle passed is null.
                if (!StringUtils.isEmpty(account)) {
                    bundle = new Bundle();
                    bundle.putString(IntentKeys.INTENT_FIELD_ACCOUNT, account);
                }
                SdkConfig.fromForgetPassword = true;
                UiUtils.startActivity(XYLoginActivity.this, ForgetPasswordFactoryActivity.class, bundle, false);
            }

            @Override
            public void onSignupClick() {

                StatisticsManager.getInstance();
                StatisticsManager.report(StatisticsLabelEnum.EVENT_REGISTER);
                UiUtils.startActivity(XYLoginActivity.this, RegisterActivity.class, null, false);
                SdkConfig.fromForgetPassword = false;
            }

            @Override
            public void onQqLoginClick() {

                Bundle bundle = new Bundle();
                // Both OAuth buttons open the same OauthLoginActivity and differ only in the
                // platform string placed under INTENT_FIELD_TYPE, while the third button
                // authorizes through AlipayAuthManager directly.
                bundle.putString(IntentKeys.INTENT_FIELD_TYPE, AppStrings.qqPlatform);
                UiUtils.startActivity(XYLoginActivity.this, OauthLoginActivity.class, bundle, false);
                StatisticsManager.getInstance();
                StatisticsManager.report(StatisticsLabelEnum.AUTH_LOGIN_QQ);
                SdkConfig.fromForgetPassword = false;
            }

            @Override
            public void onWeiboLoginClick() {

                Bundle bundle = new Bundle();
                bundle.putString(IntentKeys.INTENT_FIELD_TYPE, AppStrings.weiboPlatform);
                UiUtils.startActivity(XYLoginActivity.this, OauthLoginActivity.class, bundle, false);
                StatisticsManager.getInstance();
                StatisticsManager.report(StatisticsLabelEnum.AUTH_LOGIN_WEIBO);
                SdkConfig.fromForgetPassword = false;
            }

            @Override
            public void onAlipayLoginClick() {

                AlipayAuthManager.getInstance().authorize(XYLoginActivity.this);
                StatisticsManager.getInstance();
                StatisticsManager.report(StatisticsLabelEnum.AUTH_LOGIN_ALIPAY);
                SdkConfig.fromForgetPassword = false;
            }
        });

        loginView.getPasswordInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Emptying the password field blanks the saved "password" preference. setData
                // auto-logs in only when that value is non-empty, so this stops the next automatic
                // login.
                if (StringUtils.isEmpty(loginView.getPasswordInput().getText().toString())) {
                    spUtil.putString("password", "");
                }
            }
        });
    }


    /**
     * 游客登录
     */
    private void visiterLogin() {

        // The title view stays disabled until the request fails or answers, which prevents
        // duplicate visitor requests.
        UiUtils.setViewEnabled(loginView.getTitleView(), false);
        StatisticsManager.getInstance();
        PhoneInfo phoneInfo = StatisticsManager.getPhoneInfo();
        // The stored "visitoruid" value, empty when absent, is sent with the device details.
        String visitorUid = PrefsStore.getString("visitoruid", "");
        final String did = phoneInfo.getDid();
        int dtype = phoneInfo.getDtype();
        String sysver = "android" + phoneInfo.getSysver();
        String model = phoneInfo.getModel();
        String networkType = phoneInfo.getNettype().toLowerCase();
        String screen = phoneInfo.getRes();
        String macaddr = phoneInfo.getMacaddr();
        String clientVer = phoneInfo.getClientVersion();
        String appver = phoneInfo.getAppver();
        String appLv = phoneInfo.getApp_lv();
        SdkRequests.getInstance();
        SdkRequests.visitorLogin(visitorUid, did, macaddr, SdkConfig.channelKey, did, dtype, sysver, model, networkType, clientVer, appver, appLv, screen, new
                ProgressJsonHttpListener(mActivity) {
                    @Override
                    public void onFailure(VolleyError arg0, Throwable arg1, ResponseBean arg2) {

                        UiUtils.setViewEnabled(loginView.getTitleView(), true);
                        // A failed visitor request re-enables the title view and shows a toast;
                        // the screen stays open.
                        showShortText(AppStrings.visitorLoginFailed);
                    }

                    @Override
                    protected void onSuccess(Object obj) {

                        VisitorLoginResponseBean bean = (VisitorLoginResponseBean) obj;
                        UiUtils.setViewEnabled(loginView.getTitleView(), true);
                        // A null bean or non-zero ret ends with no message, after the title view
                        // has been re-enabled above.
                        if ((bean != null) && (bean.getRet() == 0)) {
                            VisitorLoginBean data = bean.getData();
                            String uid = data.getUid();
                            String token = data.getToken();
                            String account = data.getAccount();
                            // All fields must be usable: uid and token non-empty and account
                            // non-null; otherwise nothing more happens.
                            if ((uid != null) && (!StringUtils.isEmpty(uid)) && (token != null) && (!StringUtils.isEmpty(token)) && (account != null)) {
                                // An empty account means a plain visitor session. The uid and
                                // token are stored and the session is marked "visitor", which
                                // keeps setData from auto-logging in next time. XYSDKGames gets
                                // hasPwd 0 and atype 1 before getUserInfo runs.
                                if (StringUtils.isEmpty(account)) {
                                    spUtil.putString("visitoruid", uid);
                                    spUtil.putString("uid", uid);
                                    spUtil.putString("token", token);
                                    spUtil.putString("logintype", "visitor");
                                    XYSDKGames.setXYAccount(account);
                                    XYSDKGames.setXYUid(uid);
                                    XYSDKGames.setXYUserToken(token);
                                    XYSDKGames.setHasPwd(0);
                                    XYSDKGames.setAtype(1);
                                    Logger.debug(AppStrings.logPrefix + "： uid = " + uid);
                                    getUserInfo(account, "", "visitor");
                                } else {
                                    // A non-empty account in the reply is not logged in. It is put
                                    // in the account field with the cursor at its end and shown in
                                    // a prompt, so the user finishes with a password login.
                                    loginView.getAccountInput().setText(account);
                                    loginView.getAccountInput().requestFocus();
                                    loginView.getAccountInput().setSelection(account.length());
                                    showWarmPromptDialog(AppStrings.warmPromptTitle, AppStrings.accountPrefix + account + AppStrings.accountSuffix, "", true);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 用户登录
     */
    @SuppressLint("DefaultLocale")
    private void login(final String account, final String password, final boolean isInitiative) {

        // The login button stays disabled until a response arrives; both callbacks below re-enable
        // it.
        UiUtils.setViewEnabled(loginView.getLoginButton(), false);
        StatisticsManager.getInstance();
        PhoneInfo phoneInfo = StatisticsManager.getPhoneInfo();
        final String did = phoneInfo.getDid();
        int dtype = phoneInfo.getDtype();
        String sysver = "android" + phoneInfo.getSysver();
        String model = phoneInfo.getModel();
        String networkType = phoneInfo.getNettype().toLowerCase();
        String screen = phoneInfo.getRes();
        String clientVer = phoneInfo.getClientVersion();
        String appver = phoneInfo.getAppver();
        String appLv = phoneInfo.getApp_lv();
        String macAddr = phoneInfo.getMacaddr();

        SdkRequests.getInstance();
        // Only the PasswordEncoder form of the password is sent; the plain value is kept for
        // preferences and the record list.
        SdkRequests.login(account, PasswordEncoder.encode(password), SdkConfig.channelKey, did, dtype, sysver, model, networkType, clientVer, appver, appLv, screen, macAddr, new
                ProgressJsonHttpListener(this) {

                    @Override
                    public void onFailure(VolleyError volleyError, Throwable throwable, ResponseBean
                            responseBean) {

                        // The base listener handles the failure first, and then the button is
                        // enabled again.
                        super.onFailure(volleyError, throwable, responseBean);
                        UiUtils.setViewEnabled(loginView.getLoginButton(), true);
                    }

                    @Override
                    protected void onSuccess(Object obj) {

                        LoginResponseBean bean = (LoginResponseBean) obj;
                        UiUtils.setViewEnabled(loginView.getLoginButton(), true);
                        if ((bean != null) && (bean.getRet() == 0)) {
                            LoginBean data = bean.getData();
                            String uid = data.getUid();
                            String token = data.getToken();
                            String loginAccount = data.getAccount();
                            // Even with ret 0, an empty uid or token ends the call with no
                            // message.
                            if ((uid != null) && (!StringUtils.isEmpty(uid)) && (!StringUtils.isEmpty(token))) {
                                spUtil.putString("account", loginAccount);
                                // The plain password is saved for setData's auto-login, and
                                // logintype is set to accountString so the next launch may
                                // auto-login.
                                spUtil.putString("password", password);
                                spUtil.putString("uid", uid);
                                spUtil.putString("token", token);
                                spUtil.putString("logintype", accountString);
                                XYSDKGames.setXYAccount(loginAccount);
                                XYSDKGames.setXYUid(uid);
                                XYSDKGames.setXYUserToken(token);
                                XYSDKGames.setHasPwd(1);
                                XYSDKGames.setAtype(0);
                                PrefsStore.getInstance();
                                // Each password login resets the three has_bundle keys to empty.
                                PrefsStore.putString("has_bundle_id_name", "");
                                PrefsStore.getInstance();
                                PrefsStore.putString("has_bundle_id_num", "");
                                PrefsStore.getInstance();
                                PrefsStore.putString("has_bundle_uid", "");
                                Logger.debug(AppStrings.logPrefix + "： uid = " + uid);
                                // getUserInfo receives the account from the reply, which may
                                // differ from the typed one.
                                getUserInfo(loginAccount, password, accountString);
                            }
                        } else {
                            showShortText(AppStrings.loginFailed);
                        }
                    }

                });
    }

    /**
     * Second step after either login succeeds. It fetches the profile and publishes it to
     * XYSDKGames and AccountManager, then decides whether the login ends now or goes through the
     * bound-info check. A failure only shows loginFailed, so the screen stays open even though the
     * uid and token were already stored.
     */
    final void getUserInfo(final String account, final String password, final String loginType) {

        SdkRequests.getInstance();
        SdkRequests.getAccountInfo(new JsonHttpListener(){

            @Override
            public void onFailure(VolleyError volleyError, Throwable throwable, ResponseBean responseBean) {

                showShortText(AppStrings.loginFailed);
            }

            @Override
            protected void onSuccess(Object obj) {

                AccountInfoResponseBean bean = (AccountInfoResponseBean) obj;
                if ((bean != null) && (bean.getRet() == 0) && (bean.getData() != null)) {
                    AccountInfoBean data = bean.getData();
                    int haspwd = data.getHaspwd();
                    int atype = data.getAtype();
                    XYSDKGames.setXYAccount(data.getAccount());
                    XYSDKGames.setHasPwd(haspwd);
                    XYSDKGames.setAtype(atype);
                    XYSDKGames.setUserInteration(data.getIntegration());
                    AccountManager.getInstance().setAccountInfo(data);
                    // Only accounts with haspwd 1 are added to the remembered list; a visitor
                    // session reaches this with an empty account and password.
                    if (haspwd == 1) {
                        addUserToLocal(account, password);
                    }
                    // Message and gift syncing start before the login is reported, so they run
                    // even while the security prompt is showing.
                    MessageSyncManager.getInstance().start();
                    GiftSyncManager.getInstance().start();
                    // Only password logins are checked, and only when checkSafeSaveInfo says the
                    // prompt is due for this uid; visitor logins finish at once.
                    if (accountString.equals(loginType)) {
                        if (checkSafeSaveInfo(XYSDKGames.getXYUid())) {
                            checkBoundInfo(account);
                        } else {
                            // ret is 0 on this path, so the callback receives 0 together with the
                            // server message.
                            loginFinished(bean.getRet(), bean.getMessage());
                        }
                    } else {
                        loginFinished(bean.getRet(), bean.getMessage());
                    }
                } else {
                    showShortText(AppStrings.loginFailed);
                }
            }

        });
    }

    /**
     * Passes result and msg to the registered login callback if there is one, then asks the
     * activity stack to finish the current activity whether or not a callback exists.
     */
    final void loginFinished(int result, String msg) {

        if (XYSDKGames.getXyCallbackController().getLoginCallback() != null) {
            XYSDKGames.getXyCallbackController().getLoginCallback().callback(result, msg);
        }
        ActivityStack activityStack = XYSDKGames.getXyActivityManager();
        activityStack.finishCurrent();
    }

    /**
     * Looks up which security items the account has bound. A failure, a non-zero ret or an error
     * other than "ok" finishes the login with 0 and an empty message, so this check never stops a
     * login.
     */
    final void checkBoundInfo(String account) {

        SdkRequests.getInstance();
        SdkRequests.getBoundInfo(account, new JsonHttpListener() {

            @Override
            public void onFailure(VolleyError arg0, Throwable arg1, ResponseBean arg2) {

                loginFinished(0, "");
            }

            @Override
            protected void onSuccess(Object obj) {

                BoundInfoResponseBean bean = (BoundInfoResponseBean) obj;// 返回数据
                if ((bean != null) && (bean.getRet() == 0) && (bean.getError().equals("ok"))) {
                    currentBoundInfoBean = bean.getData();
                    phoneStatus = (StringUtils.isEmpty(currentBoundInfoBean.getMobile())) ? 0 : 1;
                    emailStatus = (StringUtils.isEmpty(currentBoundInfoBean.getEmail())) ? 0 : 1;
                    try {
                        // safeq must parse as an integer: "0" gives 0 and any other number gives
                        // 1. On a NumberFormatException questionStatus keeps its previous value,
                        // which starts at 0.
                        questionStatus = (Integer.parseInt(currentBoundInfoBean.getSafeq()) == 0) ? 0 : 1;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // Example: no mobile, no email and safeq "0" give 0+0+0 = 0, so the prompt
                    // appears; any single bound item makes the sum at least 1 and the login
                    // finishes.
                    if (phoneStatus + emailStatus + questionStatus == 0) {
                        showUserSafeCheckWindow(mActivity);
                    } else {
                        loginFinished(0, "");
                    }
                } else {
                    loginFinished(0, "");
                }
            }

        });
    }

    /**
     * Shows a modal security prompt with two choices. Each choice is recorded per uid through
     * saveSafeCheckInfo, which checkSafeSaveInfo reads on the next login.
     */
    final void showUserSafeCheckWindow(final Context currentContext) {

        final Dialog dialog = new Dialog(mActivity, ResourceUtils.getStyleId("xyDialog", currentContext)) {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {

                // Back is consumed and outside touches do not cancel, so the dialog closes only
                // through its two buttons.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        return true;
                }
                return super.onKeyDown(keyCode, event);
            }
        };

        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ScrollView scrollView = new ScrollView(this);
        scrollView.setLayoutParams(LayoutParamsFactory.createParams(-1, -1));
        // Fill-viewport stretches the tip layout to the scroll view's height when the content is
        // shorter.
        scrollView.setFillViewport(true);
        DualButtonLayout dualButtonLayout = new DualButtonLayout(mActivity, AppStrings.safeCheckTip);
        scrollView.addView(dualButtonLayout);
        dualButtonLayout.setListener(new DualButtonLayout.OnActionListener() {

            @Override
            public void onConfirm() {

                dialog.dismiss();
                // Confirm stores noRemind false, so the prompt can return on the next calendar
                // day. It opens CheckPasswordActivity with the bound info and the back-to-game
                // flag; loginFinished is not called on this path.
                saveSafeCheckInfo(XYSDKGames.getXYUid(), false);
                Bundle bundle = new Bundle();
                bundle.putSerializable(IntentKeys.INTENT_FIELD_BOUNDINFOBEAN, currentBoundInfoBean);
                bundle.putBoolean(IntentKeys.INTENT_FIELD_BACKTOGAME, true);
                UiUtils.startActivity(XYLoginActivity.this, CheckPasswordActivity.class, bundle, true);
            }

            @Override
            public void onCancel() {

                dialog.dismiss();
                // Cancel stores noRemind true, so the prompt waits 259200000 ms (72 hours), then
                // reports success to the game.
                saveSafeCheckInfo(XYSDKGames.getXYUid(), true);
                loginFinished(0, "");
            }
        });
        dialog.setContentView(scrollView);
        dialog.show();
    }

    @Override
    @SuppressLint("NewApi")
    public void onConfigurationChanged(Configuration newConfig) {

        // The orientation is read from resources after the base call, and initView only re-lays
        // out the existing views.
        super.onConfigurationChanged(newConfig);
        // 判断当前模式
        initView(getResources().getConfiguration().orientation);
    }

    /**
     * Rebuilds the record array without the given index and saves it. An index outside the array
     * keeps every entry, but the array is still saved.
     */
    private void deleteUserFormLocal(final int position) {

        if ((userInfoArray != null) && (userInfoArray.length() != 0)) {
            try {
                JSONArray resultArray = new JSONArray();
                for (int i = 0; i < userInfoArray.length(); i++) {
                    JSONObject jsonObject = (JSONObject) userInfoArray.get(i);
                    if (i != position) {
                        resultArray.put(jsonObject);
                    }
                }
                userInfoArray = resultArray;
                // The in-memory array and the saved record are both replaced, so later clicks and
                // deletes use the same indexes the popup shows.
                DeviceHelper.saveAccountRecords(resultArray.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showShortText(String content) {

        if (this != null) {
            ToastHelper.showShort(this, content);
        }
    }

    /**
     * Nothing to load here; the views come from activityUIProxy in initView.
     */
    @Override
    public void loadXml() {

    }

    @Override
    public void getIntentData(final Bundle savedInstanceState) {

        Bundle bundle = getIntent().getExtras();
        // The key must be present; without it auto-login stays allowed.
        if ((bundle != null) && (bundle.containsKey(IntentKeys.INTENT_FIELD_AUTOLOGIN))) {
            isCanAutoLogin = bundle.getBoolean(IntentKeys.INTENT_FIELD_AUTOLOGIN);
        }
    }

    @Override
    public void init() {

        // The account popup is built after initView because its handlers use loginView.
        ShareSDK.initSDK(this);
        initView(getResources().getConfiguration().orientation);
        initSelectLoginUserPopupWindow();
    }

    @Override
    public void setListener() {

        setListener(loginView);
    }

    @Override
    public void setData() {

        // Resets the gift panel's static store flags each time this screen sets its data.
        AppUtils.init();
        GiftPanelLayout.storeLoaded = false;
        GiftPanelLayout.storeEmpty = false;
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        final String account = spUtil.getString("account", "");
        final String password = spUtil.getString("password", "");
        StatisticsManager.getInstance();
        StatisticsManager.report(StatisticsLabelEnum.EVENT_ACTIVE);
        // A saved account in preferences takes priority. Only when none exists is the last record
        // in userInfoArray, the newest appended, used instead, with its password decoded by
        // StringCodec.
        if (!StringUtils.isEmpty(account)) {
            loginView.getAccountInput().setText(account);
            if (!StringUtils.isEmpty(password)) {
                loginView.getPasswordInput().setText(password);
            }
            loginView.getAccountInput().requestFocus();
        } else if (userInfoArray != null && userInfoArray.length() > 0) {
            try {
                JSONObject jsonObject = userInfoArray.getJSONObject(userInfoArray.length() - 1);
                // getString throws when a key is missing, and the catch then leaves the fields
                // empty.
                String account2 = jsonObject.getString(accountString);
                String password2 = jsonObject.getString("password");
                if (!StringUtils.isEmpty(account2)) {
                    loginView.getAccountInput().setText(account2);
                    if (!StringUtils.isEmpty(password2)) {
                        loginView.getPasswordInput().setText(StringCodec.decode(password2));
                    }
                    loginView.getAccountInput().requestFocus();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A missing logintype counts as accountString. Auto-login also needs a saved account and
        // password, "autologin" not false, and isCanAutoLogin, so a visitor session never
        // auto-logs in.
        String loginType = spUtil.getString("logintype", accountString);
        if (accountString.equals(loginType)) {
            if ((!StringUtils.isEmpty(account)) && (!StringUtils.isEmpty(password))) {
                if (spUtil.getBoolean("autologin", true)) {
                    if (isCanAutoLogin) {
                        // The runnable posts to the current thread's looper. It uses the
                        // preference values rather than the form fields and passes isInitiative
                        // false.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                login(account, password, false);
                            }
                        }, AUTO_LOGIN_DELAY);
                    }
                }
            }
        }
    }

    /**
     * Shows an informational dialog: title goes to setMessage and warmMessage to the constructor,
     * and the confirm handler does nothing extra.
     */
    final void showWarmPromptDialog(String title, String warmMessage, String content, boolean cancel) {

        MessageDialog messageDialog = new MessageDialog(mActivity, warmMessage, content, cancel);
        messageDialog.setMessage(title);
        messageDialog.setConfirmText(AppStrings.confirmText);
        messageDialog.setCancelable(true);
        messageDialog.setListener(new MessageDialog.ActionListener() {
            @Override
            public void onConfirm() {

            }
        });
        messageDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the first back event acts. It finishes every activity on the stack and
                // reports 9999 with the exit message to the login callback; repeats from a held
                // key go to the base class.
                if (event.getRepeatCount() == 0) {
                    ActivityStack activityStack = XYSDKGames.getXyActivityManager();
                    activityStack.finishAll();
                    if (XYSDKGames.getXyCallbackController().getLoginCallback() != null) {
                        XYSDKGames.getXyCallbackController().getLoginCallback().callback(9999, AppStrings.exitMessage);
                    }
                    return true;
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Decides whether the security prompt is due for a uid. With no saved entry it is due. With
     * thireDayNoCheck false it is due unless the last save fell on today's date. With
     * thireDayNoCheck true it is due once 259200000 ms (72 hours) have passed since saveTime.
     */
    final boolean checkSafeSaveInfo(final String currentUid) {

        JSONObject saftObject = getAccountSafeCheckInfo(currentUid);
        if (saftObject != null) {
            boolean isChecked = saftObject.optBoolean("thireDayNoCheck", false);
            long lastTime = saftObject.optLong("saveTime", 0);
            long currentTime = DateUtils.now();
            if (!isChecked) {
                // A lastTime of 0 gives an empty date that never equals today, so the prompt is
                // due.
                String lastDate = (lastTime == 0) ? "" : DateUtils.format(lastTime, DateUtils.DATE_FORMAT);
                String currentDate = DateUtils.format(currentTime, DateUtils.DATE_FORMAT);
                // Example: saved with false at 23:50, checked at 00:10 the next day, the dates
                // differ and the prompt is due although only 20 minutes have passed.
                if (currentDate.equals(lastDate)) {
                    return false;
                } else {
                    return true;
                }
            } else {
                // Example: noRemind saved at 10:00 on day 1 is not due again until 10:00 on day 4.
                if ((currentTime - lastTime) >= 259200000) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns the first entry whose "uid" matches, or null when the list is empty, has no match or
     * cannot be parsed.
     */
    private JSONObject getAccountSafeCheckInfo(final String currentUid) {

        String saveStrList = spUtil.getString("safesavetimelist", "");
        try {
            if (!StringUtils.isEmpty(saveStrList)) {
                JSONArray array = new JSONArray(saveStrList);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObj = array.getJSONObject(i);
                    if (jsonObj.optString("uid").equals(currentUid)) {
                        return jsonObj;
                    }
                }
                return null;
            } else {
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Inserts or updates this uid's entry with the flag and the current time, then writes back the
     * whole list. An entry without a "uid" key makes getString throw, and the catch then drops the
     * save.
     */
    private void saveSafeCheckInfo(final String uid, final boolean noRemind) {

        String saveStrList = spUtil.getString("safesavetimelist", "");
        try {
            JSONArray array;
            if (!saveStrList.isEmpty()) {
                array = new JSONArray(saveStrList);
            } else {
                array = new JSONArray();
            }
            JSONObject updateJsonObject = null;
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObj = array.getJSONObject(i);
                if (uid.equals(jsonObj.getString("uid"))) {
                    updateJsonObject = jsonObj;
                    break;
                }
            }
            if (updateJsonObject == null) {
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("uid", uid);
                jsonObj.put("thireDayNoCheck", noRemind);
                jsonObj.put("saveTime", DateUtils.now());
                array.put(jsonObj);
            } else {
                updateJsonObject.put("thireDayNoCheck", noRemind);
                updateJsonObject.put("saveTime", DateUtils.now());
            }
            PrefsStore.remove("safesavetimelist");
            PrefsStore.putString("safesavetimelist", array.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds an account, or moves an existing one, to the end of the remembered list with its
     * password encoded by StringCodec, then saves the new list. A record without an account key
     * makes get throw, and nothing is saved.
     */
    final void addUserToLocal(final String account, final String password) {

        try {
            JSONArray userArray;
            String userInfoString = FileUtil.getString("XYPlatform", "alrecord");
            JSONArray resultArray = new JSONArray();
            if (userInfoString.isEmpty()) {
                userArray = new JSONArray();
            } else {
                userArray = new JSONArray(userInfoString);
            }
            JSONObject userObject = new JSONObject();
            userObject.put(accountString, account);
            userObject.put("password", StringCodec.encode(password));
            boolean repeatUser = false;
            int repeatPosition = 0;
            for (int i = 0; i < userArray.length(); i++) {
                JSONObject jsonObject = (JSONObject) userArray.get(i);
                // Matching uses the exact account string, and the first match wins.
                if (jsonObject.get(accountString).equals(account)) {
                    repeatUser = true;
                    repeatPosition = i;
                    break;
                }
            }
            if (!repeatUser) {
                for (int j = 0; j < userArray.length(); j++) {
                    JSONObject jsonObject = userArray.getJSONObject(j);
                    //列表已满时去掉第一条，并保存最新登录信息。
                    if (j == 0) {
                        // For a new account, index 0 is left out when the list already holds 10 or
                        // more entries. A list of 10 therefore stays at 10 after the append, while
                        // a shorter list grows by one.
                        if (userArray.length() < 10) {
                            resultArray.put(jsonObject);
                        }
                    } else {
                        resultArray.put(jsonObject);
                    }
                }
                resultArray.put(userObject);
            } else {
                // A known account is removed from its old place and appended with the new
                // password, so logging in again moves it to the newest position.
                for (int j = 0; j < userArray.length(); j++) {
                    if (j != repeatPosition) {
                        resultArray.put(userArray.getJSONObject(j));
                    }
                }
                resultArray.put(userObject);
            }
            // userInfoArray picks up this saved list only when initSelectLoginUserPopupWindow runs
            // again.
            DeviceHelper.saveAccountRecords(resultArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
