/*
 * Shows the gift panel, fills it with gift data and handles claiming gift codes. Data comes from a
 * response already held in XYSDKGames or, if there is none, from a network request that falls back
 * to GiftCache when the request fails or returns a non-200 code. Panel and list clicks choose by
 * gift status whether to claim a code through receiveGift, show the existing code, or show a
 * status message. The fragment registers with EventBus when its view is built and unregisters in
 * onDestroy; onEvent applies GiftUpdateEvent changes to the list adapter. The static
 * GiftPanelLayout.storeLoaded flag is reset to false on setup and set to true by clicks and code
 * copies.
 */
package com.solmera.xyplatform.source.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solmera.xyplatform.source.adapter.GiftAdapter;
import com.solmera.xyplatform.source.adapter.GiftListAdapter;
import com.solmera.xyplatform.source.api.SdkRequests;
import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.StatisticsManager;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.GiftBannerBean;
import com.solmera.xyplatform.source.bean.GiftBean;
import com.solmera.xyplatform.source.bean.GiftReceiveBean;
import com.solmera.xyplatform.source.bean.GiftResponseBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.bean.StatisticsLabelEnum;
import com.solmera.xyplatform.source.event.GiftUpdateEvent;
import com.solmera.xyplatform.source.interfaces.OnDialogCallBackListener;
import com.solmera.xyplatform.source.util.AppDownloadManager;
import com.solmera.xyplatform.source.util.AppPackageUtils;
import com.solmera.xyplatform.source.util.DeviceHelper;
import com.solmera.xyplatform.source.util.DialogUtils;
import com.solmera.xyplatform.source.util.GiftCache;
import com.solmera.xyplatform.source.util.MessageManager;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.from.SlidingSwitchView;
import com.solmera.xyplatform.source.widget.layout.GiftPanelLayout;
import com.volley.error.VolleyError;
import com.volley.http.listener.JsonHttpListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class FragmentGift extends BaseFragment {

	private ListView storeListView;
	GiftListAdapter adapter;
	private GiftAdapter depositBoxAdapter;
	/**
	 * Built in onCreateView and used by every callback, so onConfigurationChanged and the request
	 * callbacks rely on the view having been created.
	 */
	public GiftPanelLayout giftFragmentView;

	public FragmentGift() {
	}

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
		// The adapters and list are taken from the panel before setData and setListener run,
		// because both use them.
		giftFragmentView = initView();
		adapter = giftFragmentView.getGiftAdapter();
		depositBoxAdapter = giftFragmentView.getAppAdapter();
		storeListView = giftFragmentView.getMainListView();
		setData();
		setListener();
		return giftFragmentView;
	}

	private GiftPanelLayout initView() {
		// The layout mode is chosen from the current screen orientation through UiUtils.isModeTwo.
		return new GiftPanelLayout(mActivity, UiUtils.isModeTwo(getResources().getConfiguration().orientation));
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		giftFragmentView.updateBannerState(UiUtils.isModeTwo(getResources().getConfiguration().orientation));
		// When the device leaves mode two while the header is visible, the header is hidden so
		// that it matches the new banner state set on the line above.
		if (giftFragmentView.isHeaderShown() && !UiUtils.isModeTwo(getResources().getConfiguration().orientation)) {
			giftFragmentView.hideHeader();
		}
	}

	private void setData() {
		// Reset on every view creation; clicks and code copies later set it back to true.
		GiftPanelLayout.storeLoaded = false;
		UiUtils.setFullScreen(mActivity);
		// 注册事件
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		StatisticsManager.getInstance().report(StatisticsLabelEnum.PAGE_GIFT);

		// A preloaded response skips the network request entirely.
		if (XYSDKGames.giftResponseBean != null) {
			initGiftData(XYSDKGames.giftResponseBean);
		} else {
			getGiftData();
		}
		MessageManager.getInstance().showBanner(mActivity, giftFragmentView);
	}

	private void getGiftData() {
		// 请求礼包
		SdkRequests.getInstance().getGift(mActivity.getPackageName(), new JsonHttpListener<GiftResponseBean>() {

			@Override
			protected void onSuccess(GiftResponseBean responseBean) {
				// Only a fresh 200 response is written to the cache; on any other code the cached
				// copy is used, and if that is not 200 either, the panel shows a load failure.
				if (responseBean.getCode() != 200) {
					GiftResponseBean cacheResponseBean = GiftCache.getInstance(mActivity).get();
					if (cacheResponseBean.getCode() != 200) {
						giftFragmentView.showLoadFailed();
						return;
					} else {
						initGiftData(cacheResponseBean);
						return;
					}
				}
				initGiftData(responseBean);

				// 缓存数据
				GiftCache.getInstance(mActivity).put(responseBean);

			}

			@Override
			public void onFailure(VolleyError error, Throwable e, ResponseBean cacheData) {
				GiftResponseBean cacheResponseBean;
				// A network failure takes the same cache fallback, and a usable cached copy is
				// written back to the cache.
				if ((cacheResponseBean = GiftCache.getInstance(mActivity).get()).getCode() != 200) {
					giftFragmentView.showLoadFailed();
				} else {
					initGiftData(cacheResponseBean);
					GiftCache.getInstance(mActivity).put(cacheResponseBean);
				}
			}
		});
	}

	/**
	 * 初始化数据
	 */
	final void initGiftData(GiftResponseBean response) {
		// Returning here leaves any open loading dialog showing, because closeDialog is only
		// reached with usable data.
		if (response == null || response.getData() == null) {
			return;
		}
		closeDialog();

		// The self entry fills both the info header and the gift list, and then the other entry's
		// result list is passed to setGifts.
		if (response.getData().getSelf() != null) {
			giftFragmentView.showSelfInfo(response.getData().getSelf());
		}
		if (response.getData().getSelf() != null) {
			giftFragmentView.setGifts(response.getData().getSelf());
		}
		if (response.getData().getOther() != null) {
			giftFragmentView.setGifts(response.getData().getOther().getResult());
		}
	}

	/**
	 * 领取礼品
	 * 
	 * @param giftBean 领取礼品数据
	 */
	final void receiveGift(final GiftBean giftBean, final int from, final int position) {
		// 领取礼包
		SdkRequests.getInstance().getGiftCode(giftBean.getId(), giftBean.getTitle(), XYSDKGames.getXYUid(),
				new JsonHttpListener<GiftReceiveBean>() {

					@Override
					protected void onSuccess(GiftReceiveBean response) {
						if (response.getCode() != 200) {
							showShortText(response.getMsg());
							return;
						}
						// The remaining count is the old codenum minus one, for example "10"
						// becomes "9"; the text must parse as an integer.
						String codenum = String.valueOf(Integer.valueOf(giftBean.getCodenum()) - 1);

						// from is 0 for claims started from the panel and 1 for claims from the
						// list adapter, so the matching view is updated at the same position.
						if (from == 0) {
							giftFragmentView.updateGiftCode(position, response.getData().getCode(), codenum);
							giftFragmentView.updateGiftStatus(position, AppStrings.receivedText, codenum);
						} else {
							adapter.updateItem(position, response.getData().getCode(), codenum);
						}

						// Confirming the dialog copies the code it returns to the clipboard and
						// sets storeLoaded.
						DialogUtils.showGiftCodeDialog(mActivity, AppStrings.giftCodeTitle, response.getData().getCode(), new OnDialogCallBackListener() {
							@Override
							public void execute(Object arg) {
								if (arg instanceof String) {
									GiftPanelLayout.storeLoaded = true;
									DeviceHelper.copyToClipboard(mActivity, (String) arg);
								}
							}

							@Override
							public void cancel() {
							}

						});
					}

					@Override
					public void onFailure(VolleyError error, Throwable e, ResponseBean cacheData) {
					}
				});
	}

	/**
	 * EventBus delivers GiftUpdateEvent to this method by its parameter type; the event position
	 * indexes the adapter's item list, and the status, code and codenum are copied before the list
	 * is redrawn.
	 */
	public void onEvent(GiftUpdateEvent event) {
		if (event == null) {
			return;
		}
		ArrayList<GiftBean> gifts = (ArrayList<GiftBean>) adapter.getItems();
		if (gifts != null) {
			gifts.get(event.getPosition()).setStatus(event.getStatus());
			gifts.get(event.getPosition()).setCode(event.getCode());
			gifts.get(event.getPosition()).setCodenum(event.getCodenum());
			adapter.notifyDataSetChanged();
		}
	}

	private void setListener() {
		storeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Set before the null check, so even a click on a row with no item marks the store
				// as loaded.
				GiftPanelLayout.storeLoaded = true;

				// The row position is looked up in the adapter for this list.
				if (parent.getItemAtPosition(position) != null) {
					GiftBean giftBean = (GiftBean) parent.getItemAtPosition(position);
					// 复制礼包码
					DeviceHelper.copyToClipboard(mActivity, giftBean.getCode());
					showShortText(AppStrings.codeCopiedText);
				}

			}
		});

		giftFragmentView.setContentSwitchListener(new GiftPanelLayout.GiftPanelListener() {
			@Override
			public void onGiftClick(final GiftBean giftBean, int position) {
				// Status 0 starts a claim, status 1 shows the gift's current code, statuses 2 and
				// 3 show their own messages, and any other value does nothing.
				if (giftBean.getStatus() == 0) {
					StatisticsManager.getInstance().report(StatisticsLabelEnum.EVENT_RECEIVE_GIFT);
					// 领取礼包
					receiveGift(giftBean, 0, position);
				} else if (giftBean.getStatus() == 1) {
					DialogUtils.showGiftCodeDialog(mActivity, AppStrings.giftCodeTitle, giftBean.getCode(), new OnDialogCallBackListener() {
						@Override
						public void execute(Object arg) {
							if (arg instanceof String) {
								GiftPanelLayout.storeLoaded = true;
								DeviceHelper.copyToClipboard(mActivity, (String) arg);
							}
						}

						@Override
						public void cancel() {
						}

					});
				} else if (giftBean.getStatus() == 2) {
					showShortText(AppStrings.giftStatusTwoText);
				} else if (giftBean.getStatus() == 3) {
					showShortText(AppStrings.giftStatusThreeText);
				}
			}

			@Override
			public void onBannerClick(GiftBannerBean banner) {
				MessageManager.getInstance().handleBannerClick(banner);
			}
		});

		// List clicks act on the gift only when the package named by its bundleid is installed;
		// otherwise they offer an install dialog.
		adapter.setOnGiftClickListener(new GiftListAdapter.GiftClickListener() {
			@Override
			public void onCodeClick(final GiftBean giftBean, int position) {
				GiftPanelLayout.storeLoaded = true;
				if (giftBean == null) {
					return;
				}
				// With the package installed, status handling follows the panel path but uses from
				// = 1. Copying from the code dialog does not touch storeLoaded here, because it
				// was already set at the top of this method.
				if (AppPackageUtils.isPackageInstalled(getActivity(), giftBean.getBundleid())) {
					if (giftBean.getStatus() == 0) {
						StatisticsManager.getInstance().report(StatisticsLabelEnum.EVENT_RECEIVE_GIFT);
						// 领取礼包
						receiveGift(giftBean, 1, position);
					} else if (giftBean.getStatus() == 1) {
						DialogUtils.showGiftCodeDialog(mActivity, AppStrings.giftCodeTitle, giftBean.getCode(), new OnDialogCallBackListener() {
							@Override
							public void execute(Object arg) {
								if (arg instanceof String)
									DeviceHelper.copyToClipboard(mActivity, (String) arg);
							}

							@Override
							public void cancel() {
							}

						});
					} else if (giftBean.getStatus() == 2) {
						showShortText(AppStrings.giftStatusTwoText);
					} else if (giftBean.getStatus() == 3) {
						showShortText(AppStrings.giftStatusThreeText);
					}
				} else {
					String dialogMsg;
					// The dialog text depends only on whether the status is 1; every other status
					// gets the unreceived text.
					if (giftBean.getStatus() == 1) {
						dialogMsg = AppStrings.receivedText;
					} else {
						dialogMsg = AppStrings.unreceivedText;
					}

					DialogUtils.showInstallDialog(getActivity(), giftBean.getTitle(), dialogMsg, new OnDialogCallBackListener() {
						@Override
						public void execute(Object arg) {
							// Confirming starts a download of the app described by the gift,
							// converted to a download bean.
							AppDownloadManager.getInstance().download(getActivity(), AppDownloadManager.convertGiftToDownloadBean(getActivity(), giftBean));

						}

						@Override
						public void cancel() {

						}
					});
				}

			}
		});

		// Both slide callbacks are empty, so opening or closing the sliding view triggers nothing
		// here.
		giftFragmentView.setSlideListener(new SlidingSwitchView.SlideListener() {

			@Override
			public void onOpen() {
			}

			@Override
			public void onClose() {

			}
		});
	}

	@Override
	public void setUserVisibleHint(boolean visible) {
		super.setUserVisibleHint(visible);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 注销事件
		EventBus.getDefault().unregister(this);
	}
}
