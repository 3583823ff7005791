/*
 * Handles taps in the message list. In edit mode a tap only toggles that row's check. Otherwise
 * the message is marked read both in memory and in MsgStore, the list is redrawn, and the detail
 * activity is opened with the message's title and with its url under the "htmlString" key.
 */
package com.solmera.xyplatform.source.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.solmera.xyplatform.source.activity.MsgDetailActivity;
import com.solmera.xyplatform.source.bean.MsgBean;
import com.solmera.xyplatform.source.db.MsgStore;
import com.solmera.xyplatform.source.util.UiUtils;

final  class MsgItemClickListener implements AdapterView.OnItemClickListener {
	final FragmentMsg msgFragment;

	MsgItemClickListener(FragmentMsg msgFragment) {
		this.msgFragment = msgFragment;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(this.msgFragment.isEditStatus) {
			this.msgFragment.adapter.toggleChecked(position);
		} else {
			((MsgBean)this.msgFragment.adapter.getItems().get(position)).setType(1);
			MsgStore.getInstance().markRead(((MsgBean)this.msgFragment.adapter.getItems().get(position)).getId());
			this.msgFragment.adapter.notifyDataSetChanged();
			Bundle bundle = new Bundle();
			String title = ((MsgBean)this.msgFragment.adapter.getItems().get(position)).getTitle();
			bundle.putString("title", title);
			String url = ((MsgBean)this.msgFragment.adapter.getItems().get(position)).getUrl();
			bundle.putString("htmlString", url);
			UiUtils.startActivityFinish(this.msgFragment.mActivity, MsgDetailActivity.class, bundle, false);
		}
	}
}
