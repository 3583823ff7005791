/*
 * Builds the platform's pages by creating one layout view, appending it to a shared vertical
 * LinearLayout, sometimes wrapping that in a ScrollView, and returning a map from string keys to
 * the views a caller needs. Every builder first calls ensureRootViews, which empties the shared
 * map and creates the root layout and scroll container if they are missing. So each build returns
 * the same map object, and the next build on that instance overwrites it. Children added by
 * earlier builds stay in the root layout, since nothing here removes them. Many builders pass a
 * flag from UiUtils.isModeTwo on the configuration orientation. Two builders return the root
 * layout instead of the map.
 */
package com.solmera.xyplatform.source.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.StatisticsManager;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.ConsumeRecordBean;
import com.solmera.xyplatform.source.bean.GiftBean;
import com.solmera.xyplatform.source.bean.RechargeRecordBean;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.ScrollFactory;
import com.solmera.xyplatform.source.widget.layout.AboutView;
import com.solmera.xyplatform.source.widget.layout.AccountEditView;
import com.solmera.xyplatform.source.widget.layout.AccountFormLayout;
import com.solmera.xyplatform.source.widget.layout.AccountLoginLayout;
import com.solmera.xyplatform.source.widget.layout.CenterView;
import com.solmera.xyplatform.source.widget.layout.CodeInputLayout;
import com.solmera.xyplatform.source.widget.layout.CommonWebView;
import com.solmera.xyplatform.source.widget.layout.ConsumeRecordDetailLayout;
import com.solmera.xyplatform.source.widget.layout.ConsumeRecordListLayout;
import com.solmera.xyplatform.source.widget.layout.EmailCodeLayout;
import com.solmera.xyplatform.source.widget.layout.AccountSecurityView;
import com.solmera.xyplatform.source.widget.layout.SecurityOptionsLayout;
import com.solmera.xyplatform.source.widget.layout.FormLayout;
import com.solmera.xyplatform.source.widget.layout.GiftDetailLayout;
import com.solmera.xyplatform.source.widget.layout.HelpView;
import com.solmera.xyplatform.source.widget.layout.InputLayout;
import com.solmera.xyplatform.source.widget.layout.LaunchView;
import com.solmera.xyplatform.source.widget.layout.LoginView;
import com.solmera.xyplatform.source.widget.layout.MallFragmentView;
import com.solmera.xyplatform.source.widget.layout.MessageActionLayout;
import com.solmera.xyplatform.source.widget.layout.MsgDetailView;
import com.solmera.xyplatform.source.widget.layout.PasswordFormLayout;
import com.solmera.xyplatform.source.widget.layout.PasswordResetLayout;
import com.solmera.xyplatform.source.widget.layout.QrCodePanel;
import com.solmera.xyplatform.source.widget.layout.QuestionSubmitView;
import com.solmera.xyplatform.source.widget.layout.RechargeRecordLayout;
import com.solmera.xyplatform.source.widget.layout.RechargeRecordDetailLayout;
import com.solmera.xyplatform.source.widget.layout.VerifyCodeForm;
import com.solmera.xyplatform.source.widget.layout.VerifyCodeView;
import com.solmera.xyplatform.source.widget.layout.WebPageView;
import com.solmera.xyplatform.source.widget.layout.WebViewLayout;
import com.solmera.xyplatform.source.widget.layout.XYSendQuestionView;
import com.solmera.xyplatform.source.widget.layout.DualListPicker;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewFactory 生成页面
 * 
 */
public class PageViewFactory {
    private static PageViewFactory instance;

    /**
     * Result map shared by every builder on this instance. ensureRootViews clears it first, so
     * callers must read the entries they need before the next build call. A key the current
     * builder does not put is absent, not stale.
     */
    protected Map<String, View> views = new HashMap<String, View>();

    /**
     * Vertical container that each builder appends its page view to. It is created lazily once per
     * instance and never emptied here, so it keeps children from earlier builds.
     */
    private LinearLayout rootLayout;

    /**
     * Lazily created scroll wrapper. Builders that use it add rootLayout into it and return it
     * under scrollViewKey. buildMainPages makes its own scroll view instead.
     */
    private ScrollView scrollContainer;

