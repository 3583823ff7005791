package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.ValidateUtil;
import com.solmera.xyplatform.source.widget.layout.SecureVerifyCallback;

/**
 * Checks the two security answers when confirm is pressed. If either answer is empty, the user is
 * told answers cannot be empty. If both pass ValidateUtil.isValid, the activity's checkQuestion
 * runs with them; otherwise the input is reported as invalid. The text is used exactly as typed,
 * without trimming.
 */
final class QuestionConfirmListener implements SecureVerifyCallback {
    QuestionConfirmListener(GetPasswordByQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        String answer1 = activity.answerEditText1.getText().toString();
        String answer2 = activity.answerEditText2.getText().toString();
        if (StringUtils.isEmpty(answer1) || StringUtils.isEmpty(answer2)) {
            activity.showShortText("答案不能为空");
        } else if (ValidateUtil.isValid(answer1) && ValidateUtil.isValid(answer2)) {
            activity.checkQuestion(answer1, answer2);
        } else {
            activity.showShortText("输入内容不合法");
        }
    }

    final GetPasswordByQuestionActivity activity;
}
