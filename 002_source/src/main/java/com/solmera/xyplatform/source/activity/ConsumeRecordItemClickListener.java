/*
 * Opens the detail screen for a tapped consume record. The row's bean is read from the activity's
 * adapter by position, stored in a Bundle under "currentConsumeBean" and passed to
 * ConsumeRecordDetailActivity.
 */
package com.solmera.xyplatform.source.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.solmera.xyplatform.source.bean.ConsumeRecordBean;
import com.solmera.xyplatform.source.util.UiUtils;

final class ConsumeRecordItemClickListener implements AdapterView.OnItemClickListener {

	final ConsumeRecordActivity activity;

	ConsumeRecordItemClickListener(ConsumeRecordActivity paramConsumeRecordActivity) {
		this.activity = paramConsumeRecordActivity;
	}

	public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int position, long id1) {
		// The cast assumes every adapter item is a ConsumeRecordBean; the row id is not used.
		ConsumeRecordBean localConsumeRecordBean = (ConsumeRecordBean) this.activity.adapter.getItem(position);
		Bundle localBundle = new Bundle();
		localBundle.putSerializable("currentConsumeBean", localConsumeRecordBean);
		UiUtils.startActivityFinish(this.activity.mActivity, ConsumeRecordDetailActivity.class, localBundle, false);
	}
}
