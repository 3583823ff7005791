/*
 * Shows messages as MessageItemView rows and supports an edit mode whose checked and editable
 * flags live on each bean. The select, edit and toggle methods change those flags and redraw,
 * while removeChecked drops checked messages and marks them deleted in MsgStore. selectAll,
 * setEditable, deselectAll and toggleChecked read items with no null check, so setItems must have
 * run first.
 */
package com.solmera.xyplatform.source.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.solmera.xyplatform.source.bean.MsgBean;
import com.solmera.xyplatform.source.db.MsgStore;
import com.solmera.xyplatform.source.event.VisibilityEvent;
import com.solmera.xyplatform.source.util.DateUtils;
import com.solmera.xyplatform.source.util.DebugLog;
import com.solmera.xyplatform.source.widget.item.MessageItemView;

import de.greenrobot.event.EventBus;

import java.util.Iterator;

public final class MsgAdapter extends BaseListAdapter<MsgBean> {
    
	public MsgAdapter(Context context) {
		super(context);
		context4=context;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		
		MsgBean msgBean=items.get(position);
		MessageItemView itemView = new MessageItemView(context4, msgBean);
		
		if (convertView == null) {
			convertView = itemView;
			convertView.setTag(itemView);
		} else {
			itemView = (MessageItemView) convertView.getTag();
		}
		
		itemView.getTitleView().setText(msgBean.getTitle());
		itemView.getContentView().setText(msgBean.getContent());
		
		long time=0;
		try {
			time = Long.parseLong(msgBean.getTime());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		String msgDate=DateUtils.formatDateDot(time);
		// Drops the first two characters of the formatted date; a time that fails to parse is
		// formatted as 0.
		msgDate=msgDate.substring(2,msgDate.length());
		itemView.getTimeView().setText(msgDate);
		
		itemView.updateEditState(items.get(position));

		
		return convertView;
		
	}
	
	public final void selectAll(){
		for(int i=0;i<items.size();i++){
			if(!items.get(i).isChecked()){
				items.get(i).setChecked(true);
			}
		}
		notifyDataSetChanged(); 
	}
	
	public final void setEditable(boolean isEditable){
		for(int i=0;i<items.size();i++){
			items.get(i).setEditable(isEditable);
		}
		notifyDataSetChanged();
	}
	
	public final void deselectAll(){
		for(int i=0;i<items.size();i++){
			items.get(i).setChecked(false);
		}
		notifyDataSetChanged();
	}
	
	public final void toggleChecked(int position){
		Boolean checkState= !(items.get(position).isChecked());
		items.get(position).setChecked(checkState);
		notifyDataSetChanged();
	}
	
	public final void removeChecked(){
		if(items!=null&&items.size()>0){
			// Removes through the iterator, since removing inside a for-each would throw
			// ConcurrentModificationException; each removed id is marked deleted in MsgStore and
			// logged.
			Iterator<MsgBean> iterator=items.iterator();
			while(iterator.hasNext()){
				MsgBean temp=iterator.next();
				if(temp.isChecked()){
					iterator.remove();
					MsgStore.getInstance().markDeleted(temp.getId());
					DebugLog.error(temp.getId()+"");
				}
			}
		}
		notifyDataSetChanged(); 
		
		// When no messages remain, a VisibilityEvent is posted for subscribers.
		if(items == null || items.size() == 0) EventBus.getDefault().post(new VisibilityEvent());
	}
	
	/**
	 * Returns at the first checked message, and false for a null or empty list.
	 */
	public final boolean hasCheckedItems(){
		if(items!=null&&items.size()>0){
			Iterator<MsgBean> iterator=items.iterator();
			while(iterator.hasNext()){
				MsgBean temp=iterator.next();
				if(temp.isChecked()) return true;
			}
		}
		return false;
	}

	private Context context4;

}
