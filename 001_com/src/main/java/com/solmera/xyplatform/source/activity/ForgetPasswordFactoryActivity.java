/*
 * Runs password recovery from an account name. Submitting the start page requests the account's
 * bound info, and the reply sets 0/1 flags for phone, email and question. Choosing a bound option
 * hides the start page, shows the matching reset page with masked details and passes that page to
 * AccountBindHelper.bindView. The activity is also AccountBindHelper's VerifyCallback:
 * isNOChangeQuestion moves on to the question picker page or the form page. currentBoundInfoBean
 * and the three flags are written only by a successful lookup and read by the selection handlers.
 */
package com.solmera.xyplatform.source.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;

import com.solmera.xyplatform.source.api.SdkRequests;
import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.IntentKeys;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.app.StatisticsManager;
import com.solmera.xyplatform.source.event.QuestionBindEvent;
import com.solmera.xyplatform.source.bean.BoundInfoBean;
import com.solmera.xyplatform.source.bean.BoundInfoResponseBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.bean.StatisticsLabelEnum;
import com.solmera.xyplatform.source.util.InputValidator;
import com.solmera.xyplatform.source.util.Logger;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.AccountBindHelper;
import com.solmera.xyplatform.source.widget.PageViewFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBar;
import com.solmera.xyplatform.source.widget.layout.AccountSecurityListener;
import com.solmera.xyplatform.source.widget.layout.AccountSecurityView;
import com.solmera.xyplatform.source.widget.layout.CodeInputLayout;
import com.solmera.xyplatform.source.widget.layout.DualListPicker;
import com.solmera.xyplatform.source.widget.layout.FormLayout;
import com.solmera.xyplatform.source.widget.layout.MessageActionLayout;
import com.solmera.xyplatform.source.widget.layout.PasswordResetLayout;
import com.volley.error.VolleyError;
import com.volley.http.listener.ProgressJsonHttpListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One activity holds six pages in a single ScrollView and switches between them only by
 * visibility. The return button steps back through the pages recorded in visibleOrder.
 */
