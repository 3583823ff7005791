/*
 * Forwards a tap on the question recovery option to the listener's onQuestionSelected, and does
 * nothing while no listener is set.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;
import android.view.View.OnClickListener;

final class QuestionOptionClickListener implements OnClickListener {
	final AccountSecurityView owner;

	QuestionOptionClickListener(AccountSecurityView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		if (owner.listener != null) owner.listener.onQuestionSelected();
	}
}
