/*
 * Group-header tap handler for the second question list: it only calls toggleGroup on the second
 * adapter before the list handles the tap itself.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;

final class SecondGroupClickListener implements
		OnGroupClickListener {
	final SecurityQuestionLayout owner;

	SecondGroupClickListener(SecurityQuestionLayout owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onGroupClick(ExpandableListView parent,
			View v, int groupPosition, long id) {
		owner.secondQuestionAdapter.toggleGroup();
//		onGroupClick return true to disallow the state change
//		Thereby return false.
		return false;
	}
}
