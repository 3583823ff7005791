/*
 * Requests an email verification code, either for binding the address typed into the form or for
 * changing the bound email. The bind type and the current email text come from intent extras and
 * are passed to the view factory, which builds the views once. Orientation then sets the layout's
 * code mode. The primary button checks the typed address before calling genVerifyCode; the
 * secondary button calls requestOrgVerifyCode with no address. A response with ret 0 shows a
 * prompt dialog and reports a statistics event. Confirming the dialog closes this activity.
 * Failures get only the listener's default handling.
 */
package com.solmera.xyplatform.source.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.solmera.xyplatform.source.api.SdkRequests;
import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.IntentKeys;
import com.solmera.xyplatform.source.app.StatisticsManager;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.bean.StatisticsLabelEnum;
import com.solmera.xyplatform.source.util.InputValidator;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.MessageDialog;
import com.solmera.xyplatform.source.widget.PageViewFactory;
import com.solmera.xyplatform.source.widget.layout.EmailCodeLayout;
import com.volley.error.VolleyError;
import com.volley.http.listener.ProgressJsonHttpListener;

/**
 * 绑定/变更邮箱
 * 
 */
public class BindEmailActivity extends XYBaseActivity {
    private EmailCodeLayout currentView;
    private LinearLayout linearLayout;
    /**
     * changeString goes to the view factory, and emailString is the type sent with both code
     * requests.
     */
    private String changeString = "change";
    private String emailString = "email";
    private String emailText;
    private EditText emailEditText;
    /**
     * Stays null, like emailText, when the intent has no extras.
     */
    private String bindEmaiType;

    @Override
    public void loadXml() {
    }

    @Override
    public void getIntentData(Bundle bundle) {
        // Reads from getIntent() rather than the bundle parameter.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.bindEmaiType = extras.getString(IntentKeys.bindEmailType);
            this.emailText = extras.getString(IntentKeys.emailText);
        }
    }

    @Override
    public void init() {
        int mConfiguration = getResources().getConfiguration().orientation;
        initView(mConfiguration);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int mConfiguration = getResources().getConfiguration().orientation;
        // Calls the same initView as init; the views already exist, so only the code mode and
        // content view are reapplied.
        initView(mConfiguration);
    }

    private void initView(int orientation) {
        // The view map is built only once, and the EditText is cached from it for the click
        // handler.
        if (this.linearLayout == null) {
            this.viewMap = this.activityUIProxy.createBindEmailViews(this, emailText, changeString, bindEmaiType);
            this.currentView = (EmailCodeLayout) viewMap.get(PageViewFactory.mainViewKey);
            this.emailEditText = currentView.getEmailField();
            this.linearLayout = (LinearLayout) viewMap.get(PageViewFactory.rootLayoutKey);
        }
        // The code mode is set before the layout is attached, on the first build as well as after
        // each rotation.
        asyncUI(orientation);
        this.setContentView(this.linearLayout);
    }

    private void asyncUI(int orientation) {
        Boolean isModeTwo = UiUtils.isModeTwo(orientation);
        this.currentView.setCodeMode(isModeTwo.booleanValue());
    }

    @Override
    public void setListener() {
        currentView.setListener(new EmailCodeLayout.EmailCodeListener() {
            @Override
            public void onPrimaryClick() {
                String email = emailEditText.getText().toString();
                // An address that fails checkEmail sends no request.
                if (InputValidator.checkEmail(BindEmailActivity.this, email)) {
                    bindEmail(email, emailString);
                }
            }

            @Override
            public void onSecondaryClick() {
                // The change flow does not read or check the email field.
                changeEmail();
            }
        });
    }

    /**
     * 
     * @param content
     */
    final void showWarmPromptDialog(String content, String cancelTip, String confirmTip,
                                    boolean cancelBtnIsShow) {
        // Builds a cancelable dialog with the given message and button texts. Its confirm action
        // finishes every tracked BindEmailActivity through the activity manager. Both callers pass
        // an empty confirm text and show the cancel button.
        MessageDialog dialog = new MessageDialog(mActivity, cancelTip, confirmTip,
                cancelBtnIsShow);
        dialog.setMessage(content);
        dialog.setCancelable(true);
        dialog.setListener(new MessageDialog.ActionListener() {
            @Override
            public void onConfirm() {
                XYSDKGames.getXyActivityManager().finishActivitiesOf(BindEmailActivity.class);
            }
        });
        dialog.show();
    }

    @Override
    public void setData() {
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * 绑定邮箱验证码请求
     * 
     * @param emailStr
     * @param type
     */
    private void bindEmail(String emailStr, String type) {
        SdkRequests.getInstance().genVerifyCode(type, emailStr, new ProgressJsonHttpListener(mActivity) {
            @Override
            public void onFailure(VolleyError error, Throwable arg1, ResponseBean errorResponse) {
                // Adds nothing to the base listener's failure handling.
                super.onFailure(error, arg1, errorResponse);
            }

            @Override
            protected void onSuccess(Object responseBean) {
                ResponseBean dealobj = (ResponseBean) responseBean;
                // Only ret 0 counts as success; any other code, or a null body, shows nothing
                // here.
                if (dealobj != null && dealobj.getRet() == 0) {
                    showWarmPromptDialog(AppStrings.emailSentPrompt, AppStrings.bindEmailTip, "",
                            true);
                    StatisticsManager.getInstance().report(StatisticsLabelEnum.EVENT_BIND_EMAIL);
                }
            }
        });
    }

    /**
     * 变更邮箱获取验证码
     */
    private void changeEmail() {
        // Sends only the email type, no address.
        SdkRequests.getInstance().requestOrgVerifyCode(emailString, new ProgressJsonHttpListener(mActivity) {
            @Override
            public void onFailure(VolleyError error, Throwable arg1, ResponseBean errorResponse) {
                super.onFailure(error, arg1, errorResponse);
            }

            @Override
            protected void onSuccess(Object responseBean) {
                // Same success rule as bindEmail, but it reports the change-email event instead.
                ResponseBean dealobj = (ResponseBean) responseBean;
                if (dealobj != null && dealobj.getRet() == 0) {
                    showWarmPromptDialog(AppStrings.emailSentPrompt, AppStrings.changeEmailTip, "", true);
                    StatisticsManager.getInstance().report(StatisticsLabelEnum.EVENT_CHANGE_EMAIL);
                }
            }
        });
    }
}
