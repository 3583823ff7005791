package com.solmera.xyplatform.source.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solmera.xyplatform.source.adapter.GiftAdapter;
import com.solmera.xyplatform.source.app.DataCenter;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.GiftBean;
import com.solmera.xyplatform.source.bean.GiftReceiveBean;
import com.solmera.xyplatform.source.bean.GiftResponseBean;
import com.solmera.xyplatform.source.bean.StatisticsLabelEnum;
import com.solmera.xyplatform.source.event.LabeledCode;
import com.solmera.xyplatform.source.widget.layout.GiftFragmentView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 礼包
 * 
 */
public class FragmentGift extends BaseFragment {

	GiftFragmentView giftFragmentView;
	GiftAdapter adapter;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.mActivity = activity;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		giftFragmentView = initView();
		adapter = giftFragmentView.getAdapter();
		setData();
		setListener();
		return giftFragmentView;
	}

	private GiftFragmentView initView() {
		return new GiftFragmentView(mActivity);
	}

	private void setData() {
		EventBus.getDefault().register(this);

		DataCenter.getInstance().reportStatistics(StatisticsLabelEnum.PAGE_GIFT);

		httpRequestService.getGiftList(mActivity.getPackageName(), XYSDKGames.getXYUid(), new GiftResponseCallback(FragmentGift.this,GiftResponseBean.class));
	}

	final void receiveGift(GiftBean gift, final int mode, final int position) {

		httpRequestService.getGiftCode("http://apk.interface.gamebox.example/apk/1.1.0/gift/getGiftCode", gift.getId(), gift.getTitle(), XYSDKGames.getXYUid(),
				new GiftReceiveCallback(FragmentGift.this, GiftReceiveBean.class, gift, mode, position));
	}

	public void onEvent(LabeledCode labeledCode) {
		if (labeledCode == null)
			return;
		ArrayList<GiftBean> data;
		data = (ArrayList<GiftBean>) adapter.getItems();
		if (data != null) {
			data.get(labeledCode.getCode()).setStatus(labeledCode.getLevel());
			data.get(labeledCode.getCode()).setCode(labeledCode.getLabel());
			data.get(labeledCode.getCode()).setCodenum(labeledCode.getDetail());
			adapter.notifyDataSetChanged();
		}
	}

	private void setListener() {
		giftFragmentView.setListener(new GiftClickListener(FragmentGift.this));
		adapter.setListener(new GiftBundleClickListener(FragmentGift.this));
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
