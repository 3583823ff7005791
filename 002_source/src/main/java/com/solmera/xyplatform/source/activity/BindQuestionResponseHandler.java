/*
 * Handles the server reply to the bind-question request for its owning activity. Every callback
 * closes the owner's dialog and re-enables the confirm button. The error and failure paths also
 * show a message. On a zero ret code it updates the cached account info, reads the chosen question
 * and answer from the two adapters using the view's indices, and posts them as a QuestionBindEvent
 * on the default EventBus. It then shows a success prompt.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.app.AccountManager;
import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.event.QuestionBindEvent;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.DebugLog;
import com.solmera.xyplatform.source.util.UiUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.apache.http.Header;

/**
 * 绑定密保问题接口请求回调
 */
final class BindQuestionResponseHandler extends JsonResponseHandler {
	final BindQuestionActivity owner;

	BindQuestionResponseHandler(BindQuestionActivity owner, Class<?> clazz) {
		super(clazz);
		this.owner = owner;
	}
	
	@Override
	public final void onError(ResponseBean response) {
		// Re-enabling the button after a server-side error lets the user correct the form and
		// submit again.
		owner.closeDialog();
		//恢复按钮为可用状态
		UiUtils.setViewEnabled(owner.currentView.getConfirmButton(), true);
		owner.showShortText("修改账号信息出错："+response.getError());
	}
	
	@Override
	public final void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		owner.closeDialog();
		owner.showShortText(AppConstants.networkErrorMessage);
		//恢复按钮为可用状态
		UiUtils.setViewEnabled(owner.currentView.getConfirmButton(), true);
		DebugLog.error("修改账号信息失败:"+throwable.getMessage());
	}

	@Override
	public final void onSuccess(Object data) {
		ResponseBean responseBean = (ResponseBean)data;
		owner.closeDialog();
		//恢复按钮为可用状态
		UiUtils.setViewEnabled(owner.currentView.getConfirmButton(), true);
		// A null body or a non-zero ret does nothing beyond closing the dialog and re-enabling the
		// button.
		if (responseBean != null && responseBean.getRet() == 0) {
			// The AccountManager singleton's account info is updated before the event is posted,
			// so listeners already see the new value.
			AccountManager.getInstance().getAccountInfo().setSafeq(1);
			//获取用户选的索引，比返回值的index大1，所以要减1
			int questionIndex = owner.currentView.getFirstIndex()-1;
			int answerIndex = owner.currentView.getSecondIndex()-1;
			//获取密保问题数组
			List<String> questions = owner.currentView.getFirstQuestionAdapter().getAnswers();
			List<String> answers = owner.currentView.getSecondQuestionAdapter().getAnswers();
			//获取用户选的密保问题
			String question = questions.get(questionIndex);
			//获取用户选的答案
			String answer = answers.get(answerIndex);
			DebugLog.error(question+"*"+answer+"*"+questionIndex+"*"+answerIndex);
			
			//发送事件，通知绑定成功
			EventBus.getDefault().post(new QuestionBindEvent(question, answer));
			
			owner.showWarmPromptDialog("您已绑定成功","绑定密保成功","",true);
			
		}
	}
}
