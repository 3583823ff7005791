/*
 * Group-header tap handler for the first question list: it only calls toggle on the first
 * adapter's expandable group before the list handles the tap itself.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;

final class FirstGroupClickListener implements
		OnGroupClickListener {
	final SecurityQuestionLayout owner;

	FirstGroupClickListener(SecurityQuestionLayout owner) {
		this.owner = owner;

	}

	@Override
	public final boolean onGroupClick(ExpandableListView parent,
			View v, int groupPosition, long id) {
		owner.firstQuestionAdapter.getExpandableGroup().toggle();
		// onGroupClick return true to disallow the state change
		// Thereby return false.
		return false;
	}
}
