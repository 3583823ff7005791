/*
 * Wires one of three verification screens, chosen by a case-insensitive way string, to
 * password-recovery requests sent through SdkRequests, and drives the SMS resend countdown.
 * bindView takes the shared instance, stores the screen's input views on it and attaches a click
 * listener to the layout. Each request gets one of the package's listener classes, which re-enable
 * buttons and report success back through the VerifyCallback set with setListener. The countdown
 * state (countdown, timer) lives on the helper: SendSmsCodeListener starts the timer and posts
 * messages to handler, which updates sendCodeButton. Because one instance is shared, each bindView
 * call replaces the views stored by the previous one.
 */
package com.solmera.xyplatform.source.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solmera.xyplatform.source.api.SdkRequests;
import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.bean.BoundInfoBean;
import com.solmera.xyplatform.source.util.ValidateUtil;
import com.solmera.xyplatform.source.util.PasswordEncoder;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.layout.CodeInputLayout;
import com.solmera.xyplatform.source.widget.layout.FormLayout;
import com.solmera.xyplatform.source.widget.layout.MessageActionLayout;
import com.solmera.xyplatform.source.widget.layout.PasswordResetLayout;

import java.util.Timer;

/**
 * 按验证方式（密保问题、邮箱、手机）处理验证流程。
 */
public final class AccountBindHelper {

    /**
     * Shared instance, created lazily on the first getInstance or bindView call and reused by
     * every later call.
     */
    private static AccountBindHelper instance = null;

    /**
     * Sent as the type argument of both phone requests, code send and code submit; the email
     * request passes "1" instead.
     */
    private static String smsType = "2";

    private EditText codeInput;
    private EditText questionInput;
    private EditText answerInput;

    private TextView sendCodeButton;
    /**
     * Seconds left on the resend button; the timer task decrements it once per tick, and handler
     * case 2 resets it to 60 when the countdown ends.
     */
    int countdown = 60;
    Timer timer;

    /**
     * Must be set through setListener before a successful phone or question response arrives,
     * because PhoneVerifyListener and QuestionVerifyListener call it without a null check.
     */
    VerifyCallback listener;
    /**
     * When false, question submit sends findPasswordByQuestion and the success callback passes the
     * account and token. When true, it calls checkSafeQuestion instead. Defaults to false.
     */
    boolean questionUnchanged;

    private AccountBindHelper() {

    }

    public static AccountBindHelper getInstance() {
        if (instance == null) {
            instance = new AccountBindHelper();
        }
        return instance;
    }

