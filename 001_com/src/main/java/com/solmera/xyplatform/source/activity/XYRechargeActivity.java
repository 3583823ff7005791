/*
 * Hosts the SDK's payment screen. It builds a PayChannelFormLayout for the current account and pay
 * amount, fetches the pay channels from the server, and lets the user pick a channel and, where
 * shown, an amount. The screen orientation decides the column counts and how many channels the
 * collapsed first row holds. Submitting creates an order through SdkRequests, and payHttpListener
 * routes the reply by the selected channel string to a native pay call, an H5 web view, or
 * WebPayActivity or MO9PayActivity. Results come back through onActivityResult or, for the H5
 * route, through onResume, which hand the kept order id to PayHelper.
 */
package com.solmera.xyplatform.source.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.solmera.xyplatform.source.adapter.PayChannelAdapter;
import com.solmera.xyplatform.source.adapter.StringAdapter;
import com.solmera.xyplatform.source.api.SdkRequests;
import com.solmera.xyplatform.source.app.AccountManager;
import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.IntentKeys;
import com.solmera.xyplatform.source.app.SdkConfig;
import com.solmera.xyplatform.source.app.StatisticsManager;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.app.XYGameSDKStatusCode;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.OrderBean;
import com.solmera.xyplatform.source.bean.OrderResponseBean;
import com.solmera.xyplatform.source.bean.PayChannelBean;
import com.solmera.xyplatform.source.bean.PayChannelsResponseBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.bean.StatisticsLabelEnum;
import com.solmera.xyplatform.source.util.NetworkUtils;
import com.solmera.xyplatform.source.util.PayChannelComparator;
import com.solmera.xyplatform.source.util.PayHelper;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.util.Logger;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBar;
import com.solmera.xyplatform.source.widget.from.RechargeChannelGridView;
import com.solmera.xyplatform.source.widget.from.XYGridView;
import com.solmera.xyplatform.source.widget.layout.PayChannelFormLayout;
import com.unionpay.UPPayAssistEx;
import com.volley.error.VolleyError;
import com.volley.http.listener.JsonHttpListener;
import com.volley.http.listener.ProgressJsonHttpListener;
import com.zwxpay.android.h5_library.manager.WebViewManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class XYRechargeActivity extends XYBaseActivity {

	private LinearLayout linearLayout;// 总的form的容器
	private PayChannelFormLayout currentView;// 总的form
	RechargeChannelGridView myGridView;// 充值方式表格
	PayChannelAdapter adapter;// 充值方式表格适配器
	private XYGridView amountGridView;// 充值金额表格
	private StringAdapter amountAdapter;// 充值金额表格适配器
	/**
	 * Full sorted channel list from the server. While only the first row is shown, the adapter
	 * holds a trimmed copy, and this list is swapped back in when the "more" cell is tapped.
	 */
	List<PayChannelBean> paylist; // 完整的充值方式集合
	protected static final int MSG_COMMON_SUCCESS = 0;
	/**
	 * Copied from currentChannel on each tap. payHttpListener, onActivityResult and onResume
	 * branch on it, mostly case-insensitively.
	 */
	String currentPayWayString;// 当前选中的支付方式
	PayChannelBean currentChannel;// 封装的当前选中的数据

	/**
	 * Delay in milliseconds (10 s) before the "sftpay" and "19pay" web routes open WebPayActivity.
	 */
	private static final int WEB_PAY_DELAY = 10000; // 延迟10秒

	/**
	 * Shared by both delayed web-pay posts so that onDestroy can drop any that are still pending.
	 */
	private final Handler payDelayHandler = new Handler();

	/**
	 * 原生支付下单返回的orderID
	 */
	String current_orderID;

	/** 竖屏时充值方式一行显示的项数(列数为其一半) */
	private int verticalNumber = 6;

	/** 横屏时充值方式一行显示的项数 */
	private int horizontalNumber = 5;

	/** 竖屏时充值金额的列数 */
	private int verticalAmountNumber = 4;

	/** 横屏时充值金额的列数 */
	private int horizontaAmountlNumber = 7;

	/**
	 * Fixed tag sent with every channel list request.
	 */
	private String andsdk = "andsdk";

	public XYRechargeActivity() {
	}

	public void loadXml() {
	}

	public void getIntentData(Bundle savedInstanceState) {
	}

	/**
	 * Builds the layout for the current orientation. It then hides the title bar's close button
	 * and turns off the bar's own exit on return, which leaves the return path to onFilterReturn
	 * in setListener.
	 */
	public void init() {
		initView(getResources().getConfiguration().orientation);
		currentView.getTitleBar().getCloseButton().setVisibility(View.GONE);
		currentView.getTitleBar().disableExitOnReturn();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Re-applies the column counts and the row trimming to the existing views instead of
		// rebuilding the layout.
		asyncUI(getResources().getConfiguration().orientation);
	}

	@SuppressWarnings("deprecation")
	private void initView(int oritation) {
		// Wraps the form in a full-size LinearLayout. Its orientation is then set from the screen
		// orientation value passed in.
		linearLayout = new LinearLayout(this);
		ViewGroup.LayoutParams params = LayoutParamsFactory.createParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setOrientation(oritation);
		linearLayout.setLayoutParams(params);
		// The form gets the account and pay amount from XYSDKGames. The amount grid and its
		// adapter come from the form's message layout, which starts out hidden.
		currentView = new PayChannelFormLayout(this,
				XYSDKGames.getXYAccount(),
				XYSDKGames.getXysdkPayBean().getAmount());
		linearLayout.addView(currentView);
		myGridView = currentView.getChannelGrid();
		amountGridView = currentView.getMessageLayout().getGridView();
		amountAdapter = currentView.getMessageLayout().getGridAdapter();
		currentView.hideMessageLayout();
		// Column counts are applied here, before the layout becomes the content view.
		asyncUI(oritation);
		setContentView(linearLayout);
	}

	/**
	 * Landscape gives 5 channel columns and 7 amount columns. Portrait gives 6 / 2 = 3 channel
	 * columns and 4 amount columns, and collapses the form if it is open. Any other orientation
	 * value leaves the columns unchanged.
	 */
	private void asyncUI(int oritation) {
		if (oritation == Configuration.ORIENTATION_LANDSCAPE) {
			currentView.layoutTitle(true);
			myGridView.setNumColumns(horizontalNumber);
			amountGridView.setNumColumns(horizontaAmountlNumber);
		} else if (oritation == Configuration.ORIENTATION_PORTRAIT) {
			currentView.layoutTitle(false);
			myGridView.setNumColumns(verticalNumber / 2);
			amountGridView.setNumColumns(verticalAmountNumber);
			if (currentView.isOpen()) {
				currentView.collapse();
			}
		}

		// The adapter is null until channels have loaded. While the collapsed row is shown,
		// paylist is re-trimmed to the new row length: 5 in landscape, 6 in portrait.
		if (adapter != null && adapter.isShowMore()) {
			adapter.setItems(getSingleLineData(paylist));
		}
	}

	@Override
	public void setListener() {
		currentView.setListener(new PayChannelFormLayout.OnSubmitListener() {

			@Override
			public void onSubmit() {
				// Checks run in order: first the network, then a selected channel. When there is
				// no pay bean, nothing happens.
				if (!NetworkUtils
						.isNetworkAvailable(getApplicationContext())) {
					showShortText(AppStrings.networkUnavailable);
					return;
				}
				if (XYSDKGames.getXysdkPayBean() != null) {
					if (currentChannel != null) {// 支持房卡的支付方式需要上传房卡类型
						// cardType is reset on every submit. It is set only when the channel has
						// no fixed amount but carries card info, and getRechargeOrder reads this
						// field rather than a parameter.
						cardType = null;
						if (currentChannel.getAmount() == null
								&& currentChannel.getCardinfo() != null) {
							cardType = currentView.getMessageLayout().getType2();
						}
						// The last argument is the message layout's second amount turned into text
						// by string concatenation.
						getRechargeOrder(XYSDKGames.getXysdkPayBean()
								.getAppName(), currentChannel.getPaychannel(),
								SdkConfig.sdkVersion,
								XYSDKGames.xysdkPayBean.getAmount(),
								currentView.getFirstInput(),
								currentView.getSecondInput(), currentView
										.getMessageLayout().getAmount2() + "");
					} else {
						showShortText(AppStrings.selectPayChannel);
					}
				}
			}
		});

		// Both title actions notify the close-recharge listener when one is set. Only return also
		// finishes the activity.
		currentView.getTitleBar().setListener(new TitleBar.FilterListener() {

			@Override
			public void onFilterReturn() {
				if (XYSDKGames.getXyCallbackController().getCloseRechargeListener() != null) {
					XYSDKGames.getXyCallbackController().getCloseRechargeListener().closeRecharge();
				}
				finish();
			}

			@Override
			public void onFilterClose() {
				if (XYSDKGames.getXyCallbackController().getCloseRechargeListener() != null) {
					XYSDKGames.getXyCallbackController().getCloseRechargeListener().closeRecharge();
				}
			}
		});

		myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The item is read from the adapter's current list, so while the trimmed row is
				// shown the index refers to that row.
				adapter.setSelectedPosition(arg2);
				currentChannel = adapter.getItems().get(arg2);
				currentPayWayString = currentChannel.getPaychannel();
				// Choosing a channel clears any amount chosen earlier.
				currentView.getMessageLayout().amountChosen = false;
				// The "more" cell is the last cell of the trimmed row: index 4 in landscape (5 -
				// 1) or index 5 in portrait (6 - 1). Tapping it swaps in the full paylist and
				// drops the "more" state. That cell's channel is still taken as current and shown.
				if (adapter.isShowMore()
						&& ((getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && arg2 == horizontalNumber - 1) || (getResources()
								.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && arg2 == verticalNumber - 1))) {// 如果当前点击是“更多”选项
					adapter.setItems(paylist);
					adapter.hideMore();
				}
				currentView.updateChannel(currentChannel);
			}
		});

		amountGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The tapped index is also stored in the static AccountManager.requestCount, and
				// the amount is flagged as chosen.
				AccountManager.requestCount = arg2;
				amountAdapter.setSelectedPosition(arg2);
				currentView.getMessageLayout().amountChosen = true;
			}
		});

	}

	/**
	 * Hides the soft keyboard, attaches the amount adapter, reports the recharge view event,
	 * requests channels only when account info exists, and then shows the amount.
	 */
	public void setData() {
		/**
		 * keyboard可以为soft keyboard指定一种行为： unspecified, 让系统决定可见性 |
		 * stateUnchanged,当此activity从前一个activity退出时，soft keyboard保持之前的状态 |
		 * stateHidden，用户从前面选中该activity时，soft keyboard总是被隐藏 |
		 * stateAlwaysHidden, 此activity主窗口获取焦点时， soft keyboard总是被隐藏 |
		 * stateVisible, 用户正向前走（用户看到的上一个过渡的activity，只有在activity可见时，soft
		 * keyboard才被显示)| stateAlwaysVisible,当此activity主窗口获取焦点时，soft keyboard总是被显示 |
		 * adjustUnspecified,让系统决定要么resize activity(i.e. activity显示激活时让渡空间给soft
		 * keyboard), 或者当soft keyboard出现时activity上的控件会被忽略掉. | adjustResize,
		 * 当soft keyboard出现时, 允许activity的根部resize | adjustPan, 当soft
		 * keyboard出现时，activity不用resize,但是activity的根部内容必须得pan(摇镜Panning或称“移动”空镜头)让当前
		 * 焦点控件可见
		 */
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		// 金额GridView
		amountGridView.setAdapter(amountAdapter);

		// 充值页面显示事件埋点
		StatisticsManager.getInstance().report(
				StatisticsLabelEnum.EVENT_RECHARGE);

		if (AccountManager.getInstance().getAccountInfo() != null) {
			requestGetPayChannels(XYSDKGames.getXysdkPayBean().getAmount());
		}
		// Parses the amount as a float and floors it to two decimals. For example, "12.349" gives
		// floor(1234.9) = 1234, and 1234 / 100 = 12.34. A non-numeric amount makes Float.valueOf
		// throw.
		final float balence = (float) Math.floor(Float.valueOf(XYSDKGames
				.getXysdkPayBean().getAmount()) * 100f) / 100f;
		currentView.getAmountView().setText(String.valueOf(balence));
	}

	/**
	 * 获取充值渠道
	 */
	private void requestGetPayChannels(String amount) {
		// On success with a non-empty list, a new adapter is attached and "sftpay" entries are
		// removed. The rest are sorted by PayChannelComparator.sortByIndex into paylist, and the
		// adapter receives only the first row. A null or empty list leaves the grid as it was.
		SdkRequests.getInstance().getPayChannels(amount, andsdk,
				new ProgressJsonHttpListener<PayChannelsResponseBean>(
						mActivity) {

					@Override
					protected void onSuccess(
							PayChannelsResponseBean responseBean) {
						if (responseBean != null) {
							List<PayChannelBean> items = responseBean.getData();
							if (items != null && items.size() > 0) {
								adapter = new PayChannelAdapter(mActivity);
								myGridView.setAdapter(adapter);
								Iterator<PayChannelBean> iterator = items
										.iterator();
								// Entries are removed through the iterator so the list can shrink
								// while it is being walked.
								while (iterator.hasNext()) {
									PayChannelBean payChannelBean = iterator
											.next();
									if (payChannelBean.getPaychannel().equals("sftpay")) {
										iterator.remove();
									}
								}
								paylist = PayChannelComparator.sortByIndex(items);
								adapter.setItems(getSingleLineData(paylist));
							}
						}
					}

					@Override
					public void onFailure(VolleyError error, Throwable t,
							ResponseBean response) {
						super.onFailure(error, t, response);
					}
				});
	}

	/**
	 * Shows the loading dialog and sends the order request. payHttpListener closes the dialog on
	 * both success and failure.
	 */
	private void getRechargeOrder(String appName, String paychannel,
			String version, String amount, String fieldOne, String fieldTwo,
			String cardCount) {// 房卡充值需要此字段
		// isTest equals SdkConfig.isDebugPay and is sent as 1 or 0.
		boolean isTest = (SdkConfig.isDebugPay ? 1 : 0) == 0 ? false : true;
		String game_type = "xyzs";
		try {
			showDialog();
			// The timestamp is the current time in whole seconds as text. The card type comes from
			// the field set in onSubmit.
			SdkRequests.getInstance().createPayOrder(amount, appName,
					XYSDKGames.getXysdkPayBean().getExtra(),
					isTest ? 1 : 0,
					StatisticsManager.getInstance().getPhoneInfo().getDid(),
					paychannel, game_type, version,
					XYSDKGames.getXysdkPayBean().getServerID(),
					SdkConfig.channelKey,
					System.currentTimeMillis() / 1000 + "", fieldOne, fieldTwo,
					cardCount, cardType, payHttpListener);
		} catch (NumberFormatException e) {
			// Only a NumberFormatException raised while building the request is caught here. It is
			// printed, and no request is sent.
			e.printStackTrace();
		}
	}

	/**
	 * 下单回调
	 */
	private JsonHttpListener<OrderResponseBean> payHttpListener = new JsonHttpListener<OrderResponseBean>() {

		@Override
		public void onFailure(VolleyError error, Throwable t,
				ResponseBean response) {
			closeDialog();
			// The server's error text is shown only when a response body exists.
			if (response != null) {
				showShortText(AppStrings.orderFailed + response.getError());
			}
		}

		@Override
		protected void onSuccess(OrderResponseBean responseBean) {
			closeDialog();
			// An order counts as placed only with ret 0 and non-null data. Any other non-null
			// response shows its error text.
			if (responseBean != null && responseBean.getRet() == 0
					&& responseBean.getData() != null) {
				// 下单成功事件埋点
				StatisticsManager.getInstance().report(
						StatisticsLabelEnum.EVENT_RECHARGE_ACTION);
				final OrderBean data = responseBean.getData();
				// The bundle carries the channel name as title, plus the order URL and order id,
				// for whichever activity opens next.
				final Bundle bundle = new Bundle();
				bundle.putString(IntentKeys.keyTitle,
						currentChannel.getName());
				bundle.putString(IntentKeys.keyHtmlString, data.getUrl());
				bundle.putString(IntentKeys.keyOrderId, data.getOrderid());
				// An empty URL means a native route chosen by the channel string. A non-empty URL
				// means a web activity.
				if (StringUtils.isEmpty(data.getUrl())) {// 原生支付
					// Kept so that onActivityResult and onResume can check this order's result.
					current_orderID = data.getOrderid();
					if (currentPayWayString.equalsIgnoreCase("alipay")) {// 支付宝
						PayHelper.startAlipay(mActivity, current_orderID, data.getAmount());
					} else if (currentPayWayString.equalsIgnoreCase("unionpay")
							|| currentPayWayString
									.equalsIgnoreCase("unioncredit")) {// 银联
						// Both union channel names pass the order's tn to UPPayAssistEx.
						unionPay(data.getTn());
					}else if (currentPayWayString.equalsIgnoreCase("heepay")) {
						PayHelper.handleOrderResponse(responseBean, mActivity);
					}else if(currentPayWayString.equalsIgnoreCase("zwxh5pay_zxbkh5pay")) {
						// For the combined channel, the server's returned paychannel picks the
						// route. It is kept in mWxPayType for the later result check.
						final String type = data.getPaychannel();// 返回支付渠道
                        mWxPayType = type;   
						if (TextUtils.equals(type, "zwxh5pay")) {// 走wx公众号支付
							String url = data.getPrepay_url();
			                mZwxPrepayUrl = url;
							WebViewManager manager = new WebViewManager(mActivity, true);
							manager.showWebView(url + "&type=android");
							// isPay makes onResume check the result when the user returns from the
							// web view.
							isPay = true;
						} else if (TextUtils.equals(type, "zxbkh5pay")) {// 走微信正常流程
						     final Bundle bd = new Bundle();
                             bd.putString(IntentKeys.keyTitle, "微信支付");
                             bd.putString(IntentKeys.keyHtmlString, data.getMweburl());
                     		 // Opens WebPayActivity for a result with request code 0, so
                     		 // onActivityResult runs the result check for this channel.
                     		 Intent intent = new Intent(mActivity, WebPayActivity.class);
                             Logger.debug("bundle 传值是否为空=" +  (bd == null));
                             intent.putExtras(bd);
                             if(mActivity instanceof Activity){
                         		((Activity)mActivity).startActivityForResult(intent, 0);
                         	}
                             if(mActivity instanceof Activity){
                         		((Activity)mActivity).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                         	}
						}	
					}
				} else {
					// With a URL, "mo9pay" opens MO9PayActivity. "sftpay" and "19pay" show the
					// dialog and open WebPayActivity after WEB_PAY_DELAY. Any other channel opens
					// WebPayActivity at once. Every route passes false to
					// UiUtils.startActivityFinish.
					if (currentPayWayString.equalsIgnoreCase("mo9pay")) {
						UiUtils.startActivityFinish(mActivity, MO9PayActivity.class,
								bundle, false);
					} else if (currentChannel.getPaychannel().equals("sftpay")) {
							showDialog();
							Handler handler = payDelayHandler;
							handler.postDelayed(new Runnable() {

								@Override
								public void run() {
									closeDialog();
									UiUtils.startActivityFinish(mActivity, WebPayActivity.class,
											bundle, false);
								}
							}, WEB_PAY_DELAY);
					} else if (currentChannel.getPaychannel().equals("19pay")) {
							showDialog();
							Handler handler = payDelayHandler;
							handler.postDelayed(new Runnable() {

								@Override
								public void run() {
									closeDialog();
									UiUtils.startActivityFinish(mActivity, WebPayActivity.class,
											bundle, false);
								}
							}, WEB_PAY_DELAY);
					} else {
						UiUtils.startActivityFinish(mActivity, WebPayActivity.class,
								bundle, false);
					}
				}
			} else if (responseBean != null) {
				showShortText(responseBean.getError());
			}
		}
	};

	/**
	 * unionpay(银联)
	 */
	final void unionPay(String tn) {
		// Starts payment with the order's tn. The outcome returns through onActivityResult.
		UPPayAssistEx.startPay(mActivity, null, null, tn, "00");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Branches on the channel chosen before the order was placed, not on the request code.
		if (currentPayWayString.equalsIgnoreCase("unionpay")
				|| currentPayWayString.equalsIgnoreCase("unioncredit")) {
			Context context = mActivity;
			String orderId = current_orderID;
			/* 处理返回的支付结果数据 */
			String msg = "";
			// When no data comes back, the union branch returns with no dialog and no callback.
			if (data == null) {
				return;
			}
			// pay_result is matched case-insensitively. "success" finishes this screen, refreshes
			// account info and reports PAY_SUCCESS_CODE with the order id. "fail" and "cancel"
			// both report PAY_FAIL_CODE with their message. Any other value leaves msg empty and
			// calls no callback, but the result dialog is still shown.
			String state = data.getExtras().getString("pay_result");
			if (state.equalsIgnoreCase("success")) {
				msg = AppStrings.paySuccess + ":" + orderId;
				((Activity) context).finish();
				XYSDKGames.getXyActivityManager().finishActivity(
						XYRechargeActivity.class);
				AccountManager.getInstance().refreshAccountInfo();
				if (XYSDKGames.getXyCallbackController().getSecondCallBackListener() != null) {
					XYSDKGames.getXyCallbackController().getSecondCallBackListener().callback(XYGameSDKStatusCode.PAY_SUCCESS_CODE, orderId);
				}
			} else if (state.equalsIgnoreCase("fail")) {
				msg = AppStrings.payFail;
				if (XYSDKGames.getXyCallbackController().getSecondCallBackListener() != null) {
					XYSDKGames.getXyCallbackController().getSecondCallBackListener().callback(XYGameSDKStatusCode.PAY_FAIL_CODE, msg);
				}
			} else if (state.equalsIgnoreCase("cancel")) {
				msg = AppStrings.payCancel;
				if (XYSDKGames.getXyCallbackController().getSecondCallBackListener() != null) {
					XYSDKGames.getXyCallbackController().getSecondCallBackListener().callback(XYGameSDKStatusCode.PAY_FAIL_CODE, msg);
				}
			}
			PayHelper.showDialog(context, AppStrings.payResultTitle, msg, "");
		}else if(currentPayWayString.equalsIgnoreCase("heepay")) {
			// Result codes 28689 and 28673 both pass the data to PayHelper.handlePayResult. Any
			// other code does nothing.
			if (resultCode == 28689) {
				PayHelper.handlePayResult(mActivity, current_orderID, data);
				return;
			} else if (resultCode == 28673) {
				PayHelper.handlePayResult(mActivity, current_orderID, data);
			}		
		} else if(currentPayWayString.equalsIgnoreCase("zwxh5pay_zxbkh5pay")) {
			// Runs the same check as onResume, using the route the server returned.
			PayHelper.checkWxPayResult(XYRechargeActivity.this, current_orderID, mWxPayType);
		}
	}

    /**
     * Runs the result check once after the H5 web view returns. isPay is cleared only when the
     * channel string matches.
     */
    protected void onResume() {
		super.onResume();
		if (isPay) {
			if (TextUtils.equals(currentPayWayString, "zwxh5pay_zxbkh5pay")) {// 微信公众号直接支付
				PayHelper.checkWxPayResult(XYRechargeActivity.this, current_orderID, mWxPayType);
				isPay = false;
		    }
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.debug("*****destory");
		// Drops pending delayed posts so WebPayActivity is not opened after this screen is gone.
		payDelayHandler.removeCallbacksAndMessages(null);
		EventBus.getDefault().unregister(this);
		if (loadingDialog != null) {
			loadingDialog.cancel();
		}
	}

	/**
	 * 取出当前屏幕方向下一行显示的渠道
	 */
	List<PayChannelBean> getSingleLineData(List<PayChannelBean> formatData) {
		// Takes the first 5 channels in landscape or the first 6 in portrait, or fewer if the list
		// is shorter. With 8 channels in portrait it returns indices 0 to 5. For any other
		// orientation, size stays 0 and the result is empty.
		List<PayChannelBean> result = new ArrayList<PayChannelBean>();
		int size = 0;
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			size = horizontalNumber;
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			size = verticalNumber;
		}
		for (int i = 0; i < size && i < formatData.size(); i++) {
			result.add(formatData.get(i));
		}
		return result;
	}
	
	/**
	 * Set when the H5 route opens its web view. onResume reads and clears it.
	 */
	boolean isPay;
	String mZwxPrepayUrl;
	/**
	 * Route returned by the server for the combined channel. It is passed to
	 * PayHelper.checkWxPayResult.
	 */
	String mWxPayType;

	/**
	 * Sent with the order. It stays null unless onSubmit found a card channel without a fixed
	 * amount.
	 */
	private String cardType;
}
