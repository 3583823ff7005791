/*
 * Opens the detail screen for a tapped recharge record. The record is passed in a Bundle as a
 * Serializable under the key "currentRecordBean".
 */
package com.solmera.xyplatform.source.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.solmera.xyplatform.source.bean.RechargeRecordBean;
import com.solmera.xyplatform.source.util.UiUtils;

final class RechargeRecordItemClickListener implements AdapterView.OnItemClickListener {
	final RechargeRecordActivity activity;

	RechargeRecordItemClickListener(RechargeRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();
		// The position indexes the adapter's current items, and the tab handlers replace those
		// items, so the record always comes from the list of the tab that is showing.
		RechargeRecordBean recordBean = (RechargeRecordBean) activity.adapter.getItem(position);
		bundle.putSerializable("currentRecordBean", recordBean);
		UiUtils.startActivityFinish(activity.mActivity,
				RechargeRecordDetailActivity.class, bundle, false);
	}
}
