/*
 * Asks for the account password again before the safe center opens. The entered password must pass
 * InputValidator. It is then encrypted with PasswordEncoder.encrypt and checked against the
 * current account. On ret 0 the safe-center event is reported and SafeCenterActivity opens. The
 * BoundInfoBean and the back-to-game flag are forwarded only when a bean came in the extras. Views
 * come once from a view map and are reused when the screen rotates.
 */
package com.solmera.xyplatform.source.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.solmera.xyplatform.source.api.SdkRequests;
import com.solmera.xyplatform.source.app.IntentKeys;
import com.solmera.xyplatform.source.app.StatisticsManager;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.BoundInfoBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.bean.StatisticsLabelEnum;
import com.solmera.xyplatform.source.util.InputValidator;
import com.solmera.xyplatform.source.util.PasswordEncoder;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.PageViewFactory;
import com.solmera.xyplatform.source.widget.layout.PasswordFormLayout;

import com.volley.error.VolleyError;
import com.volley.http.listener.ProgressJsonHttpListener;

public class CheckPasswordActivity extends XYBaseActivity {
	private LinearLayout linearLayout;
	private PasswordFormLayout currentView;
	private EditText passwordEdit ;
	/**
	 * Optional bean from the extras; null when the key is missing.
	 */
	BoundInfoBean currentBoundInfoBean;
	/**
	 * Stays false unless the extras contain keyBackToGame; forwarded only when a bean is present.
	 */
	boolean backToGame=false;
	

	@Override
	public void loadXml() {

	}

	@Override
	public void getIntentData(Bundle mBundle) {
		// Reads the activity's own intent extras; the mBundle argument is not used.
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			currentBoundInfoBean = (BoundInfoBean) bundle
					.getSerializable(IntentKeys.keyBoundInfoBean);
			if(bundle.containsKey(IntentKeys.keyBackToGame)){
				backToGame=bundle.getBoolean(IntentKeys.keyBackToGame);
			}
		}

	}

	@Override
	public void init() {

		initView();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		initView();
	}

	private void initView() {
		// Only the first call builds the page; later calls reuse the views and reapply the
		// orientation.
		if (linearLayout == null) {
			viewMap = activityUIProxy.c(this);
			currentView = (PasswordFormLayout) viewMap.get(PageViewFactory.MAIN_VIEW);
			passwordEdit = (EditText) viewMap.get(PageViewFactory.PASSWORD_INPUT);
			linearLayout = (LinearLayout) viewMap.get(PageViewFactory.ROOT_LAYOUT);
			

		}
		
		// The layout mode follows the current orientation on creation and after each rotation.
		asyncUI(getResources().getConfiguration().orientation);
		setContentView(linearLayout);

	}


	private void asyncUI(final int mode) {
		currentView.applyLayoutMode(UiUtils.isModeTwo(mode));
	}

	@Override
	public void setListener() {

		currentView
				.setListener(new PasswordFormLayout.OnConfirmListener() {

					@Override
					public void onConfirm() {
						String password = passwordEdit.getText()
								.toString();
						// checkPassword runs only when the validator returns true; the validator
						// gets this activity as its first argument.
						if (InputValidator.isValidPassword(CheckPasswordActivity.this, password)) {
							checkPassword(password);

						}
					}
				});

	}

	private void checkPassword(final String password) {

		// 编码密码
		String encryptedPassword = PasswordEncoder.encrypt(password);
		// 请求
		SdkRequests.getInstance().checkPassword(XYSDKGames.getXYAccount(), encryptedPassword,
				new ProgressJsonHttpListener(mActivity) {

					protected void onSuccess(final Object result) {
						final ResponseBean responseBean = (ResponseBean) result;
						// Only ret 0 leads on; any other ret keeps the user on this page.
						if (responseBean != null
								&& responseBean.getRet() == 0) {
							StatisticsManager.getInstance().report(
									StatisticsLabelEnum.EVENT_SAFE_CENTER);
                            // Without a bean the bundle stays null, so SafeCenterActivity gets no
                            // extras and backToGame is dropped.
                            Bundle bundle=null;
                            if (currentBoundInfoBean != null) {
                               bundle = new Bundle();
                                bundle.putSerializable(IntentKeys.keyBoundInfoBean,
                                        currentBoundInfoBean);
                               bundle.putBoolean(IntentKeys.keyBackToGame, backToGame);

                            }
							UiUtils.startActivity(mActivity,
									SafeCenterActivity.class, bundle, true);
						}
					}

					@Override
					public void onFailure(VolleyError arg0, Throwable arg1,ResponseBean responseBean) {
						// Only the super handling runs; there is no button state to restore.
						super.onFailure(arg0, arg1, responseBean);
					}

				});

	}

	@Override
	public void setData() {
		// Keeps the soft keyboard hidden when the page opens.
		getWindow().setSoftInputMode(
				LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