    /**
     * Public keys into the returned map. Several are filled with views that do not match their
     * names, so check each put call rather than the key text.
     */
    public static String currentViewKey = "currentView";

    public static String scrollViewKey = "scrollView";

    public static String linearLayoutKey = "linearLayout";

    public static String newPasswordKey = "newPSDEditText";// 新密码

    public static String oldPasswordKey = "oldPSDEditText";// 老密码

    public static String passwordEditKey = "passwordEdit";

    public static String myListViewKey = "myListView";

    public static String forgetPasswordViewKey = "forgetPasswordView";

    public static String verifyEditTextKey = "vertifyEditText";

    public static String getVerifyTextViewKey = "getVertifyTextView";

    public static String answerEditText1Key = "answerEditText1";

    public static String answerEditText2Key = "answerEditText2";

    public static String webViewKey = "webView";

    public static String registerViewKey = "registerView";

    public static String loginViewKey = "loginView";

    public static String listViewKey = "listView";

    public static String footerKey = "footer";

    public static String footerLayoutKey = "footerLayout";

    public static String emailViewKey = "emailView";

    public static String findPasswordViewKey = "findPasswodrdView";

    public static String bindQuestionViewKey = "bindquestionView";

    public static String resetPasswordByPhoneViewKey = "resetPasswordByPhoneView";

    public static String resetPasswordByEmailViewKey = "resetPasswordByEmailView";

    public static String appShareSelectedViewKey = "appShareSelectedView";
    
    public static String appShareViewKey = "appShareView";

    public static String aboutViewKey = "aboutView";

    public static String changeAccountViewKey = "changeAccoutView";

    private PageViewFactory() {
    }

