/*
 * Builds the user-center page inside a fragment and routes its row taps to other screens, to a
 * logout confirmation, or to a dialog that binds the current session to a chosen account name and
 * password. The view tree is built once in onCreateView, and onActivityCreated then sets the
 * auto-login switch and wires the listeners, so currentView must exist before setData or
 * setListener touch it. On each resume the fragment either fetches account info or uses the cached
 * info, and showUserInfo writes the account and UID labels. When no password is set, showUserInfo
 * also opens the binding dialog. Saved accounts live in a JSON array read from the "alrecord"
 * file, which clearPassword and addUserToLocal rewrite through DeviceHelper.saveAlRecord.
 */
package com.solmera.xyplatform.source.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.solmera.xyplatform.source.activity.AppShareSelectedActivity;
import com.solmera.xyplatform.source.activity.ChangePasswordANDAboutActivity;
import com.solmera.xyplatform.source.activity.CheckPasswordActivity;
import com.solmera.xyplatform.source.activity.HelpActivity;
import com.solmera.xyplatform.source.activity.MyIntegralActivity;
import com.solmera.xyplatform.source.activity.RechargeRecordActivity;
import com.solmera.xyplatform.source.activity.XYCommonWebActivity;
import com.solmera.xyplatform.source.activity.XYLoginActivity;
import com.solmera.xyplatform.source.api.SdkRequests;
import com.solmera.xyplatform.source.app.AccountManager;
import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.IntentKeys;
import com.solmera.xyplatform.source.app.StatisticsManager;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.AccountInfoResponseBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.bean.StatisticsLabelEnum;
import com.solmera.xyplatform.source.sync.OrderStatusManager;
import com.solmera.xyplatform.source.sync.SafeQuestionSyncManager;
import com.solmera.xyplatform.source.util.AnswerValidator;
import com.solmera.xyplatform.source.util.DeviceHelper;
import com.solmera.xyplatform.source.util.FileUtil;
import com.solmera.xyplatform.source.util.Logger;
import com.solmera.xyplatform.source.util.PasswordEncoder;
import com.solmera.xyplatform.source.util.PrefsStore;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.StringCodec;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.MessageDialog;
import com.solmera.xyplatform.source.widget.PageViewFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.layout.CenterView;
import com.solmera.xyplatform.source.widget.layout.InputDialogView;
import com.solmera.xyplatform.source.widget.switchbutton.ui.listener.SwitchCheckListener;
import com.volley.error.VolleyError;
import com.volley.http.listener.JsonHttpListener;

