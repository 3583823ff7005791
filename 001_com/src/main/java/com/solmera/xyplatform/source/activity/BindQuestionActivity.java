/*
 * Drives a screen for binding two security questions and their answers to the current account. The
 * question texts come from a JSON list cached in PrefsStore under question_list, or from the
 * server when that cache is empty, and they fill both pickers. On confirm, the answers and picks
 * are validated and then sent with question ids built from the picker positions. Success marks the
 * account as having security questions, posts a QuestionBindEvent with both question texts, and
 * shows a dialog that finishes the activity when closed.
 */
package com.solmera.xyplatform.source.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.solmera.xyplatform.source.api.SdkRequests;
import com.solmera.xyplatform.source.app.AccountManager;
import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.SdkConfig;
import com.solmera.xyplatform.source.app.StatisticsManager;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.event.QuestionBindEvent;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.bean.SafeQuestionBean;
import com.solmera.xyplatform.source.bean.SafeQuestionResponseBean;
import com.solmera.xyplatform.source.bean.StatisticsLabelEnum;
import com.solmera.xyplatform.source.util.FormValidator;
import com.solmera.xyplatform.source.util.Logger;
import com.solmera.xyplatform.source.util.PrefsStore;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.MessageDialog;
import com.solmera.xyplatform.source.widget.PageViewFactory;
import com.solmera.xyplatform.source.widget.layout.DualListPicker;
import com.volley.error.VolleyError;
import com.volley.http.listener.JsonHttpListener;
import com.volley.http.listener.ProgressJsonHttpListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定安全问题
 */
public class BindQuestionActivity extends XYBaseActivity {

	/** Components */
	DualListPicker currentView;
	private LinearLayout linearLayout;
	/**
	 * Holds the last question set fetched from the server; stays null when the cached list was
	 * used.
	 */
	SafeQuestionBean currentQuestionBean;

	@Override
	public void loadXml() {
	}
	
	@Override
	public void getIntentData(Bundle intent) {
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
		// Views are built once and reused when the configuration changes; only the orientation
		// flag and the content view are reapplied.
		if (linearLayout == null) {
			viewMap = activityUIProxy.buildBindQuestionView(this);
			currentView = (DualListPicker) viewMap.get(PageViewFactory.contentViewKey);
			linearLayout = (LinearLayout) viewMap.get(PageViewFactory.rootLayoutKey);
		}
		asyncUI(getResources().getConfiguration().orientation);
		setContentView(linearLayout);

	}

	private void asyncUI(int orientation) {
		currentView.setLoading(UiUtils.isModeTwo(orientation));
	}
	

	@Override
	public void setListener() {
		currentView.setListener(new DualListPicker.SubmitListener() {
			
			@Override
			public void onConfirm() {
				String answer1 = currentView.getPrimaryInput().getText().toString();
				String answer2 = currentView.getSecondaryInput().getText().toString();
				String quesiton1 = currentView.getLeftSelection();
				String quesiton2 = currentView.getRightSelection();
				
				// validateAccountPair returns an empty string when the inputs pass and an error
				// message otherwise. The message is shown as a toast, so the validator runs a
				// second time to produce it.
				if (StringUtils.isEmpty(FormValidator.validateAccountPair(answer1, 
						answer2, quesiton1, quesiton2))) {
					requestChangeAccountInfo();
				} else {
					showShortText(FormValidator.validateAccountPair(answer1, 
							answer2, quesiton1, quesiton2));
				}
			}
		});
		
	}