public class ForgetPasswordFactoryActivity extends XYBaseActivity implements
        TitleBar.FilterListener, AccountBindHelper.VerifyCallback {

    /**
     * 页面显示顺序，用于返回上一页
     */
    private List<View> visibleOrder = new ArrayList<View>();

    /**
     * 找回密码页面
     */
    AccountSecurityView forgetPasswordView;
    /**
     * 重置密码（邮箱）页面
     */
    private MessageActionLayout resetPasswordByEmailView;
    /**
     * 重置密码（手机）页面
     */
    private CodeInputLayout resetPasswordByPhoneView;
    /**
     * 重置密码（密保）页面
     */
    private PasswordResetLayout resetPasswordByQuestionView;
    /**
     * 提交信息找回密码页面
     */
    private FormLayout findPasswordView;
    /**
     * 选择密保页面
     */
    private DualListPicker bindQuestionView;
    /**
     * 用来封装上面6个View
     */
    private ScrollView scrollView;
    /**
     * 用户名信息的bean
     */
    BoundInfoBean currentBoundInfoBean;
    /**
     * 初始化手机绑定状态
     */
    int phoneStatus;
    /**
     * 初始化邮箱绑定状态
     */
    int emailStatus;
    /**
     * 初始化密保绑定状态
     */
    int questionStatus;
    /**
     * 用户名，如果输入后能传递过来就显示，否则就没值
     */
    private String account;

    /**
     * Empty because the pages come from activityUIProxy in initView rather than from a layout
     * resource.
     */
    @Override
    public void loadXml() {
    }

    @Override
    public void getIntentData(Bundle savedInstanceState) {
        // With no extras the account stays null, and setData then leaves the input field blank.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            account = bundle.getString(IntentKeys.keyAccount);
        }
    }

    @Override
    public void init() {
        // All page lookup and wiring happens in initView; setListener relies on it having already
        // filled the page fields.
        initView();
    }

    @Override
    public void setListener() {
        // Start-page callbacks. Each option handler acts only when its flag is 1; the flags
        // default to 0, so nothing happens before a successful lookup sets them.
        forgetPasswordView.setListener(new AccountSecurityListener() {
            @Override
            public void onQuestionSelected() {
                // 密保已绑定
                if (questionStatus == 1) {
                    // The start page is hidden and the new page is appended to visibleOrder before
                    // binding, so return can show the start page again.
                    forgetPasswordView.setVisibility(View.GONE);
                    resetPasswordByQuestionView.setVisibility(View.VISIBLE);

                    // 重置密码（密保）界面
                    resetPasswordByQuestionView.setTitles(
                            currentBoundInfoBean.getSafeq1(),
                            currentBoundInfoBean.getSafeq2());
                    // Passes whether the current orientation counts as mode two; the phone and
                    // email branches make the same check.
                    resetPasswordByQuestionView.setLoading(UiUtils
                            .isModeTwo(getResources().getConfiguration().orientation));
                    visibleOrder.add(resetPasswordByQuestionView);

                    // 绑定
                    AccountBindHelper.bindView(ForgetPasswordFactoryActivity.this,
                            "question", resetPasswordByQuestionView,
                            currentBoundInfoBean, account);
                }
            }

            @Override
            public void onPhoneSelected() {
                // 手机已绑定
                if (phoneStatus == 1) {
                    // Same switch as the question branch: the start page is hidden, the phone page
                    // is shown, and it is added to visibleOrder before binding so return can step
                    // back.
                    forgetPasswordView.setVisibility(View.GONE);
                    resetPasswordByPhoneView.setVisibility(View.VISIBLE);

                    // 重置密码（手机）界面
                    String mobile = currentBoundInfoBean.getMobile();
                    // Stays null when the bean has no mobile, and setTitle then receives null.
                    String phone = null;
                    if (mobile != null) {
                        // Keeps the first four and last three characters, e.g. "13812345678" gives
                        // "1381" and "678", so the title is "1381****678".
                        String start = mobile.substring(0, 4);
                        String end = mobile.substring(mobile.length() - 3,
                                mobile.length());
                        phone = start + "****" + end;
                    }
                    resetPasswordByPhoneView.setTitle(phone);
                    resetPasswordByPhoneView.setCompact(UiUtils
                            .isModeTwo(getResources().getConfiguration().orientation));
                    visibleOrder.add(resetPasswordByPhoneView);

                    // 绑定
                    AccountBindHelper.bindView(ForgetPasswordFactoryActivity.this,
                            "phone", resetPasswordByPhoneView,
                            currentBoundInfoBean, account);
                }
            }

            @Override
            public void onEmailSelected() {
                // 邮箱已绑定
                if (emailStatus == 1) {
                    forgetPasswordView.setVisibility(View.GONE);
                    resetPasswordByEmailView.setVisibility(View.VISIBLE);
                    // Remains null unless the address splits into exactly two parts, and
                    // setMessage then receives null.
                    String finalEmail = null;
                    String emailText = currentBoundInfoBean.getEmail();
                    // String.split treats the separator as a regular expression, and the two
                    // expected parts are the local part and the domain.
                    String[] email = emailText.split(AppStrings.emailSeparator);
                    if (email.length == 2) {
                        // Keeps up to a third, at most three, of the local part's characters at
                        // each end, e.g. "abcdefghi" becomes "abc***ghi", then rebuilds the
                        // address with prefix and suffix.
                        String start = email[0].substring(0, Math.min(3, email[0].length() / 3));
                        // For a short local part the kept ends shrink, e.g. "abcd" has length 4, 4
                        // / 3 = 1, so it becomes "a***d"; with fewer than three characters both
                        // ends are empty and only "***" remains.
                        String end = email[0].substring(email[0].length() - Math.min(3, email[0].length() / 3),
                                email[0].length());
                        finalEmail = AppStrings.maskedEmailPrefix + start + "***" + end + AppStrings.emailSeparator + email[1]
                                + AppStrings.maskedEmailSuffix;
                    }
                    resetPasswordByEmailView.setMessage(finalEmail);
                    visibleOrder.add(resetPasswordByEmailView);
                    resetPasswordByEmailView.setActionEnabled(UiUtils
                            .isModeTwo(getResources().getConfiguration().orientation));
                    // 绑定
                    AccountBindHelper.bindView(ForgetPasswordFactoryActivity.this,
                            "email", resetPasswordByEmailView,
                            currentBoundInfoBean, account);
                }
            }

            @Override
            public void onSubmit() {
                // The trimmed input overwrites the field, so the later bindView calls use the name
                // typed here rather than the one from the intent.
                account = forgetPasswordView.getInputField().getText().toString().trim();
                if (account == null || account.isEmpty()) {
                    showShortText(AppStrings.emptyAccountMessage);
                    return;
                }

                // 数据统计-找回密码
                StatisticsManager.getInstance().report(StatisticsLabelEnum.EVENT_FIND_PASSWORD);

                // 请求网络
                requestBoundInfo(account);
            }
        });

        // Form-page submit: the text is checked with InputValidator, which returns false for empty
        // input, and is then passed with the form's userId and nickName to registerAccount.
        findPasswordView.setListener(new FormLayout.OnSubmitListener() {
            @Override
            public void onSubmit(String userId, String nickName) {
                String content = findPasswordView.getInput().getText().toString();
                if (!InputValidator.checkNotEmpty(ForgetPasswordFactoryActivity.this, content)) {
                    return;
                }
                AccountBindHelper.getInstance().registerAccount(findPasswordView, ForgetPasswordFactoryActivity.this, userId, nickName, content);
            }
        });
    }

    /**
     * The submit button is disabled for the whole request and re-enabled in both onSuccess and
     * onFailure, so a second lookup can't start while one is pending.
     */
    private void requestBoundInfo(final String account) {
        UiUtils.setViewEnabled(forgetPasswordView.getSubmitButton(), false);
        ProgressJsonHttpListener listener = new ProgressJsonHttpListener<BoundInfoResponseBean>(mActivity) {

            @Override
            protected void onSuccess(BoundInfoResponseBean response) {
                BoundInfoResponseBean bean = (BoundInfoResponseBean) response;
                UiUtils.setViewEnabled(forgetPasswordView.getSubmitButton(), true);
                // A null bean, a non-zero ret or an error text other than successError all count
                // as failure: the hint is shown and the flags and bean are left as they were.
                if (bean == null || bean.getRet() != 0
                        || !bean.getError().equals(AppStrings.successError)) {
                    forgetPasswordView.showHint();
                    return;
                }
                currentBoundInfoBean = bean.getData();
                // Each flag becomes 1 when the matching field is non-empty, e.g. a mobile of
                // "13812345678" gives phoneStatus 1 and an empty email gives emailStatus 0.
                phoneStatus = StringUtils.isEmpty(currentBoundInfoBean.getMobile()) ? 0 : 1;
                emailStatus = StringUtils.isEmpty(currentBoundInfoBean.getEmail()) ? 0 : 1;
                try {
                    // safeq "0" gives 0 and any other integer gives 1; a non-numeric value is
                    // caught and questionStatus keeps its previous value, 0 on the first lookup.
                    int question = Integer.parseInt(currentBoundInfoBean.getSafeq());
                    questionStatus = question == 0 ? 0 : 1;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // The flags are pushed to the view before showOptions so the options appear with
                // their bound states already set.
                forgetPasswordView.setPhoneState(phoneStatus);
                forgetPasswordView.setEmailState(emailStatus);
                forgetPasswordView.setQuestionState(questionStatus);

                forgetPasswordView.showOptions();
                // Hiding the clear icon and disabling the input fix the account name once its
                // bound info has been loaded.
                forgetPasswordView.getIconInput().getClearIcon().setVisibility(View.GONE);
                forgetPasswordView.getInputField().setEnabled(false);
            }

            @Override
            public void onFailure(VolleyError arg0, Throwable throwable, ResponseBean base) {
                super.onFailure(arg0, throwable, base);

                UiUtils.setViewEnabled(forgetPasswordView.getSubmitButton(), true);
                if (base != null) {
                    Logger.error(AppStrings.errorPrefix + base.getError());
                }
            }
        };
        // The reply arrives in the listener above.
        SdkRequests.getInstance().getBoundInfo(account, listener);
    }

    @Override
    public void setData() {
        // 启动时隐藏键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Prefills the name passed by the intent; setSelection puts the cursor after the last
        // character.
        if (!StringUtils.isEmpty(account)) {
            forgetPasswordView.getInputField().setText(account);
            forgetPasswordView.getInputField().setSelection(account.length());
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the orientation from resources after super has applied the new configuration; only
        // the start page is relaid out.
        asyncUI(getResources().getConfiguration().orientation);
    }

    /**
     * 初始化View
     */
    private void initView() {
        // The null check means the pages are built and wired only once, while the callback
        // registration and setContentView below run on every call.
        if (scrollView == null) {
            viewMap = activityUIProxy.buildForgetPasswordPage(this);
            forgetPasswordView = (AccountSecurityView) viewMap
                    .get(PageViewFactory.forgetPasswordViewKey);
            // The start page is always the first entry, and onFilterReturn treats index 0 as the
            // page that closes the activity.
            visibleOrder.add(forgetPasswordView);

            scrollView = (ScrollView) viewMap
                    .get(PageViewFactory.scrollViewKey);

            resetPasswordByEmailView = (MessageActionLayout) viewMap
                    .get(PageViewFactory.resetPasswordByEmailViewKey);
            // Every page except the start page begins hidden. visibleOrder relies on exactly one
            // page being visible at a time.
            resetPasswordByEmailView.setVisibility(View.GONE);

            resetPasswordByPhoneView = (CodeInputLayout) viewMap
                    .get(PageViewFactory.resetPasswordByPhoneViewKey);
            resetPasswordByPhoneView.setVisibility(View.GONE);

            resetPasswordByQuestionView = (PasswordResetLayout) viewMap
                    .get(PageViewFactory.emailViewKey);
            resetPasswordByQuestionView.setVisibility(View.GONE);

            findPasswordView = (FormLayout) viewMap
                    .get(PageViewFactory.findPasswordViewKey);
            findPasswordView.setVisibility(View.GONE);

            bindQuestionView = (DualListPicker) viewMap
                    .get(PageViewFactory.bindQuestionViewKey);
            bindQuestionView.setVisibility(View.GONE);

            // 设置Title
            // The start page's return button goes through onFilterReturn.
            forgetPasswordView.getTitleBar().getReturnButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFilterReturn();
                }
            });
            // Each of the other five pages gets disableExitOnReturn on its title bar and registers
            // this activity as the listener, so its return press comes back to onFilterReturn.
            resetPasswordByEmailView.getHeaderView().disableExitOnReturn();
            resetPasswordByEmailView.getHeaderView().setListener(this);
            resetPasswordByPhoneView.getToolbar().disableExitOnReturn();
            resetPasswordByPhoneView.getToolbar().setListener(this);
            resetPasswordByQuestionView.getToolbar().disableExitOnReturn();
            resetPasswordByQuestionView.getToolbar().setListener(this);
            findPasswordView.getTitleBar().disableExitOnReturn();
            findPasswordView.getTitleBar().setListener(this);
            bindQuestionView.getHeaderView().disableExitOnReturn();
            bindQuestionView.getHeaderView().setListener(this);
        }

        // Registers this activity as the VerifyCallback so that isNOChangeQuestion is delivered
        // here.
        AccountBindHelper.getInstance().setListener(this);

        setContentView(scrollView);
    }

    /**
     * 按屏幕方向调整布局
     *
     * @param orientation
     */
    private void asyncUI(int orientation) {
        // Only the start page reacts to orientation; the other pages get a layout mode when they
        // are shown.
        forgetPasswordView.updateLayout(UiUtils.isModeTwo(orientation));
    }

    public void onEvent(QuestionBindEvent event) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * type is compared, ignoring case, with the strings passed to bindView. When both questions
     * are empty the question page gives way to the picker. Otherwise the question or phone page is
     * hidden and the form page is shown, filled with the two values, and in both cases the new
     * page is added to visibleOrder.
     */
    @Override
    public void isNOChangeQuestion(String type, String safeq1, String safeq2) {
        if (StringUtils.isEmpty(safeq1) && StringUtils.isEmpty(safeq2)) {
            resetPasswordByQuestionView.setVisibility(View.GONE);
            visibleOrder.add(bindQuestionView);
            bindQuestionView.setVisibility(View.VISIBLE);
        } else {
            if (type.equalsIgnoreCase("question")) {
                resetPasswordByQuestionView.setVisibility(View.GONE);
            }
            if (type.equalsIgnoreCase("phone")) {
                resetPasswordByPhoneView.setVisibility(View.GONE);
            }
            findPasswordView.setVisibility(View.VISIBLE);
            visibleOrder.add(findPasswordView);
            findPasswordView.setValues(safeq1, safeq2);
        }
    }

    @Override
    public void onFilterReturn() {
        // One entry or fewer means only the start page was ever shown, so return closes the
        // activity.
        if (visibleOrder.size() <= 1) {
            visibleOrder.clear();
            finish();
        } else {
            // For the visible page at index i, the page at i-1 is shown and page i hidden. Page i
            // is then dropped from visibleOrder and the loop stops, so each press moves back
            // exactly one step. A visible start page closes the activity.
            for (int i = 0; i < visibleOrder.size(); i++) {
                View view = visibleOrder.get(i);
                if (view.getVisibility() == View.VISIBLE) {
                    // Example: with [start, phone, form] and the form visible at i = 2, the phone
                    // page is shown, the form is removed and hidden, and the list becomes [start,
                    // phone].
                    if (i != 0) {
                        visibleOrder.get(i - 1).setVisibility(View.VISIBLE);
                        visibleOrder.remove(i).setVisibility(View.GONE);
                        break;
                    } else {
                        // No break is needed: after clear the size is 0, so the loop condition
                        // fails at once.
                        visibleOrder.clear();
                        finish();
                    }
                }
            }
        }
        // 收起键盘
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Runs on every return press, including those that finish the activity, using the
        // ScrollView's window token.
        inputMethodManager.hideSoftInputFromWindow(scrollView.getWindowToken(), 0);
    }

    @Override
    public void onFilterClose() {
    }
}