import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentUser extends BaseFragment {

    /**
     * Works as the "views already built" flag in initView; once it is set, later onCreateView
     * calls return the same scrollView instead of building the page again.
     */
    private LinearLayout linearLayout;

    /**
     * Top label text; initData resets it to empty, and showUserInfo rebuilds it from the account
     * type and password state.
     */
    private String accountText;
    /**
     * Bottom label text; onCreateView and showUserInfo replace this default with "UID " plus the
     * stored uid.
     */
    private String uidText = "UID";

    /**
     * Stops showUserInfo from opening the binding dialog more than once per fragment instance,
     * even though onResume calls showUserInfo every time.
     */
    private boolean isHasSup = false;

    /**
     * Set in initView; setListener, setData, showUserInfo and the bind success handler all
     * dereference it, so each of them depends on initView having run first.
     */
    CenterView currentView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // mActivity is used to start activities and to build dialogs; onDestroy clears it, and
        // showUserInfo checks it for null before opening the dialog.
        mActivity = activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has returned, so currentView is already set when setData reads
        // the switch button and setListener attaches the listeners.
        initData();
        setListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Refreshes the UID text before the views are built, so the first build shows the stored
        // uid; if no uid is stored the text is "UID " followed by nothing.
        uidText = "UID " + PrefsStore.getString("uid", "");
        StatisticsManager.getInstance().report(StatisticsLabelEnum.EVENT_USERCENTER);
        return initView();
    }

    private void initData() {
        // The real top-label text is filled in later by showUserInfo, which onResume calls.
        accountText = "";
        setData();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private View initView() {
        if (linearLayout == null) {
            // viewMap and scrollView come from BaseFragment; the factory returns its views keyed
            // by PageViewFactory constants, and the scroll view is the root that this method
            // returns.
            viewMap = activityUIProxy.createUserCenterViews(mActivity, accountText, uidText);
            linearLayout = (LinearLayout) viewMap.get(PageViewFactory.KEY_LINEAR_LAYOUT);
            currentView = (CenterView) viewMap.get(PageViewFactory.KEY_CENTER_VIEW);
            currentView.setVisibility(View.VISIBLE);
            scrollView = (ScrollView) viewMap.get(PageViewFactory.KEY_SCROLL_VIEW);
        }
        return scrollView;
    }

    public void setListener() {
        currentView.setListener(new CenterView.CenterViewListener() {

            @Override
            public final void onVipClick() {
                Bundle bundle = new Bundle();
                bundle.putString(IntentKeys.keyPageType, "vip_page");
                UiUtils.startActivity(mActivity, XYCommonWebActivity.class, bundle, false);
            }

            @Override
            public final void onTopRowClick() {
                // A getHasPwd value of 1 means a password is set; without one, the top row, safety
                // and password taps open the binding dialog instead of navigating.
                if (XYSDKGames.getHasPwd() == 1) {
                    sendUserCenterValid();
                    StatisticsManager.getInstance().report(
                            StatisticsLabelEnum.EVENT_CHANGE_ACCOUNT);

                    Bundle bundle = new Bundle();
                    // The "PASSWORDORABOUT" extra tells ChangePasswordANDAboutActivity which page
                    // to show; this file sends "ID", "password" or "about".
                    bundle.putString("PASSWORDORABOUT", "ID");
                    UiUtils.startActivity(mActivity, ChangePasswordANDAboutActivity.class, bundle,
                            false);
                } else {
                    showSupplementUserInfoDialog();
                }
            }

            @Override
            public final void onSafeClick() {
                if (XYSDKGames.getHasPwd() == 1) {
                    sendUserCenterValid();
                    UiUtils.startActivity(mActivity, CheckPasswordActivity.class, null, false);
                } else {
                    showSupplementUserInfoDialog();
                }
            }

            @Override
            public final void onSettingsClick() {
                sendUserCenterValid();
                showExitDialog();
            }

            @Override
            public final void onRechargeClick() {
                sendUserCenterValid();
                StatisticsManager.getInstance().report(
                        StatisticsLabelEnum.EVENT_RECHARGE_RECORD);

                Bundle bundle = new Bundle();
                // A null account is sent as an empty string, so the extra is always a non-null
                // String.
                bundle.putString(
                        IntentKeys.keyXyCurrentAccount,
                        (null == XYSDKGames.getXYAccount()) ? "" : XYSDKGames
                        .getXYAccount());
                UiUtils.startActivity(mActivity, RechargeRecordActivity.class, bundle, false);
            }

            @Override
            public final void onPasswordClick() {
                sendUserCenterValid();
                if (XYSDKGames.getHasPwd() == 1) {
                    StatisticsManager.getInstance().report(
                            StatisticsLabelEnum.EVENT_CHANGE_PASSWORD);
                    Bundle bundle = new Bundle();
                    bundle.putString("PASSWORDORABOUT", "password");
                    UiUtils.startActivity(mActivity, ChangePasswordANDAboutActivity.class, bundle,
                            false);
                } else {
                    showSupplementUserInfoDialog();
                }
            }

            @Override
            public final void onIntegralClick() {
                sendUserCenterValid();
                StatisticsManager.getInstance().report(
                        StatisticsLabelEnum.EVENT_ABOUT_US);
                UiUtils.startActivity(mActivity, MyIntegralActivity.class, null, false);
            }

            @Override
            public final void onHelpClick() {
                sendUserCenterValid();
                StatisticsManager.getInstance().report(
                        StatisticsLabelEnum.EVENT_HELP_CENTER);
                UiUtils.startActivity(mActivity, HelpActivity.class, null, false);
            }

            @Override
            public final void onAboutClick() {
                sendUserCenterValid();
                StatisticsManager.getInstance().report(
                        StatisticsLabelEnum.EVENT_ABOUT_US);

                Bundle bundle = new Bundle();
                bundle.putString("PASSWORDORABOUT", "about");
                UiUtils.startActivity(mActivity, ChangePasswordANDAboutActivity.class, bundle,
                        false);
            }

            @Override
            public final void onShareClick() {
                StatisticsManager.getInstance().report(
                        StatisticsLabelEnum.EVENT_SHARE);
                UiUtils.startActivity(mActivity, AppShareSelectedActivity.class, null, false);
            }

        });
        currentView.getSwitchButton().setCheckListener(new SwitchCheckListener() {

            @Override
            public final void onCheckedChanged(boolean isChecked) {
                // The switch state is stored as the "autologin" flag, which setData reads back the
                // next time the page is set up.
                if (isChecked) {
                    PrefsStore.putBoolean("autologin", true);
                } else {
                    PrefsStore.putBoolean("autologin", false);
                }
            }
        });
    }

    public void setData() {
        UiUtils.setFullScreen(mActivity);
        // A missing "autologin" key counts as on here; setPosition(0.0d) moves the switch to its
        // off end.
        if (PrefsStore.getBoolean("autologin", true)) {
            currentView.getSwitchButton().setOn();
        } else {
            currentView.getSwitchButton().setPosition(0.0d);
        }
        // Starts the security-question sync only when no "question_list" string is cached, so an
        // empty cache triggers the sync on every setData call.
        if (StringUtils.isEmpty(PrefsStore.getString("question_list", ""))) {
            SafeQuestionSyncManager.getInstance().start();
        }

    }

    private void showSupplementUserInfoDialog() {

        // Overriding onKeyDown swallows the back key; together with
        // setCanceledOnTouchOutside(false), this leaves the cancel button or a successful bind as
        // the only ways to close the dialog.
        final Dialog dialog = new Dialog(mActivity, ResourceUtils.getStyleResId("xyDialog", mActivity)) {
            @Override
            public final boolean onKeyDown(int keyCode, KeyEvent event) {
                // 屏蔽返回键, 不允许直接关闭
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            }
        };
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        ScrollView scrollView = new ScrollView(this.getActivity());
        scrollView.setLayoutParams(LayoutParamsFactory.createParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // fillViewport stretches the input view to the full height of the scroll view when its
        // content is shorter than the scroll view.
        scrollView.setFillViewport(true);

        // Created with the current account from XYSDKGames; onConfirm reads the first field as the
        // account and the second field as the password.
        final InputDialogView inputDialog = new InputDialogView(mActivity, XYSDKGames.getXYAccount());
        scrollView.addView(inputDialog);
        inputDialog.setListener(new InputDialogView.ActionListener() {

            @Override
            public final void onConfirm() {
                String account = inputDialog.getFirstEdit().getText()
                        .toString().trim();
                String pwd = inputDialog.getSecondEdit().getText().toString()
                        .trim();

                // The checks run in order and stop at the first failure, so only one toast is
                // shown; for example, "abc" fails on length before any character check, and
                // "abcdef" passes length and charset but fails as all letters.
                if ((account == null) || StringUtils.isEmpty(account)) {
                    showShortText(AppStrings.accountRequired);
                } else if (account.length() < 6) {
                    showShortText(AppStrings.accountTooShort);
                } else if (account.length() > 20) {
                    showShortText(AppStrings.accountTooLong);
                } else {
                    // An accepted account has 6 to 20 letters, digits or underscores and is
                    // neither all digits nor all letters; "user_1" passes, while "123456" and
                    // "abcdef" are rejected.
                    Pattern accountPattern = Pattern.compile("[A-Za-z0-9_]+");
                    if (!accountPattern.matcher(account).matches()) {
                        showShortText(AppStrings.accountInvalidChars);
                    } else if (account.matches("[0-9]+")) {
                        showShortText(AppStrings.accountAllDigits);
                    } else if (account.matches("[a-zA-Z]+")) {
                        showShortText(AppStrings.accountAllLetters);
                    } else if ((pwd == null) || StringUtils.isEmpty(pwd)) {
                        showShortText(AppStrings.passwordRequired);
                    } else if (pwd.length() < 6) {
                        showShortText(AppStrings.passwordTooShort);
                    } else if (pwd.length() > 16) {
                        showShortText(AppStrings.passwordTooLong);
                    } else if (!AnswerValidator.isValid(pwd)) {
                        showShortText(AppStrings.passwordInvalid);
                    } else {
                        // The dialog is passed on so the success handler can dismiss it; on a
                        // failed response it stays open for another try.
                        supplentUserInfo(dialog, account, pwd);
                    }
                }
            }

            @Override
            public final void onCancel() {
                dialog.dismiss();
            }
        });

        dialog.setContentView(scrollView);
        dialog.show();
    }

    private void showExitDialog() {
        final MessageDialog messageDialog = new MessageDialog(mActivity, AppStrings.exitDialogTitle, "", false);
        messageDialog.setMessage(AppStrings.exitDialogMessage);
        // Cancelable, so leaving the dialog without confirming keeps the session as it is.
        messageDialog.setCancelable(true);
        messageDialog.setListener(new MessageDialog.ActionListener() {


            @Override
            public final void onConfirm() {
                // Only a remembered password is wiped, both from PrefsStore and from the matching
                // local record.
                if (!StringUtils.isEmpty(PrefsStore.getString("password", ""))) {
                    clearPassword(XYSDKGames.getXYAccount());
                }
                String account = XYSDKGames.getXYAccount();
                // With atype 1, the exit listener receives an empty string as the account.
                if (XYSDKGames.getAtype() == 1) {
                    account = "";
                }

                // Account and uid are read before logout and clearAccountInfo run, so the exit
                // listener gets the values from before those calls.
                String uid = XYSDKGames.getXYUid();

                XYSDKGames.logout(getActivity());
                AccountManager.getInstance().clearAccountInfo();
                Bundle bundle = new Bundle();
                bundle.putBoolean(IntentKeys.keyAutoLogin, false);
                // The exit listener is optional and is called only when one has been registered.
                if (null != XYSDKGames.getXyCallbackController().getExitListener()) {
                    XYSDKGames.getXyCallbackController().getExitListener().exit(account, uid);
                }
                StatisticsManager.getInstance().report(StatisticsLabelEnum.EVENT_EXIT_ACCOUNT);
                // This is the only navigation here that passes true as the last argument of
                // UiUtils.startActivity.
                UiUtils.startActivity(mActivity, XYLoginActivity.class, bundle, true);
            }
        });
        messageDialog.show();
    }

    /**
     * Clears the "password" preference. In the "alrecord" array, the first record whose account
     * matches gets the encoded empty string as its password. The array is saved back even when no
     * record matches. A JSON parse error only prints the stack trace and skips the save.
     */
    private void clearPassword(String account) {
        PrefsStore.putString("password", "");
        final String oldStr = FileUtil.readString("XYPlatform", "alrecord");
        if (!oldStr.isEmpty()) {
            try {
                final JSONArray oldJsonArray = new JSONArray(oldStr);
                for (int i = 0; i < oldJsonArray.length(); i++) {
                    JSONObject itemJSONObject = oldJsonArray.getJSONObject(i);
                    final String savedAccount = itemJSONObject.getString("account");
                    if (account.equals(savedAccount)) {
                        itemJSONObject.put("password", StringCodec.encode(""));
                        break;
                    }
                }
                DeviceHelper.saveAlRecord(oldJsonArray.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shown after a successful bind; confirming calls the visitor-to-user listener, if one is
     * registered, with the current account and atype.
     */
    final void showWarmPromptDialog(String desc, String title, String btnText,
            boolean hasClose) {
        MessageDialog messageDialog = new MessageDialog(mActivity, title, btnText,
                hasClose);
        messageDialog.setMessage(desc);
        messageDialog.setCancelable(true);
        messageDialog.setListener(new MessageDialog.ActionListener() {

            @Override
            public final void onConfirm() {
                if (null != XYSDKGames.getXyCallbackController().getVisitorToUserListener()) {
                    XYSDKGames.getXyCallbackController().getVisitorToUserListener()
                            .xyVistorToUser(XYSDKGames.getXYAccount(), XYSDKGames.getAtype());
                }
            }
        });
        messageDialog.show();
    }

    /**
     * Sends the account and the encrypted password through boundVisitor. On ret 0 it dismisses the
     * dialog and saves the account, password and login type "account" to PrefsStore. It sets atype
     * 0 and hasPwd 1 in both XYSDKGames and the cached account info, updates the top label and the
     * local record, and shows the success prompt.
     */
    private void supplentUserInfo(final Dialog dialog, final String account,
            final String pwd) {
        SdkRequests.getInstance()
                .boundVisitor(account, PasswordEncoder.encrypt(pwd), new JsonHttpListener() {

                    @Override
                    protected final void onSuccess(Object obj) {
                        ResponseBean responseBean = (ResponseBean) obj;
                        // A response with a nonzero ret is ignored here: no toast is shown and the
                        // dialog stays open.
                        if ((responseBean != null) && (responseBean.getRet() == 0)) {
                            dialog.dismiss();
                            PrefsStore.putString("account", account);
                            PrefsStore.putString("password", pwd);
                            PrefsStore.putString("logintype", "account");
                            XYSDKGames.setXYAccount(account);
                            XYSDKGames.setAtype(0);
                            XYSDKGames.setHasPwd(1);
                            // Keeps the cached account info in step with XYSDKGames, so later
                            // showUserInfo calls show the bound account.
                            AccountManager.getInstance().getAccountInfo().setAccount(account);
                            AccountManager.getInstance().getAccountInfo().setAtype(0);
                            AccountManager.getInstance().getAccountInfo().setHaspwd(1);
                            currentView.getTopLabel().setText(
                                    AppStrings.xyAccountLabel + account);
                            addUserToLocal(account, pwd);
                            showWarmPromptDialog(AppStrings.exitDialogMessage,
                                    AppStrings.supplementSuccessTitle, "", true);
                        }
                    }

                    @Override
                    public final void onFailure(VolleyError error, Throwable throwable,
                            ResponseBean responseBean) {
                        // A failure that comes without a response bean shows nothing to the user.
                        if (responseBean != null) {
                            showShortText(responseBean.getError());
                            Logger.error(AppStrings.errorLogPrefix + responseBean.getError());
                        }
                    }
                });
    }

    /**
     * Keeps the local records ordered oldest first and most recent last. An existing account moves
     * from its slot to the end with its new encoded password. A new account goes to the end, and
     * the first record is dropped when there are already 10 or more. For example, [a..j] plus k
     * gives [b..j,k], while [a,b,c] with b again gives [a,c,b].
     */
    final void addUserToLocal(String account, String pwd) {
        try {
            final String oldLocalRecord = FileUtil.readString("XYPlatform",
                    "alrecord");
            // Despite its name, this is the output array; kept records are copied into it in their
            // original order.
            final JSONArray oldJsonArray = new JSONArray();
            final JSONArray oldLocalJsonArray;

            if (oldLocalRecord.isEmpty()) {
                oldLocalJsonArray = new JSONArray();
            } else {
                oldLocalJsonArray = new JSONArray(oldLocalRecord);
            }

            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("account", account);
            jsonObject.put("password", StringCodec.encode(pwd));

            boolean accountExsit = false;
            int accountIndex = 0;
            for (int i = 0; i < oldLocalJsonArray.length(); i++) {
                // Compares each stored account with equals; the first match wins and the scan
                // stops there.
                if (((JSONObject) oldLocalJsonArray.get(i)).get("account").equals(account)) {
                    accountExsit = true;
                    accountIndex = i;
                    break;
                }
            }

            if (accountExsit == false) {
                // 记录已有10条及以上时丢弃最早的一条
                for (int i = 0; i < oldLocalJsonArray.length(); i++) {
                    JSONObject ob = (JSONObject) oldLocalJsonArray.getJSONObject(i);
                    // The first record is kept only while the list holds fewer than 10 entries.
                    if (i == 0) {
                        if (oldLocalJsonArray.length() < 10) {
                            oldJsonArray.put(ob);
                        }
                    } else {
                        oldJsonArray.put(ob);
                    }
                }
                oldJsonArray.put(jsonObject);
            } else {
                // 已存在的账号移到最后
                for (int i = 0; i < oldLocalJsonArray.length(); i++) {
                    if (i != accountIndex) {
                        oldJsonArray.put(oldLocalJsonArray.getJSONObject(i));
                    }
                }
                oldJsonArray.put(jsonObject);
            }
            DeviceHelper.saveAlRecord(oldJsonArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches account info and always ends in showUserInfo; on failure, the labels are built from
     * whatever is cached. A ret 0 reply replaces the cached info and clears
     * OrderStatusManager.busy, so the next onResume can use the cache.
     */
    private void getUserInfo() {
        SdkRequests.getInstance().getAccountInfo(new JsonHttpListener() {
            @Override
            public final void onFailure(VolleyError error, Throwable throwable, ResponseBean bean) {
                showUserInfo();
            }

            @Override
            protected final void onSuccess(Object obj) {
                AccountInfoResponseBean responseBean = (AccountInfoResponseBean) obj;
                if ((responseBean != null) && (responseBean.getRet() == 0)) {
                    AccountManager.getInstance().setAccountInfo(responseBean.getData());
                    OrderStatusManager.busy = false;
                }
                showUserInfo();
            }
        });

    }

    /**
     * Reports the user-center exit event; most row handlers call it before they navigate away or
     * open a dialog.
     */
    public void sendUserCenterValid() {
        StatisticsManager.getInstance().report(
                StatisticsLabelEnum.PAGE_USER_CENTER_EXIT);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports only when auto-login is stored as on; here a missing key counts as off.
        if (PrefsStore.getBoolean("autologin", false)) {
            StatisticsManager.getInstance().report(
                    StatisticsLabelEnum.EVENT_ABOUT_US);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        StatisticsManager.getInstance().report(
                StatisticsLabelEnum.PAGE_USER_CENTER);


        // Fetches again when no account info is cached or when OrderStatusManager.busy is set;
        // otherwise the cached values are shown at once.
        if ((AccountManager.getInstance().getAccountInfo() == null) || OrderStatusManager.busy == true) {
            getUserInfo();
        } else {
            showUserInfo();
        }
    }

    /**
     * Picks the top label from atype and password state. Atype 1 with a password shows the
     * account, or the stored uid if the account is empty. Atype 1 without a password shows the uid
     * from XYSDKGames, or from PrefsStore if that is null. Any other atype shows the account from
     * XYSDKGames, or from PrefsStore if that is null. For example, atype 1, hasPwd 0 and uid "42"
     * gives uidLabel + "42".
     */
    final void showUserInfo() {
        if (XYSDKGames.getAtype() == 1) {
            if (XYSDKGames.getHasPwd() == 1) {
                if ((null == XYSDKGames.getXYAccount())
                        || StringUtils.isEmpty(XYSDKGames.getXYAccount())) {
                    accountText = AppStrings.uidLabel
                            + PrefsStore.getString("uid", "");
                } else {
                    accountText = AppStrings.xyAccountLabel
                            + XYSDKGames.getXYAccount();
                }
            } else if (null == XYSDKGames.getXYUid()) {
                accountText = AppStrings.uidLabel
                        + PrefsStore.getString("uid", "");
            } else {
                accountText = AppStrings.uidLabel + XYSDKGames.getXYUid();
            }
        } else if (null == XYSDKGames.getXYAccount()) {
            accountText = AppStrings.accountLabel
                    + PrefsStore.getString("account", "");
        } else {
            accountText = AppStrings.accountLabel
                    + XYSDKGames.getXYAccount();
        }
        currentView.getTopLabel().setText(accountText);
        uidText = "UID " + PrefsStore.getString("uid", "");
        currentView.getBottomLabel().setText(uidText);
        // The flag is never reset, so later resumes do not reopen the dialog; a null mActivity
        // skips the dialog without using up the flag.
        if ((XYSDKGames.getHasPwd() == 0) && !isHasSup && (mActivity != null)) {
            isHasSup = true;
            showSupplementUserInfoDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the reference makes showUserInfo skip the binding dialog once the fragment is
        // destroyed.
        if (mActivity != null) {
            mActivity = null;
        }
    }

}
