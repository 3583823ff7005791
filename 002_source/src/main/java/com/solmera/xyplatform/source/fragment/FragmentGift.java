/*
 * Shows the gift page: a GiftPanelLayout frame holding the banner, the gift/store switch and the
 * store list, with a GiftFragmentView list laid over it. onCreateView builds the views, starts the
 * gift-list request whose GiftResponseCallback fills giftFragmentView, and wires the listeners.
 * Claiming a gift goes through receiveGift and GiftReceiveCallback, while GiftUpdateEvent posts on
 * EventBus patch single adapter items. The fragment stays registered on EventBus from setData
 * until onDestroy.
 */
package com.solmera.xyplatform.source.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solmera.xyplatform.source.adapter.GiftActionListener;
import com.solmera.xyplatform.source.adapter.GiftAdapter;
import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.DataCenter;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.GiftBannerBean;
import com.solmera.xyplatform.source.bean.GiftBean;
import com.solmera.xyplatform.source.bean.GiftReceiveBean;
import com.solmera.xyplatform.source.bean.GiftResponseBean;
import com.solmera.xyplatform.source.bean.StatisticsLabelEnum;
import com.solmera.xyplatform.source.event.GiftUpdateEvent;
import com.solmera.xyplatform.source.util.DeviceUtils;
import com.solmera.xyplatform.source.util.MessageManager;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.from.SlidingSwitchView;
import com.solmera.xyplatform.source.widget.layout.GiftFragmentView;
import com.solmera.xyplatform.source.widget.layout.GiftPanelLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 礼包
 * 
 */
public class FragmentGift extends BaseFragment {

	GiftFragmentView giftFragmentView;
	GiftAdapter adapter;
	/** 礼包页外框：横幅、礼包/存号箱切换和存号箱列表（礼包列表即 giftFragmentView） */
	GiftPanelLayout giftPanel;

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
		// UiUtils.isModeTwo decides the layout mode from the current orientation, and the same
		// check is repeated on every configuration change.
		giftPanel = new GiftPanelLayout(mActivity, UiUtils.isModeTwo(getResources().getConfiguration().orientation));
		// 礼包列表盖在外框自带的礼包列表(第 1 个子视图)之上，共用它随横幅变化的边距
		giftPanel.addView(giftFragmentView, 2, giftPanel.getChildAt(1).getLayoutParams());
		// setData has to run after the panel exists, because the banner is attached to giftPanel
		// and the list callback writes into giftFragmentView.
		setData();
		setListener();
		return giftPanel;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// 横幅和切换条跟随横竖屏
		giftPanel.updateBannerState(UiUtils.isModeTwo(getResources().getConfiguration().orientation));
	}

	private GiftFragmentView initView() {
		return new GiftFragmentView(mActivity);
	}

	private void setData() {
		// The guard keeps a repeated setData on the same instance from registering twice.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		DataCenter.getInstance().reportStatistics(StatisticsLabelEnum.PAGE_GIFT);

		httpRequestService.getGiftList(mActivity.getPackageName(), XYSDKGames.getXYUid(), new GiftResponseCallback(FragmentGift.this,GiftResponseBean.class));
		MessageManager.getInstance().showBanner(mActivity, giftPanel);
	}

	/**
	 * mode and position are passed unchanged to GiftReceiveCallback: mode 0 updates the row
	 * through giftFragmentView, and any other value updates it through the adapter.
	 */
	final void receiveGift(GiftBean gift, final int mode, final int position) {

		httpRequestService.getGiftCode("http://apk.interface.gamebox.example/apk/1.1.0/gift/getGiftCode", gift.getId(), gift.getTitle(), XYSDKGames.getXYUid(),
				new GiftReceiveCallback(FragmentGift.this, GiftReceiveBean.class, gift, mode, position));
	}

	/**
	 * Copies status, code and remaining count from the event onto the item at event.getPosition().
	 * The position must index the adapter's current items, which must be an ArrayList; nothing
	 * happens when the adapter has no items.
	 */
	public void onEvent(GiftUpdateEvent event) {
		if (event == null)
			return;
		ArrayList<GiftBean> data;
		data = (ArrayList<GiftBean>) adapter.getItems();
		if (data != null) {
			data.get(event.getPosition()).setStatus(event.getStatus());
			data.get(event.getPosition()).setCode(event.getCode());
			data.get(event.getPosition()).setCodenum(event.getCodenum());
			adapter.notifyDataSetChanged();
		}
	}

	private void setListener() {
		giftFragmentView.setListener(new GiftClickListener(FragmentGift.this));
		adapter.setListener(new GiftBundleClickListener(FragmentGift.this));
		giftPanel.setGiftClickListener(new GiftPanelLayout.GiftPanelListener() {
			public void onGiftClick(GiftBean item, int position) {
				// 外框自带的礼包列表不用，礼包由 giftFragmentView 显示
			}

			public void onBannerClick(GiftBannerBean banner) {
				MessageManager.getInstance().handleBannerClick(banner);
			}
		});
		giftPanel.setContentSwitchListener(new SlidingSwitchView.SlideListener() {
			// Opening the switch shows the overlaid gift list, and closing it hides the list,
			// leaving the frame's own content visible.
			public void onOpen() {
				giftFragmentView.setVisibility(View.VISIBLE);
			}

			public void onClose() {
				giftFragmentView.setVisibility(View.GONE);
			}
		});
		// 存号箱里点“查看”复制礼包码
		giftPanel.getAppAdapter().setListener(new GiftActionListener() {
			public void onGiftAction(GiftBean giftBean, int position) {
				GiftPanelLayout.storeLoaded = true;
				DeviceUtils.copyToClipboard(mActivity, giftBean.getCode());
				showShortText(AppStrings.COPY_SUCCESS);
			}
		});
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
