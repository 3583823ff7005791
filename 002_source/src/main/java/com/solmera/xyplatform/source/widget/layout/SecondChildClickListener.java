/*
 * Handles a tap on an option in the second question list, in the same way as the first list's
 * handler. An option equal, ignoring case, to the first chosen question is refused with a toast.
 * Otherwise the list collapses, the group title shows the option, and the owner's secondQuestion
 * and secondIndex are updated.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.Toast;

final class SecondChildClickListener implements
		OnChildClickListener {
	final SecurityQuestionLayout owner;

	SecondChildClickListener(SecurityQuestionLayout owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		if (owner.firstQuestion
				.equalsIgnoreCase(owner.secondQuestionAdapter.getAnswer(childPosition))){
			//The user must select a different security question from the first one.
			Toast.makeText(owner.context, "为了安全，请选择不一样的密保问题", Toast.LENGTH_SHORT)
					.show();
		}else {
      		//当第二个问题选择另外一个问题后，收缩列表
			owner.secondQuestionList.collapseGroup(groupPosition);
			owner.secondQuestionAdapter.updateQuestion(groupPosition, 
					owner.secondQuestionAdapter.getAnswer(childPosition));
			owner.secondQuestion = owner.secondQuestionAdapter.getAnswer(childPosition);
			owner.secondIndex = childPosition + 1;//id从1开始
		}
		// Returning false reports the child click as not consumed.
		return false;
	}
}
