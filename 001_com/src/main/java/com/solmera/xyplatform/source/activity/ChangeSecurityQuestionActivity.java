/*
 * Verifies the answers to two security questions. The questions come from a BoundInfoBean in the
 * extras and are built into the page with two answer inputs. On submit, both answers must be
 * non-empty and pass ValidateUtil. Only in change-question mode is the button then disabled and a
 * checkSafeQuestion request sent. A ret of 0 opens BindQuestionActivity and finishes this page.
 * Outside change mode, valid answers lead to no request.
 */
package com.solmera.xyplatform.source.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.solmera.xyplatform.source.api.SdkRequests;
import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.IntentKeys;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.bean.BoundInfoBean;
import com.solmera.xyplatform.source.bean.FindPasswordBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.util.ValidateUtil;
import com.solmera.xyplatform.source.util.Logger;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.PageViewFactory;
import com.solmera.xyplatform.source.widget.layout.PasswordResetLayout;

import com.volley.error.VolleyError;
import com.volley.http.listener.JsonHttpListener;

/**
 * 修改安全问题页
 *
 */
public class ChangeSecurityQuestionActivity extends
		XYBaseActivity {
	PasswordResetLayout currentView;
	/**
	 * Defaults to false when the extra is absent. It sets the toolbar title and is the only case
	 * in which checkQuestion sends a request.
	 */
	private boolean isChangeQuestion;
	
	/**
	 * Question texts read from the bean and passed to the page builder on the first build only.
	 */
	private String question1,question2;
	private BoundInfoBean currentBoundInfoBean;
	private EditText answerEditText1,answerEditText2;
	private LinearLayout linearLayout;

	@Override
	public void loadXml() {

	}

	@Override
	public void getIntentData(Bundle mBundle) {
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			isChangeQuestion = bundle.getBoolean(
					IntentKeys.keyIsChangeQuestion, false);
			currentBoundInfoBean = (BoundInfoBean) bundle
					.getSerializable(IntentKeys.keyCurrentConsumeBean);
			// The bean must be present under keyCurrentConsumeBean, since its getters are called
			// directly.
			question1=currentBoundInfoBean.getSafeq1();
			question2=currentBoundInfoBean.getSafeq2();
			Logger.debug(question1+" **"+question2);
		}

	}

	@Override
	public void init() {
		initView(getResources().getConfiguration().orientation);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The orientation is passed as the mode, so a rotation reapplies asyncUI.
		initView(getResources().getConfiguration().orientation);
	}

	private void initView(final int mode) {
		// Built once, so the question texts from the first build stay on the page.
		if (linearLayout == null) {
			viewMap = activityUIProxy.buildVerifyPage(this,question1,question2);
			currentView = (PasswordResetLayout) viewMap.get(PageViewFactory.currentViewKey);
			answerEditText1 = (EditText) viewMap.get(PageViewFactory.answerEditText1Key);
			answerEditText2 = (EditText) viewMap.get(PageViewFactory.answerEditText2Key);
			linearLayout = (LinearLayout) viewMap.get(PageViewFactory.linearLayoutKey);
			

		}
		
		asyncUI(mode);
		// The title is set on every call, but only in change-question mode.
		if (isChangeQuestion) {
			currentView.getToolbar().setTitle(
					AppStrings.CHANGE_QUESTION_TITLE);

		}
		setContentView(linearLayout);

	}
	
	
	private void asyncUI(final int mode) {
		// Passes the isModeTwo result for the orientation to setLoading.
		currentView.setLoading(UiUtils.isModeTwo(mode));
	}

	@Override
	public void setListener() {

		currentView.setListener(new PasswordResetLayout.SubmitListener() {

			@Override
			public void onSubmitClick() {
				final String answerValue1 = answerEditText1.getText().toString();
				final String answerValue2 = answerEditText2.getText().toString();
				// The empty check runs first, so an empty answer gets its own message before the
				// format check.
				if (StringUtils.isEmpty(answerValue1)
						|| StringUtils.isEmpty(answerValue2)) {
					showShortText(AppStrings.ANSWER_EMPTY);

				} else if (!ValidateUtil.isValid(answerValue1)
						|| !ValidateUtil.isValid(answerValue2)) {
					showShortText(AppStrings.ANSWER_INVALID);
				} else {
					checkQuestion(answerValue1, answerValue2);
				}
			}
		});

	}
	
	private void checkQuestion(String answerValue1, String answerValue2) {
			// Outside change mode the answers are accepted and nothing is sent.
			if (isChangeQuestion) {
				UiUtils.setViewEnabled(currentView.getSubmitButton(), false);
				SdkRequests.getInstance().checkSafeQuestion(answerValue1, answerValue2,
						new JsonHttpListener<FindPasswordBean>() {

							@Override
							public void onFailure(VolleyError arg0,
									Throwable arg1, ResponseBean responseBean) {

								// The button is always re-enabled; a message appears only when the
								// server returned a ResponseBean.
								UiUtils.setViewEnabled(currentView.getSubmitButton(), true);
								if (responseBean != null) {
									showShortText(AppStrings.CHECK_ANSWER_FAILED_PREFIX
											+ responseBean.getError());
								}

							}
							

								
							
							protected void onSuccess(FindPasswordBean result) {

								final FindPasswordBean jsonBean = (FindPasswordBean) result;

								// Re-enabled before ret is checked, so a non-zero ret leaves the
								// page usable without a message.
								UiUtils.setViewEnabled(currentView.getSubmitButton(), true);
								if (jsonBean != null
										&& jsonBean.getRet() == 0
								) {
									// Opens the next page with no extras, passing true to
									// startActivityFinish.
									UiUtils.startActivityFinish(mActivity,
											BindQuestionActivity.class, null, true);
								}
								
						}

					});

			}

		

	}
	@Override
	public void setData() {
		getWindow().setSoftInputMode(2);
		
	}

}