	@Override
	public void setData() {
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// The cached list is a JSON array whose entries hold the question text under questionInfo.
		String list = PrefsStore.getString("question_list", "");
		if (!StringUtils.isEmpty(list)) {
			try {
				List<String> qList =getQuestionList(new JSONArray(list));
				currentView.setItems(qList);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			requestGetSafeQuestionList();
		}
	}
	
	private void requestGetSafeQuestionList() {
		SdkRequests.getInstance().getSafeQuestion(new JsonHttpListener() {

			@Override
			protected void onSuccess(Object t) {
				SafeQuestionResponseBean data = (SafeQuestionResponseBean) t;
				// The lists are set only when ret is 0 and data is present; any other response
				// leaves the pickers unchanged.
				if (data != null && data.getRet() == 0 && data.getData() != null) {
					currentQuestionBean = data.getData();
					currentView.setItems(getQuestionList(currentQuestionBean));
				}
			}

			@Override
			public void onFailure(VolleyError arg0, Throwable arg1,
					ResponseBean bean) {
				if (bean != null) {
					// On failure, a message is shown only when the server returned a bean, made of
					// a fixed prefix and its error text.
					showShortText(AppStrings.questionListFailPrefix + bean.getError());
				}
				
			}
		});
	}
	
	private void requestChangeAccountInfo() {
		
		// The first argument is sent empty, and each question id is q plus that picker's position,
		// e.g. left position 3 is sent as q3.
		SdkRequests.getInstance().changeAccountInfo("", 
				"q"+currentView.getLeftPosition(), 
				currentView.getPrimaryInput().getText().toString(), 
				"q"+currentView.getRightPosition(), 
				currentView.getSecondaryInput().getText().toString(), 
				new ProgressJsonHttpListener(mActivity) {

					@Override
					protected void onSuccess(Object t) {
						ResponseBean bean = (ResponseBean) t;
						// The submit button is re-enabled on both success and failure so the user
						// can retry.
						UiUtils.setViewEnabled(currentView.getSubmitButton(), true);
						if (bean != null && bean.getRet() == 0) {
							//绑定安全信息后更新用户信息到账户管理
							AccountManager.getInstance().getAccountInfo()
									.setSafeq(1);
							// Positions run one ahead of the adapter item indices, so position 3
							// reads item 2 of the list.
							int q1P = currentView.getLeftPosition() - 1;
							int q2P = currentView.getRightPosition() - 1;
							List<String> q1List = currentView.getLeftAdapter().getItems();
							List<String> q2List = currentView.getRightAdapter().getItems();
							String q1 = q1List.get(q1P);
							String q2 = q2List.get(q2P);
							Logger.log(q1+"*"+q2+"*"+q1P+"*"+q2P);
							//统计
							StatisticsManager.getInstance().report(StatisticsLabelEnum.EVENT_BIND_QUESTION);
							// Subscribers receive the question texts, not the ids sent to the
							// server.
							EventBus.getDefault().post(new QuestionBindEvent(SdkConfig.bindSuccessCode,q1,q2));
							//提示绑定成功
							showWarmPromptDialog(AppStrings.bindSuccessMessage,AppStrings.questionBoundTip
									,"",true);

						}
					}

					@Override
					public void onFailure(VolleyError arg0, Throwable arg1,
							ResponseBean bean) {
						super.onFailure(arg0, arg1, bean);
						// The parent listener's shared failure handling runs before the button is
						// re-enabled.
						UiUtils.setViewEnabled(currentView.getSubmitButton(), true);
					}
					
		});
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops this activity from the default EventBus so no event is delivered after
		// destruction.
		EventBus.getDefault().unregister(this);
		if (mActivity != null) {
			mActivity = null;
		}
		
	}
	
	/**
	 * 显示提示弹窗，关闭后结束页面
	 */
	final void showWarmPromptDialog(String layout1,String layout2,
			String layout3,boolean cancelable) {
		MessageDialog warmPromptDialog = new MessageDialog(mActivity, 
				layout2, layout3,cancelable);
		warmPromptDialog.setMessage(layout1);
		warmPromptDialog.setCancelable(true);
		warmPromptDialog.setListener(new MessageDialog.CloseListener() {
			
			@Override
			public void onDialogClose() {
				// Closing the dialog finishes this activity.
				BindQuestionActivity.this.finish();
			}
		});
		warmPromptDialog.show();
		
	}
	
	/**
	 * Builds a ten-entry list in the order Q1 to Q9, then Q0.
	 */
	private List<String> getQuestionList(SafeQuestionBean bean) {
		List<String> list = new ArrayList<String>();
		list.add(bean.getQ1());
		list.add(bean.getQ2());
		list.add(bean.getQ3());
		list.add(bean.getQ4());
		list.add(bean.getQ5());
		list.add(bean.getQ6());
		list.add(bean.getQ7());
		list.add(bean.getQ8());
		list.add(bean.getQ9());
		list.add(bean.getQ0());
		return list;
	}
	
	private List<String> getQuestionList(JSONArray arr) {
		List<String> list = new ArrayList<String>();
		// An entry without questionInfo is logged and skipped, so the list can be shorter than the
		// array.
		for (int i = 0; i < arr.length(); i++) {
			JSONObject data;
			try {
				data = (JSONObject) arr.get(i);
				String q = data.getString("questionInfo");
				list.add(q);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		
		}
		return list;
	}

}
