/*
 * Validates the bind-question form before the owning activity sends its request. It stops at the
 * first problem and shows a short toast: an empty answer field, the same question chosen twice, or
 * input that ValidateUtil rejects. Only when all checks pass does it call
 * requestChangeAccountInfo.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.ValidateUtil;
import com.solmera.xyplatform.source.widget.layout.Callback;

final class BindQuestionSubmitListener implements Callback {
	final BindQuestionActivity owner;

	BindQuestionSubmitListener(BindQuestionActivity owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public final void onActivate() {
		String password = owner.currentView.getAnswerEdit().getText().toString();
		String rePassword = owner.currentView.getConfirmEdit().getText().toString();
		//如果有一个密保答案为空字串则弹Toast报错
		if (StringUtils.isEmpty(password) || StringUtils.isEmpty(rePassword)) {
			owner.showShortText("密保答案不能为空!");
			return;
		}
		//两个密保问题不能相同
		String question1 = owner.currentView.getFirstQuestion();
		String question2 = owner.currentView.getSecondQuestion();
		// Because the comparison ignores case, "Abc" and "abc" count as the same question.
		if (question1.equalsIgnoreCase(question2)) {
			owner.showShortText("为了安全，请选择不一样的密保问题");
			return;
		}
		//校验密保答案合法性
		if (ValidateUtil.isValid(password) && ValidateUtil.isValid(rePassword)) {
			owner.requestChangeAccountInfo();
		} else {
			owner.showShortText("输入内容不合法");
		}
	}
}
