/*
 * Lets the user set security questions and answers for the account. setData fills the question
 * choices from a JSON array cached under "question_list" in PrefsStore. When that cache is empty,
 * it asks the server instead and BindQuestionCallback handles the reply. The SafeQuestionBean
 * overload of getQuestionList turns a server bean into a ten-item list. On submit,
 * requestChangeAccountInfo sends two question indices prefixed with "q", each with the text of one
 * answer field; BindQuestionResponseHandler handles the result, and notices go through
 * showWarmPromptDialog.
 */
package com.solmera.xyplatform.source.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.solmera.xyplatform.source.app.SdkConfig;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.bean.SafeQuestionBean;
import com.solmera.xyplatform.source.bean.SafeQuestionResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.PrefsStore;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.widget.CommonDialog;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.layout.SecurityQuestionLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BindQuestionActivity extends XYBaseActivity {

	private LinearLayout linearLayout;
	SecurityQuestionLayout currentView;
	SafeQuestionBean currentQuestionBean;


	@Override
	public void loadXml() {

	}

	@Override
	public void getIntentData(Bundle savedInstanceState) {

	}

	@Override
	public void init() {

		initView(this.getResources().getConfiguration().orientation);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		initView(this.getResources().getConfiguration().orientation);
	}

	private void initView(int oritation) {
		android.view.ViewGroup.LayoutParams params = null;
		params = LayoutParamsFactory.createParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);

		// Both branches build the same SecurityQuestionLayout; the orientation affects only
		// asyncUI.
		if (oritation == Configuration.ORIENTATION_LANDSCAPE) {
			if (linearLayout == null) {
				linearLayout = new LinearLayout(this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				currentView = new SecurityQuestionLayout(this);
				linearLayout.addView(currentView);
				linearLayout.setLayoutParams(params);
			}
		} else if (oritation == Configuration.ORIENTATION_PORTRAIT) {

			if (linearLayout == null) {
				linearLayout = new LinearLayout(this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				currentView = new SecurityQuestionLayout(this);

				linearLayout.addView(currentView);
				linearLayout.setLayoutParams(params);
			}
		}
		// Outside the null check, so every rotation applies the orientation again to the reused
		// view.
		asyncUI(this.getResources().getConfiguration().orientation);

		setContentView(linearLayout);
	}

	private void asyncUI(int oritation) {
		if (oritation == Configuration.ORIENTATION_LANDSCAPE) {
			// Landscape enables the confirm control and portrait disables it; other orientation
			// values leave it unchanged.
			currentView.setConfirmEnabled(true);
		} else if (oritation == Configuration.ORIENTATION_PORTRAIT) {
			currentView.setConfirmEnabled(false);
		}
	}

	@Override
	public void setListener() {
		currentView.setListener(new BindQuestionSubmitListener(this));
	}

	@Override
	public void setData() {

		String questionListData = PrefsStore.getString("question_list", "");
		if (!StringUtils.isEmpty(questionListData)) {
			try {
				// Each element of the cached array is an object with a "questionInfo" string; if
				// the array fails to parse, the error is printed, the options stay unset and no
				// server request is made.
				List<String> questionList = getQuestionList(new JSONArray(questionListData));
				currentView.setQuestionOptions(questionList);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			requestGetSafeQuestionList();
		}
	}

	private void requestGetSafeQuestionList() {
		// No progress dialog is shown for this request, unlike requestChangeAccountInfo.
		httpRequestService.getSafeQuestions("https://passport.gamesdk.example/getSafeQ.php",requestGetSafeQuestionListResponseHandler);
	}

	private JsonResponseHandler<SafeQuestionResponseBean> requestGetSafeQuestionListResponseHandler = new BindQuestionCallback(this, SafeQuestionResponseBean.class);

	private JsonResponseHandler<ResponseBean> requestChangeAccountInfoResponseHandler = new BindQuestionResponseHandler(this, ResponseBean.class);

	final void requestChangeAccountInfo() {
		showDialog();
		// For example, a first index of 2 and a second of 5 are sent as "q2" and "q5", each
		// followed by the text of its answer field; the earlier account fields go as an empty
		// string and two nulls.
		httpRequestService.changeAccountInfo("https://passport.gamesdk.example/chgAccountInfo.php",SdkConfig.appId,XYSDKGames.getXYUid(),
				XYSDKGames.getXYUserToken(),"",null,null,
				"q"+currentView.getFirstIndex(),
				currentView.getAnswerEdit().getText().toString(),
				"q"+currentView.getSecondIndex(),
				currentView.getConfirmEdit().getText().toString(),
				requestChangeAccountInfoResponseHandler);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

		EventBus.getDefault().unregister(this);
		if (mActivity != null) {
			mActivity = null;
		}
	}

	final void showWarmPromptDialog(String title,String msg,String btn,boolean isCancel) {
		// Skips the dialog once onDestroy has cleared mActivity, so a late reply shows nothing.
		if (mActivity == null) {
			return;
		}

		CommonDialog dialog = new CommonDialog(mActivity, msg, btn,isCancel);
		dialog.setTitleText(title);
		dialog.setCancelable(true);
		dialog.setListener(new BindQuestionCancelListener( this));
		dialog.show();
	}
	
	/**
	 * The order is Q1 through Q9 and then Q0, so list position 9 holds Q0.
	 */
	List<String> getQuestionList(SafeQuestionBean safeQuestionBean) {
		List<String> qList = new ArrayList<String>();

		qList.add(safeQuestionBean.getQ1());
		qList.add(safeQuestionBean.getQ2());
		qList.add(safeQuestionBean.getQ3());
		qList.add(safeQuestionBean.getQ4());
		qList.add(safeQuestionBean.getQ5());
		qList.add(safeQuestionBean.getQ6());
		qList.add(safeQuestionBean.getQ7());
		qList.add(safeQuestionBean.getQ8());
		qList.add(safeQuestionBean.getQ9());
		qList.add(safeQuestionBean.getQ0());

		return qList;
	}

	private List<String> getQuestionList(JSONArray jArr) {
		List<String> qList = new ArrayList<String>();

		for (int i = 0; i < jArr.length(); i++) {
			try {

				// An element that fails to parse is printed and skipped, so the list can be
				// shorter than the array and later questions move to earlier positions.
				qList.add(((JSONObject) jArr.get(i))
						.getString("questionInfo"));

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return qList;
	}

}
