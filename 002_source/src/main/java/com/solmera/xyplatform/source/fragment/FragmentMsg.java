/*
 * Lists the box messages stored in MsgStore, dropping those flagged as deleted, and lets the user
 * select and delete them. Editing is driven by EventBus: EditEvent toggles edit mode, EditAllEvent
 * selects or clears all, DeleteEvent removes checked rows and MsgUpdateEvent reloads the store.
 * After each change initEmptyView swaps between the list and the empty view and tells a
 * HomeActivity host whether to show its edit button.
 */
package com.solmera.xyplatform.source.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.solmera.xyplatform.source.activity.HomeActivity;
import com.solmera.xyplatform.source.adapter.MsgAdapter;
import com.solmera.xyplatform.source.db.MsgStore;
import com.solmera.xyplatform.source.bean.MsgBean;
import com.solmera.xyplatform.source.event.DeleteEvent;
import com.solmera.xyplatform.source.event.EditEvent;
import com.solmera.xyplatform.source.event.MsgUpdateEvent;
import com.solmera.xyplatform.source.event.EditAllEvent;
import com.solmera.xyplatform.source.util.DebugLog;
import com.solmera.xyplatform.source.widget.layout.MsgListView;

import de.greenrobot.event.EventBus;

import java.util.Iterator;
import java.util.List;

/**
 * 盒子消息
 * 
 */
public class FragmentMsg extends BaseFragment {

	private MsgListView msgListView;
	private ListView listView;
	MsgAdapter adapter;
	private View emptyView;
	boolean isEditStatus;
	private boolean isEditAll;

	private List<MsgBean> msgList;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.mActivity = activity;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This runs after onCreateView, so msgListView, listView and adapter already exist when
		// the data and listeners are set.
		setData();
		setListener();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		msgListView = initView();
		listView = msgListView.getListView();
		adapter = msgListView.getAdapter();
		emptyView = msgListView.createEmptyView();
		msgListView.setCustomView(emptyView);
		return msgListView;
	}

	private MsgListView initView() {
		return new MsgListView(mActivity);
	}

	private void setData() {
		EventBus.getDefault().register(this);

		msgList = MsgStore.getInstance().getMsgList();

		if (msgList.size() != 0) {
			// Iterator.remove drops entries in place without a ConcurrentModificationException;
			// for example, four stored messages with one deleted leave three shown.
			for (Iterator<MsgBean> iterator = msgList.iterator(); iterator.hasNext();) {
				MsgBean msgBean = iterator.next();
				if (msgBean.isDelete()) {
					iterator.remove();
				}
			}
			DebugLog.debug("数据库数据条数" + msgList.size());
			msgListView.setMessages(msgList);
		}
		initEmptyView();
	}

	private void setListener() {
		listView.setOnItemClickListener(new MsgItemClickListener(FragmentMsg.this));
	}

	public void onEvent(EditEvent flag) {
		// Entering or leaving edit mode always clears the current selection.
		isEditStatus = flag.isEnabled();
		adapter.setEditable(isEditStatus);
		adapter.deselectAll();
	}

	public void onEvent(EditAllEvent flag) {
		isEditAll = flag.isEditAll();
		if (isEditAll) {
			adapter.selectAll();
		} else {
			adapter.deselectAll();
		}
	}

	public void onEvent(DeleteEvent flag) {
		doDelete();
	}

	public void onEvent(MsgUpdateEvent event) {
		// An event with count 0 is ignored. Any other count reloads and refilters the whole list
		// rather than applying a delta.
		if (event.getCount() != 0) {
			msgList = MsgStore.getInstance().getMsgList();

			if (msgList.size() != 0) {
				for (Iterator<MsgBean> iterator = msgList.iterator(); iterator.hasNext();) {
					MsgBean msgBean = iterator.next();
					if (msgBean.isDelete()) {
						iterator.remove();
					}
				}
				msgListView.setMessages(msgList);
			}
			initEmptyView();
		}
	}

	private void doDelete() {
		// 删除选中项
		if (adapter.hasCheckedItems()) {
			adapter.removeChecked();
		} else {
			showShortText("请先选择需要删除的消息");
		}
		initEmptyView();
	}

	private void showEditBtn(boolean show) {
		// Only a HomeActivity host has the edit button; other hosts are left alone.
		if (getActivity() instanceof HomeActivity) {
			((HomeActivity) getActivity()).showOrHideEditMsgText(show);
		}
	}

	private void initEmptyView() {
		if (adapter.isEmpty()) {
			// 显示emptyView
			msgListView.showCustomView();
			// 如果没有消息，那么控制编辑按钮的隐藏
			showEditBtn(false);
		} else {
			// 隐藏emptyView
			msgListView.hideCustomView();
			// 如果有消息，那么控制编辑按钮的显示
			showEditBtn(true);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Re-checked whenever the fragment is shown or hidden, so the host's edit button matches
		// this list.
		initEmptyView();
	}
}
