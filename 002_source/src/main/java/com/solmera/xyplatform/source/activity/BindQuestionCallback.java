/*
 * Loads the question list for BindQuestionActivity. A valid response is stored on the activity and
 * turned into the options of its current view. Errors and network failures only show a short text,
 * and no callback here touches a dialog.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.bean.SafeQuestionResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;

import org.apache.http.Header;

final class BindQuestionCallback extends JsonResponseHandler {
	final BindQuestionActivity bindQuestionActivity;

	BindQuestionCallback(BindQuestionActivity bindquestionactivity, Class clazz) {
		super(clazz);
		bindQuestionActivity = bindquestionactivity;
	}

	@Override
	public final void onError(ResponseBean responsebean) {
		// The server's error text is appended to a fixed prefix.
		bindQuestionActivity
				.showShortText((new StringBuilder(
						"\u83B7\u53D6\u5BC6\u4FDD\u95EE\u9898\u5217\u8868\u51FA\u9519\uff1a"))
						.append(responsebean.getError()).toString());
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		bindQuestionActivity.showShortText(AppConstants.networkErrorMessage);
	}

	@Override
	public final void onSuccess(Object data) {
		BindQuestionCallback bindquestioncallback = this;
		SafeQuestionResponseBean safequestionresponsebean = (SafeQuestionResponseBean) data;
		if (safequestionresponsebean != null
				&& safequestionresponsebean.getRet() == 0
				&& safequestionresponsebean.getData() != null) {
			// The bean is stored before getQuestionList is called with it, so currentQuestionBean
			// and the shown options come from the same response.
			bindquestioncallback.bindQuestionActivity.currentQuestionBean = safequestionresponsebean
					.getData();
			bindquestioncallback.bindQuestionActivity.currentView.setQuestionOptions(bindquestioncallback.bindQuestionActivity.getQuestionList(bindquestioncallback.bindQuestionActivity.currentQuestionBean));
		}
	}
}
