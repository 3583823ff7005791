/*
 * Lets the user send a password-reset request to the email bound to an account. The bound-info
 * bean and the account arrive as intent extras. The bean's email is turned into a masked label,
 * which HelpLayout displays. The layout is built once and reused on rotation, and asyncUI toggles
 * setLoading by orientation. The help listener receives this activity, and getPassword posts the
 * reset request to the findPassword endpoint with type "1". Its response handler and the login
 * listener in showWarmPromptDialog are both given this activity.
 */
package com.solmera.xyplatform.source.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solmera.xyplatform.source.app.SdkConfig;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.bean.BoundInfoBean;
import com.solmera.xyplatform.source.bean.FindPasswordBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.CommonDialog;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.layout.HelpLayout;

/**
 * 通过Email邮件找回密码
 */
public class GetPasswordByEmailActivity extends XYBaseActivity {
    /**
     * Masked email label built by getEmailString; it is null when the bound email does not split
     * into exactly two parts at '@'.
     */
    private String emailText;

    /**
     * 当前账号的绑定信息bean
     */
    private BoundInfoBean currentBoundInfoBean;
    /**
     * 加载view的容器V
     */
    private LinearLayout linearLayout;
    /**
     * 获取邮箱密码方式的View
     */
    HelpLayout currentView;
    /**
     * 传进来的账号
     */
    private String accountString;

    /**
     * 邮件重置密码handler
     */
    private JsonResponseHandler<FindPasswordBean> getPasswordResponseHandler = new GetPasswordByEmailResponseHandler(this, FindPasswordBean.class);

    @Override
    public void loadXml() {
    }

    @Override
    public void getIntentData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {

            // Requires a "currentBoundInfoBean" extra with a non-null email, because getEmail is
            // split right away in getEmailString.
            currentBoundInfoBean = (BoundInfoBean) bundle
                    .getSerializable("currentBoundInfoBean");
            emailText = getEmailString(currentBoundInfoBean.getEmail());
            accountString = bundle.getString("accountString");
        }
    }

    /**
     * 密保邮箱显示格式
     */
    private String getEmailString(String email) {
        String emailString = null;
        // Only an address that splits into exactly two parts is masked. "a@b@c" gives three parts,
        // and "abc@" gives one because split drops trailing empty strings, so both return null.
        String[] emails = email.split("@");
        if (emails.length == 2) {
            // Keeps up to a third of the local part, at most three characters, at each end. For
            // "player01" the length is 8 and 8/3 = 2, so the head is "pl", the tail is "01", and
            // the label shows "pl***01@" plus the domain. A local part shorter than three
            // characters keeps nothing and shows only "***".
            String head = emails[0].substring(0, Math.min(3, emails[0].length() / 3));
            String tail = emails[0].substring(emails[0].length() - Math.min(3, emails[0].length() / 3),
                    emails[0].length());
            emailString = "密保邮箱 (" + head + "***" + tail + "@" + emails[1] + ")";
        }
        return emailString;
    }

    @Override
    public void init() {
        initView(getResources().getConfiguration().orientation);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        initView(getResources().getConfiguration().orientation);
    }

    private void initView(int point) {
        ViewGroup.LayoutParams params = LayoutParamsFactory.createParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The HelpLayout is created only on the first call; later calls in either orientation
        // reuse it and just rerun asyncUI.
        if (point == Configuration.ORIENTATION_LANDSCAPE) {
            if (linearLayout == null) {
                linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                currentView = new HelpLayout(this, emailText);
                linearLayout.addView(currentView);
                linearLayout.setLayoutParams(params);
            }
            // 横屏
            // 操作横屏界面
            asyncUI(getResources().getConfiguration().orientation);
        } else if (point == Configuration.ORIENTATION_PORTRAIT) {
            if (linearLayout == null) {
                linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                currentView = new HelpLayout(this, emailText);
                linearLayout.addView(currentView);
                linearLayout.setLayoutParams(params);
            }
            asyncUI(getResources().getConfiguration().orientation);
        }
        // The same linearLayout is set as content on every call, re-attaching the existing
        // hierarchy after a rotation.
        setContentView(linearLayout);
    }

    /**
     * 操作UI
     */
    private void asyncUI(int point) {
        if (point == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape passes true to setLoading and portrait passes false; any other orientation
            // leaves the view as it was.
            currentView.setLoading(true);
        } else if (point == Configuration.ORIENTATION_PORTRAIT) {
            currentView.setLoading(false);
        }
    }

    @Override
    public void setListener() {
        currentView.setHelpListener(new GetPasswordByEmailListener(this));
    }

    /**
     * 通过邮箱请求找回密码
     */
    final void getPassword() {
        showDialog();
        // 设置邮件send不可点击
        UiUtils.setViewEnabled(currentView.getHelpButton(), false);
        // Email mode of findPassword: the type argument is "1", the bound email fills its slot,
        // and the phone and code slots are empty. The phone and question screens call the same
        // endpoint with 2 and 3.
        httpRequestService.findPassword("https://passport.gameplatform.example/findPassword.php", accountString
                , currentBoundInfoBean.getEmail(), SdkConfig.appId + "", "1"
                , "", "", getPasswordResponseHandler);
    }

    @Override
    public void setData() {

    }

    /**
     * 提示框，在邮箱方式找回密码中使用
     */
    final void showWarmPromptDialog(String title, String titleTextStr, String subMsg,
                                    boolean isNeedCallBack) {
        // The dialog uses mActivity as its context, and setCancelable(true) lets the back key
        // dismiss it.
        CommonDialog dialog = new CommonDialog(mActivity, titleTextStr, subMsg, isNeedCallBack);
        dialog.setTitleText(title);
        dialog.setCancelable(true);
        dialog.setListener(new GetPasswordByEmailLoginListener(this));
        dialog.show();
    }

}