    /**
     * Since instance stays null, the class lock is taken on every call, and each returned factory
     * has its own map and root views.
     */
    public static PageViewFactory getInstance() {
        if (instance == null) {
            synchronized (PageViewFactory.class) {
                if (instance == null) {
                    // the new factory is not stored, so each call gets a fresh one
                    return new PageViewFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the orientation constant of the context's current configuration. Builders pass it to
     * UiUtils.isModeTwo to get their layout flag.
     */
    private static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    public final Map<String, View> buildMainPages(Context context) {
        // A scroll view created on each call, not scrollContainer. Only this builder wraps
        // rootLayout in a fresh one.
        final ScrollView scrollView = ScrollFactory.createScrollView(context);

        final int orientation = getOrientation(context);
        // The map is cleared before any put, so it returns with exactly the three entries added
        // below.
        ensureRootViews(context);

        final QrCodePanel codeView = new QrCodePanel(context, UiUtils.isModeTwo(orientation));

        final InputLayout inputLayout = new InputLayout(context, "", "", "",
                UiUtils.isModeTwo(orientation));

        // The addView order sets the vertical order: the code panel sits above the input layout.
        rootLayout.addView(codeView);
        rootLayout.addView(inputLayout);
        // rootLayout becomes the scroll view's single child. A ScrollView takes only one direct
        // child, so both pages go in through rootLayout.
        scrollView.addView(rootLayout);

        views.put(currentViewKey, codeView);
        views.put(scrollViewKey, scrollView);
        // The input layout is returned under appShareViewKey. No linearLayoutKey entry is made
        // here.
        views.put(appShareViewKey, inputLayout);
        return views;
    }

    public final Map<String, View> buildSuffixPage(Context context, String str, String suffix,
            String suffixPhone) {
        // isEmail is true only when suffixPhone is non-null and ends with suffix. For example,
        // "abcXY" with suffix "XY" gives true, which selects emailCodeTip and showSuccessView. A
        // null suffixPhone selects the phone tip and showEmailForm. If suffixPhone is non-null,
        // suffix must not be null, or endsWith throws.
        boolean isEmail = false;
        String msg = "";
        if (suffixPhone != null && suffixPhone.endsWith(suffix)) {
            isEmail = true;
        }
        if (isEmail) {
            msg = AppStrings.emailCodeTip;
        } else {
            msg = AppStrings.phoneCodeTip;
        }

        ensureRootViews(context);
        final int orientation = getOrientation(context);

        final EmailCodeLayout emailLayout = new EmailCodeLayout(context, str,
                UiUtils.isModeTwo(orientation), msg);
        rootLayout.addView(emailLayout);

        // The same flag that chose the tip text also chooses which part of EmailCodeLayout is
        // shown.
        if (isEmail) {
            emailLayout.showSuccessView();
        } else {
            emailLayout.showEmailForm();
        }

        views.put(currentViewKey, emailLayout);
        views.put(linearLayoutKey, rootLayout);
        return views;
    }

    public final Map<String, View> buildQuestionPage(Context context, String str) {
        ensureRootViews(context);
        final int orientation = getOrientation(context);

        // str is passed through as the form's last argument.
        final VerifyCodeForm mainView = new VerifyCodeForm(context, UiUtils.isModeTwo(orientation),
                str);
        rootLayout.addView(mainView);

        views.put(currentViewKey, mainView);
        views.put(linearLayoutKey, rootLayout);
        return views;
    }

    public final Map<String, View> buildPlainPage(Context context) {
        ensureRootViews(context);
        final int orientation = getOrientation(context);

        final DualListPicker mainView = new DualListPicker(context);
        rootLayout.addView(mainView);

        // Puts the page under currentViewKey and the shared root under linearLayoutKey, the
        // pattern most builders follow.
        views.put(currentViewKey, mainView);
        views.put(linearLayoutKey, rootLayout);
        return views;
    }

    public final Map<String, View> buildBindPage(final Context context, String userName) {
        ensureRootViews(context);
        final int orientation = getOrientation(context);

        final AccountFormLayout loginMainView = new AccountFormLayout(context, userName,
                UiUtils.isModeTwo(orientation));
        StatisticsManager.getInstance();
        // The about view's first text is "SDK" joined with no space to the app version from
        // StatisticsManager's phone info.
        final AboutView aboutView = new AboutView(context,
                "SDK" + StatisticsManager.getPhoneInfo().getAppver(), AppStrings.serviceQqNumber,
                AppStrings.emptyText, AppStrings.forumUrl);

        final AccountEditView bindView = new AccountEditView(context, UiUtils.isModeTwo(orientation));
        // The three children stack in this order: account form, about view, account edit view.
        rootLayout.addView(loginMainView);
        rootLayout.addView(aboutView);
        rootLayout.addView(bindView);

        EditText passwordText = loginMainView.getPasswordInput();
        EditText usename = loginMainView.getAccountInput();

        views.put(currentViewKey, loginMainView);
        views.put(linearLayoutKey, rootLayout);
        // newPasswordKey holds the form's password input, and oldPasswordKey holds its account
        // input.
        views.put(newPasswordKey, passwordText);
        views.put(oldPasswordKey, usename);
        views.put(aboutViewKey, aboutView);
        views.put(changeAccountViewKey, bindView);

        // Both flags are set after the views are in the map, using the same orientation flag the
        // constructors received.
        bindView.setExpanded(UiUtils.isModeTwo(orientation));
        aboutView.setCompact(UiUtils.isModeTwo(orientation));
        return views;
    }

    public final Map<String, View> buildCenterPage(final Context context) {
        ensureRootViews(context);
        final int orientation = getOrientation(context);

        // The account is read from XYSDKGames.getXYAccount when the page is built.
        final PasswordFormLayout passwordMainView = new PasswordFormLayout(context,
                XYSDKGames.getXYAccount(), UiUtils.isModeTwo(orientation));
        rootLayout.addView(passwordMainView);

        EditText password = passwordMainView.getPasswordInput();

        views.put(currentViewKey, passwordMainView);
        views.put(linearLayoutKey, rootLayout);
        // This is the only builder that fills passwordEditKey.
        views.put(passwordEditKey, password);
        return views;
    }

    public final Map<String, View> buildListPage(final Context context) {
        ensureRootViews(context);
        final int orientation = getOrientation(context);

        final ConsumeRecordListLayout recordView = new ConsumeRecordListLayout(context,
                UiUtils.isModeTwo(orientation));
        rootLayout.addView(recordView);
        final ListView aListView = recordView.getRecordList();
        // The list gets no divider and a white background. buildRechargeListPage styles its list
        // the same way.
        aListView.setDividerHeight(0);
        aListView.setBackgroundColor(Colors.white);

        views.put(currentViewKey, recordView);
        views.put(linearLayoutKey, rootLayout);
        // myListViewKey is also used by buildRechargeListPage, so the list it holds belongs to
        // whichever of the two ran last.
        views.put(myListViewKey, aListView);
        return views;
    }

    /**
     * Returns rootLayout itself rather than the map. The map is still cleared by ensureRootViews
     * and is left empty.
     */
    public final LinearLayout buildConsumeRecordPage(Context context, ConsumeRecordBean bean) {
        ensureRootViews(context);
        final ConsumeRecordDetailLayout recordView = new ConsumeRecordDetailLayout(context, bean);
        rootLayout.addView(recordView);
        return rootLayout;
    }

    public final Map<String, View> buildVerifyPage(final Context context, String userName,
            String openID) {
        ensureRootViews(context);
        final int orientation = getOrientation(context);
        final PasswordResetLayout mainView = new PasswordResetLayout(context, userName, openID,
                UiUtils.isModeTwo(orientation));

        // The inputs are taken before the layout is attached. The phone input goes under
        // answerEditText1Key and the code input under answerEditText2Key.
        EditText phoneEditText = mainView.getPhoneInput();
        EditText confirmEditText = mainView.getCodeInput();
        rootLayout.addView(mainView);

        views.put(currentViewKey, mainView);
        views.put(linearLayoutKey, rootLayout);
        views.put(answerEditText1Key, phoneEditText);
        views.put(answerEditText2Key, confirmEditText);
        return views;
    }

    public final Map<String, View> buildGiftPage(final Context context, GiftBean bean) {
        ensureRootViews(context);
        // The bean is handed to GiftDetailLayout unchanged. This page gets no orientation flag.
        final GiftDetailLayout giftView = new GiftDetailLayout(context, bean);
        rootLayout.addView(giftView);

        views.put(currentViewKey, giftView);
        views.put(linearLayoutKey, rootLayout);
        return views;
    }

    public final Map<String, View> buildHelpPage(final Context context) {
        ensureRootViews(context);
        // HelpView is the FAQ page; it holds no web view.
        final HelpView helpView = new HelpView(context);
        rootLayout.addView(helpView);
        views.put(currentViewKey, helpView);
        views.put(linearLayoutKey, rootLayout);
        return views;
    }

    public final Map<String, View> buildLaunchPage(Context context) {
        ensureRootViews(context);
        final LaunchView mainView = new LaunchView(context);
        rootLayout.addView(mainView);
        // rootLayout goes into scrollContainer, which is returned under scrollViewKey. No
        // linearLayoutKey entry is made.
        scrollContainer.addView(rootLayout);
        views.put(currentViewKey, mainView);
        views.put(scrollViewKey, scrollContainer);
        return views;
    }

    /**
     * Builds six alternative pages at once in one root. There is no currentViewKey entry: each
     * page has its own key. The PasswordResetLayout here receives empty user name and id strings,
     * unlike in buildVerifyPage.
     */
    public final Map<String, View> buildForgetPasswordPage(Context context) {
        ensureRootViews(context);
        final int orientation = getOrientation(context);
        final PasswordResetLayout mainView = new PasswordResetLayout(context, "", "",
                UiUtils.isModeTwo(orientation));

        final AccountSecurityView findPasswordByAccountLayout = new AccountSecurityView(context,
                UiUtils.isModeTwo(orientation));
        final FormLayout findPasswordByEmailLayout = new FormLayout(context,
                UiUtils.isModeTwo(orientation));

        final DualListPicker bindquestionView = new DualListPicker(context);
        final CodeInputLayout resetPasswordByPhoneLayout = new CodeInputLayout(context, "",
                UiUtils.isModeTwo(orientation));
        final MessageActionLayout resetPasswordByEmailLayout = new MessageActionLayout(context, "");

        // The stacking order is account security view, reset layout, form, picker, code input,
        // then message action layout. The map keys do not follow this order.
        rootLayout.addView(findPasswordByAccountLayout);
        rootLayout.addView(mainView);
        rootLayout.addView(findPasswordByEmailLayout);
        rootLayout.addView(bindquestionView);
        rootLayout.addView(resetPasswordByPhoneLayout);
        rootLayout.addView(resetPasswordByEmailLayout);
        scrollContainer.addView(rootLayout);
        views.put(forgetPasswordViewKey, findPasswordByAccountLayout);
        views.put(linearLayoutKey, rootLayout);
        views.put(scrollViewKey, scrollContainer);
        // emailViewKey holds the PasswordResetLayout, and findPasswordViewKey holds the
        // FormLayout.
        views.put(emailViewKey, mainView);
        views.put(findPasswordViewKey, findPasswordByEmailLayout);
        views.put(bindQuestionViewKey, bindquestionView);
        views.put(resetPasswordByPhoneViewKey, resetPasswordByPhoneLayout);
        views.put(resetPasswordByEmailViewKey, resetPasswordByEmailLayout);
        return views;
    }

    public final Map<String, View> buildMsgDetailPage(Context context) {
        ensureRootViews(context);
        final MsgDetailView mainView = new MsgDetailView(context);
        rootLayout.addView(mainView);
        // The web view inside MsgDetailView is exposed under webViewKey. This page is not put in
        // the scroll container.
        final WebView webView = mainView.getWebView();
        views.put(currentViewKey, mainView);
        views.put(linearLayoutKey, rootLayout);
        views.put(webViewKey, webView);
        return views;
    }

    public final Map<String, View> buildWebPage(Context context, String url) {
        ensureRootViews(context);
        final int orientation = getOrientation(context);
        final WebPageView mainView = new WebPageView(context, url);
        rootLayout.addView(mainView);
        // Same scroll wrapping as buildLaunchPage, plus the page's web view under webViewKey and
        // no linearLayoutKey entry.
        scrollContainer.addView(rootLayout);
        final WebView webView = mainView.getWebView();
        views.put(currentViewKey, mainView);
        views.put(scrollViewKey, scrollContainer);
        views.put(webViewKey, webView);

        return views;
    }

    public final Map<String, View> buildVerifyCodePage(Context context, String str) {
        ensureRootViews(context);
        final int orientation = getOrientation(context);
        final VerifyCodeView mainView = new VerifyCodeView(context, str,
                UiUtils.isModeTwo(orientation));
        // The code input goes under verifyEditTextKey and the send button under
        // getVerifyTextViewKey.
        EditText verifyEditText = mainView.getCodeInput();
        rootLayout.addView(mainView);
        TextView getVerifyView = mainView.getSendButton();

        views.put(currentViewKey, mainView);
        views.put(linearLayoutKey, rootLayout);
        views.put(verifyEditTextKey, verifyEditText);
        views.put(getVerifyTextViewKey, getVerifyView);
        return views;
    }

    public final Map<String, View> buildRechargeListPage(final Context context) {
        ensureRootViews(context);
        final int orientation = getOrientation(context);
        final RechargeRecordLayout recordView = new RechargeRecordLayout(context,
                UiUtils.isModeTwo(orientation));
        rootLayout.addView(recordView);
        // Styled the same way as the consume record list, and returned under the same
        // myListViewKey.
        final ListView aListView = recordView.getRecordList();
        aListView.setDividerHeight(0);
        aListView.setBackgroundColor(Colors.white);

        views.put(currentViewKey, recordView);
        views.put(linearLayoutKey, rootLayout);
        views.put(myListViewKey, aListView);
        return views;
    }

    /**
     * Like buildConsumeRecordPage, this returns the root layout and leaves the map empty.
     */
    public final LinearLayout buildRechargeRecordPage(Context context, RechargeRecordBean record) {
        ensureRootViews(context);
        final RechargeRecordDetailLayout mainView = new RechargeRecordDetailLayout(context, record);
        rootLayout.addView(mainView);
        return rootLayout;
    }

    public final Map<String, View> buildRegisterPage(final Context context) {
        ensureRootViews(context);
        final int orientation = getOrientation(context);
        final AccountLoginLayout mainView = new AccountLoginLayout(context,
                UiUtils.isModeTwo(orientation));
        rootLayout.addView(mainView);
        // The layout's title view is stored under getVerifyTextViewKey, the key
        // buildVerifyCodePage uses for its send button. The layout goes under registerViewKey, not
        // currentViewKey.
        final TextView footer = mainView.getTitleView();

        views.put(registerViewKey, mainView);
        views.put(linearLayoutKey, rootLayout);
        views.put(getVerifyTextViewKey, footer);

        return views;
    }

    public final Map<String, View> buildSettingsPage(final Context context) {
        ensureRootViews(context);
        final int orientation = getOrientation(context);
        final SecurityOptionsLayout mainView = new SecurityOptionsLayout(context,
                UiUtils.isModeTwo(orientation));
        rootLayout.addView(mainView);

        // Only the two common entries. The security layout exposes no inner views through the map.
        views.put(currentViewKey, mainView);
        views.put(linearLayoutKey, rootLayout);

        return views;
    }

    public final Map<String, View> buildCommonWebPage(final Context context, String url) {
        ensureRootViews(context);
        final WebViewLayout mainView = new WebViewLayout(context, url);
        rootLayout.addView(mainView);
        // This builder puts scrollViewKey and linearLayoutKey both, whereas buildWebPage omits the
        // root layout.
        scrollContainer.addView(rootLayout);
        final WebView webView = mainView.getWebView();
        views.put(currentViewKey, mainView);
        views.put(scrollViewKey, scrollContainer);
        views.put(linearLayoutKey, rootLayout);
        views.put(webViewKey, webView);

        return views;
    }

    public final Map<String, View> buildCommonWebViewPage(Context context) {
        ensureRootViews(context);
        final CommonWebView mainView = new CommonWebView(context);
        // Not wrapped in the scroll container, so the map has no scrollViewKey.
        rootLayout.addView(mainView);
        final WebView webView = mainView.getWebView();
        views.put(currentViewKey, mainView);
        views.put(linearLayoutKey, rootLayout);
        views.put(webViewKey, webView);
        return views;
    }

    public final Map<String, View> buildLoginPage(final Context context) {
        ensureRootViews(context);
        final LoginView mainView = new LoginView(context, UiUtils.isModeTwo(getOrientation(context)));
        rootLayout.addView(mainView);

        // The page goes under loginViewKey, so currentViewKey is absent from this map.
        views.put(loginViewKey, mainView);
        views.put(linearLayoutKey, rootLayout);
        return views;
    }

    public final Map<String, View> buildSendQuestionPage(Context context) {
        ensureRootViews(context);
        final XYSendQuestionView xysendquestionview = new XYSendQuestionView(context);
        rootLayout.addView(xysendquestionview);
        views.put(currentViewKey, xysendquestionview);
        views.put(linearLayoutKey, rootLayout);
        return views;
    }

    public final Map<String, View> buildSubmitQuestionPage(Context context) {
        ensureRootViews(context);
        final QuestionSubmitView questionSubmitView = new QuestionSubmitView(context);
        rootLayout.addView(questionSubmitView);
        views.put(currentViewKey, questionSubmitView);
        views.put(linearLayoutKey, rootLayout);
        return views;
    }

    public final Map<String, View> buildAboutPage(Context context, String sdkRun,
            String currentDate) {
        ensureRootViews(context);
        // context must be an Activity, or the cast throws ClassCastException. sdkRun and
        // currentDate are passed straight to CenterView.
        final CenterView mainView = new CenterView((Activity) context, sdkRun, currentDate);
        rootLayout.addView(mainView);
        scrollContainer.addView(rootLayout);
        views.put(currentViewKey, mainView);
        views.put(linearLayoutKey, rootLayout);
        views.put(scrollViewKey, scrollContainer);
        return views;
    }

    public final Map<String, View> buildMallPage(Context context) {
        ensureRootViews(context);
        // context must be an Activity. The mall view is not added to rootLayout, so it has no
        // parent from this method, and the map holds only currentViewKey.
        final MallFragmentView mainView = new MallFragmentView((Activity) context);
        views.put(currentViewKey, mainView);
        return views;
    }

    private void ensureRootViews(Context context) {
        // The map is emptied first. rootLayout and scrollContainer are created only if missing, so
        // both persist between builds on the same factory.
        views.clear();
        if (rootLayout == null) {
            rootLayout = new LinearLayout(context);
            rootLayout.setOrientation(LinearLayout.VERTICAL);
            // Fills the parent in both directions through LayoutParamsFactory.
            rootLayout.setLayoutParams(LayoutParamsFactory.createParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (scrollContainer == null) {
            scrollContainer = ScrollFactory.createScrollView(context);
        }

    }
}