    /**
     * Any bindWay other than question, email or phone attaches nothing and just returns the
     * instance. targetLayout must be the layout class matching the way, or the cast throws
     * ClassCastException.
     */
    public static AccountBindHelper bindView(final XYBaseActivity activity, String bindWay,
                                             View targetLayout, final BoundInfoBean bean, final String account) {
        if (instance == null) {
            instance = new AccountBindHelper();
        }
        final AccountBindHelper helper = instance;
        if ("question".equalsIgnoreCase(bindWay)) {
            final PasswordResetLayout resetLayout = (PasswordResetLayout) targetLayout;
            helper.questionInput = resetLayout.getPhoneInput();
            helper.answerInput = resetLayout.getCodeInput();
            resetLayout.setListener(new PasswordResetLayout.SubmitListener() {
                @Override
                public void onSubmitClick() {
                    String question = helper.questionInput.getText().toString();
                    String answer = helper.answerInput.getText().toString();
                    // Check order: an empty question or answer shows ANSWER_EMPTY. Otherwise both
                    // must pass ValidateUtil.isValid, or ANSWER_INVALID is shown and no request is
                    // sent.
                    if (StringUtils.isEmpty(question)
                            || StringUtils.isEmpty(answer)) {
                        activity.showShortText(AppStrings.ANSWER_EMPTY);
                        return;
                    } else if (ValidateUtil.isValid(question)
                            && ValidateUtil.isValid(answer)) {
                        // Disabled so repeated taps cannot send duplicate requests;
                        // QuestionVerifyListener and BindQuestionListener re-enable it on both
                        // success and failure.
                        UiUtils.setViewEnabled(resetLayout.getSubmitButton(),
                                false);
                        if (!helper.questionUnchanged) {
                            SdkRequests.getInstance().findPasswordByQuestion(
                                    account,
                                    "",
                                    "",
                                    3,
                                    bean.getSafeqa(),
                                    question,
                                    bean.getSafeqb(),
                                    answer,
                                    new QuestionVerifyListener(helper,
                                            activity, resetLayout, account));
                        } else {
                            SdkRequests.getInstance().checkSafeQuestion(question, answer, new BindQuestionListener(helper, resetLayout, activity));
                        }
                    } else {
                        activity.showShortText(AppStrings.ANSWER_INVALID);
                        return;
                    }
                }
            });
        } else if ("email".equalsIgnoreCase(bindWay)) {
            final MessageActionLayout actionLayout = (MessageActionLayout) targetLayout;
            actionLayout.setListener(new MessageActionLayout.ConfirmListener() {
                @Override
                public void onAction() {
                    // EmailSendListener re-enables the button when the request finishes either
                    // way. The activity is passed both as the progress context and as the
                    // activity.
                    UiUtils.setViewEnabled(actionLayout.getActionButton(), false);
                    SdkRequests.getInstance().findPasswordByContact(account, bean.getEmail(), "1", "", "", new EmailSendListener(helper, activity, actionLayout, activity));
                }
            });
        } else if ("phone".equalsIgnoreCase(bindWay)) {
            final CodeInputLayout codeLayout = (CodeInputLayout) targetLayout;
            // Read once at bind time for the send-code request; submit reads bean.getMobile()
            // again at click time.
            final String mobile = bean.getMobile();
            helper.codeInput = codeLayout.getCodeInput();
            helper.sendCodeButton = codeLayout.getSendCodeView();
            codeLayout.setListener(new CodeInputLayout.CodeListener() {
                @Override
                public void onSubmitClick() {
                    // An empty code shows CODE_EMPTY and sends nothing.
                    if (StringUtils.isEmpty(helper.codeInput
                            .getText().toString())) {
                        activity.showShortText(AppStrings.CODE_EMPTY);
                        return;
                    }
                    SdkRequests.getInstance().findPasswordByContact(account, "", smsType, bean.getMobile(),
                            helper.codeInput.getText().toString(),
                            new PhoneVerifyListener(helper, account));
                }

                @Override
                public void onGetCodeClick() {
                    // Uses the same endpoint as submit but with an empty code; on success
                    // SendSmsCodeListener starts the countdown.
                    SdkRequests.getInstance().findPasswordByContact(account, "", smsType, mobile, "", new SendSmsCodeListener(helper, activity, activity));
                }
            });
        }

        return instance;
    }

    public void setListener(VerifyCallback listener) {
        this.listener = listener;
    }

    public interface VerifyCallback {
        public void isNOChangeQuestion(String new_bindway, String value,
                                       String token);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the helper, so
     * countdown messages posted from the Timer thread change the views on that thread, not on the
     * timer thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                // obj holds the received text. ValidateUtil.extractCode pulls the code out and
                // fills codeInput, which must have been set by a phone bindView.
                case 10086:// 接收短信验证码。
                    String code = (String) msg.obj;
                    code = ValidateUtil.extractCode(code);
                    codeInput.setText(code);
                    break;
                // Sent on each tick while counting; the button is made unclickable and shows the
                // prefix plus the current countdown.
                case 1:
                    sendCodeButton.setFocusable(false);
                    sendCodeButton.setClickable(false);
                    sendCodeButton.setText(AppStrings.COUNTDOWN_PREFIX
                            + countdown);
                    break;
                // Sent once, when countdown goes below zero; restores the button and resets
                // countdown to 60 so the next send starts fresh.
                case 2:
                    sendCodeButton.setFocusable(true);
                    sendCodeButton.setClickable(true);
                    sendCodeButton.setText(AppStrings.RESEND_CODE);
                    countdown = 60;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Disables the form button, then sends the MD5 hash of password rather than the plain text;
     * BindResultListener re-enables the button on any outcome.
     */
    public void registerAccount(final FormLayout formLayout, final XYBaseActivity activity, String bindWay, String bindAccount, String password) {
        UiUtils.setViewEnabled(formLayout.getButton(), false);
        SdkRequests.getInstance().findPasswordByQuestion(bindWay, PasswordEncoder.md5(password), bindAccount, 0, "", "", "", "", new BindResultListener(this, activity, formLayout, activity));
    }
}
