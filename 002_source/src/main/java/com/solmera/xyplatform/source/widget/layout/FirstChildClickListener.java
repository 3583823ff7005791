/*
 * Handles a tap on an option in the first question list. An option equal, ignoring case, to the
 * question held from the second list is refused with a toast asking for a different question.
 * Otherwise the list collapses, the group title shows the option, and the owner stores its text
 * and 1-based index.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.Toast;

final class FirstChildClickListener implements
		OnChildClickListener {
	final SecurityQuestionLayout owner;

	FirstChildClickListener(SecurityQuestionLayout owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		if (owner.secondQuestion.equalsIgnoreCase(owner.firstQuestionAdapter
				.getAnswer(childPosition))) {
			Toast.makeText(owner.context, "为了安全，请选择不一样的密保问题", Toast.LENGTH_SHORT)
					.show();
		} else {
			//当第一个问题选择另外一个问题后，收缩列表
			owner.firstQuestionList.collapseGroup(groupPosition);
			owner.firstQuestionAdapter.updateQuestion(groupPosition,
					owner.firstQuestionAdapter.getAnswer(childPosition));
			owner.firstQuestion = owner.firstQuestionAdapter.getAnswer(childPosition);
			// Tapping the third option (child position 2) stores 3.
			owner.firstIndex = childPosition + 1;
		}
		return false;
		
	}
}
