/*
 * Shows messages as MessageItemView rows with a title, body and shortened date. It also manages
 * checked and editable flags stored on each MsgBean. deleteChecked removes the checked beans,
 * marks them in MsgDbManager for the current user and updates the bottom bar badge. It posts a
 * VisibilityEvent when the list becomes empty.
 */
package com.solmera.xyplatform.source.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.event.VisibilityEvent;
import com.solmera.xyplatform.source.bean.MsgBean;
import com.solmera.xyplatform.source.db.MsgDbManager;
import com.solmera.xyplatform.source.util.DateUtils;
import com.solmera.xyplatform.source.widget.item.MessageItemView;
import com.solmera.xyplatform.source.widget.from.BottomBarView;

import de.greenrobot.event.EventBus;

import java.util.Iterator;

public final class MsgAdapter extends BaseListAdapter<MsgBean> {

	private Context context;

	public MsgAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		MessageItemView msgV;
		MsgBean msg = items.get(position);

		// A new row is built on every call; when convertView exists, it is replaced by the tagged
		// row.
		msgV = new MessageItemView(context, msg);

		if (convertView == null) {
			convertView = msgV;
			convertView.setTag(msgV);
		} else {
			msgV = (MessageItemView) convertView.getTag();
		}

		msgV.getTitleView().setText(msg.getTitle());
		// Removes literal "&nbsp;" entities from the message body before display.
		msgV.getContentView().setText(msg.getContent().replaceAll("&nbsp;", ""));
		
		// A time that does not parse stays 0 and is formatted like any other time.
		long time = 0;
		try {
			time = Long.parseLong(msg.getTime());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		
		String date = DateUtils.formatDotDate(time);
		// Drops the first two characters of the formatted date before display.
		date = date.substring(2, date.length());
		
		msgV.getTimeView().setText(date);

		// Hands the current bean to the row after its texts are set.
		msgV.setMessage(items.get(position));

		return convertView;
	}

	public final void selectAll() {
		for (int i = 0; i < items.size(); i++) {
			if (!items.get(i).isChecked()) {
				items.get(i).setChecked(true);
			}
		}
		this.notifyDataSetChanged();
	}

	public final void setEditable(boolean editable) {
		for (int i = 0; i < items.size(); i++) {
			items.get(i).setEditable(editable);
		}
		this.notifyDataSetChanged();
	}

	public final void deselectAll() {

		for (int i = 0; i < items.size(); i++) {
			items.get(i).setChecked(false);
		}
		this.notifyDataSetChanged();
	}

	public final void toggleChecked(int position) {
		// Flips one bean's flag and redraws; the position must be inside items.
		Boolean checked = !items.get(position).isChecked();
		items.get(position).setChecked(checked);
		this.notifyDataSetChanged();
	}

	/**
	 * Removes through the iterator so the loop keeps going after a removal. Each removed id is
	 * marked in the database under the current user id.
	 */
	public final void deleteChecked() {

		if (items != null && items.size() > 0) {
			Iterator<MsgBean> it = items.iterator();

			while (it.hasNext()) {
				MsgBean mb = it.next();
				if (mb.isChecked()) {
					it.remove();
					MsgDbManager.getInstance().markChecked(mb.getId(), XYSDKGames.getXYUid());
				}
			}
		}
		
		// The badge shows the remaining count and is hidden at zero; it is a static field on
		// BottomBarView.
		int c = items.size();
		
		if(c == 0){
			BottomBarView.countBadge.setVisibility(View.INVISIBLE);
		}else{
			BottomBarView.countBadge.setVisibility(View.VISIBLE);
			BottomBarView.countBadge.setText(String.valueOf(c));
		}

		MsgAdapter.this.notifyDataSetChanged();

		if (items == null || items.size() == 0) {

			// Posted only once the list is empty.
			EventBus.getDefault().post(new VisibilityEvent());
		}
	}

	/**
	 * Returns at the first checked bean and is false for a null or empty list.
	 */
	public final boolean hasChecked() {

		if (items != null && items.size() > 0) {

			Iterator<MsgBean> it = items.iterator();

			while (it.hasNext()) {
				MsgBean mb = it.next();
				if (mb.isChecked()) {
					return true;
				}
			}
		}
		return false;
	}
}
