/*
 * Shows one gift and lets the user claim it or read its code, using the gift bean and list
 * position from the intent extras. Card clicks first check whether the gift's app package is
 * installed, then act on the gift's status. Action clicks offer a download dialog when it is not
 * installed. A successful claim updates the local bean and the card, then posts a GiftUpdateEvent
 * on EventBus with the position, new status, code and remaining count.
 */
package com.solmera.xyplatform.source.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.solmera.xyplatform.source.api.SdkRequests;
import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.IntentKeys;
import com.solmera.xyplatform.source.app.SdkConfig;
import com.solmera.xyplatform.source.app.StatisticsManager;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.event.GiftUpdateEvent;
import com.solmera.xyplatform.source.bean.GiftBean;
import com.solmera.xyplatform.source.bean.GiftReceiveBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.bean.StatisticsLabelEnum;
import com.solmera.xyplatform.source.interfaces.OnDialogCallBackListener;
import com.solmera.xyplatform.source.util.AppPackageUtils;
import com.solmera.xyplatform.source.util.AppDownloadManager;
import com.solmera.xyplatform.source.util.DeviceHelper;
import com.solmera.xyplatform.source.util.DialogUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.PageViewFactory;
import com.solmera.xyplatform.source.widget.layout.GiftDetailLayout;
import com.volley.error.VolleyError;
import com.volley.http.listener.JsonHttpListener;

import de.greenrobot.event.EventBus;

public class GiftDetailActivity extends XYBaseActivity {
    /**
     * 礼包页面的View
     */
    GiftDetailLayout currentView;

    /**
     * 礼包信息的bean
     */
    GiftBean gift;

    /**
     * 礼包在list列表中的位置
     */
    int position;

    /**
     * 整个View的root布局
     */
    private LinearLayout linearLayout;

    /**
     * Empty because the views come from activityUIProxy in initView rather than from a layout
     * resource.
     */
    @Override
    public void loadXml() {

    }

    /**
     * 读取传过来的值，gift和position
     */
    @Override
    public void getIntentData(Bundle savedInstanceState) {
        // Without extras the gift stays null and the position stays 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            gift = (GiftBean) bundle.getSerializable(IntentKeys.keyGiftBean);
            // Bundle.getInt returns 0 when the key is absent, so the event posted after a claim
            // would then name position 0.
            position = bundle.getInt(IntentKeys.keyPosition);
        }
    }

    @Override
    public void init() {
        initView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Because linearLayout is already set, the views are not rebuilt; the call only reapplies
        // the orientation layout and sets the content view again.
        initView();
    }

    /**
     * 初始化礼包页面
     */
    private void initView() {
        if (linearLayout == null) {
            // The gift bean is given to the view builder so the built layout can show its details.
            viewMap = activityUIProxy.buildViews(this, gift);
            currentView = (GiftDetailLayout) viewMap
                    .get(PageViewFactory.GIFT_DETAIL_ID);
            linearLayout = (LinearLayout) viewMap
                    .get(PageViewFactory.ROOT_LAYOUT_ID);
        }
        // Runs on every initView call, so the layout follows the current orientation both at
        // startup and after rotation.
        asyncUI(getResources().getConfiguration().orientation);
        setContentView(linearLayout);
    }

    /**
     * 按屏幕方向切换页面布局
     *
     * @param orientation
     */
    private void asyncUI(int orientation) {
        currentView.applyLayout(UiUtils.isModeTwo(orientation));
    }

    @Override
    public void setData() {
        // 数据统计-礼包详情界面
        StatisticsManager.getInstance().report(StatisticsLabelEnum.PAGE_GIFT_DETAIL);
    }

    @Override
    public void setListener() {
        // Both handlers read the gift field, so they rely on the intent having supplied a
        // GiftBean.
        currentView.setListener(new GiftDetailLayout.GiftDetailListener() {
            @Override
            public void onCardClick() {
                // The installed check on the gift's bundle id comes before any status branch; a
                // status that matches none of the four constants does nothing.
                if (AppPackageUtils.isPackageInstalled(mActivity, gift.getBundleid())) {
                    if (gift.getStatus() == SdkConfig.giftStatusAvailable) {
                        // 数据统计-领取礼包
                        StatisticsManager.getInstance().report(StatisticsLabelEnum.EVENT_RECEIVE_GIFT);
                        receiveGift(gift);
                    } else if (gift.getStatus() == SdkConfig.giftStatusReceived) {
                        // Shows the stored code; execute copies it to the clipboard only when the
                        // dialog hands back a String.
                        DialogUtils.showGiftCodeDialog(mActivity,
                                AppStrings.giftCodeTitle,
                                gift.getCode(), new OnDialogCallBackListener() {
                                    @Override
                                    public void execute(Object arg0) {
                                        if (arg0 instanceof String) {
                                            DeviceHelper.copyToClipboard(mActivity,
                                                    (String) arg0);
                                        }
                                    }

                                    @Override
                                    public void cancel() {
                                    }
                                });
                    } else if (gift.getStatus() == SdkConfig.giftStatusSoldOut) {
                        showShortText(AppStrings.soldOutMessage);
                    } else if (gift.getStatus() == SdkConfig.giftStatusExpired) {
                        showShortText(AppStrings.expiredMessage);
                    }
                } else {
                    // When the package is missing, the hint wraps the received or not-received
                    // label in the prefix and suffix strings.
                    String hints = gift.getStatus() == SdkConfig.giftStatusReceived ? AppStrings.statusReceived
                            : AppStrings.statusNotReceived;
                    showShortText(AppStrings.hintPrefix + hints + AppStrings.hintSuffix);
                }
            }

            @Override
            public void onActionClick() {
                // Acts only when the package is missing: confirming the dialog turns the gift into
                // a download bean and starts the download.
                if (!AppPackageUtils.isPackageInstalled(mActivity, gift.getBundleid())) {
                    String msg = gift.getStatus() == SdkConfig.giftStatusReceived ? AppStrings.statusReceived
                            : AppStrings.statusNotReceived;
                    DialogUtils.showInstallDialog(mActivity,
                            gift.getTitle(), msg,
                            new OnDialogCallBackListener() {
                                @Override
                                public void execute(Object arg0) {
                                    AppDownloadManager.getInstance().download(mActivity,
                                            AppDownloadManager.getInstance().convertGiftToDownloadBean(
                                                    mActivity, gift));
                                }

                                @Override
                                public void cancel() {
                                }
                            });
                } else {
                    showShortText(AppStrings.installedMessage);
                }
            }
        });
    }

    /**
     * 领取礼包码
     *
     * @param bean
     */
    final void receiveGift(GiftBean bean) {
        // The success path updates the gift field, not the parameter; onCardClick passes that same
        // field, so both refer to one object.
        JsonHttpListener listener = new JsonHttpListener() {

            @Override
            protected void onSuccess(Object response) {
                GiftReceiveBean receiveBean = (GiftReceiveBean) response;
                // Only code 200 counts as a claim; any other code shows the server's message.
                if (receiveBean.getCode() == 200) {
                    gift.setStatus(SdkConfig.giftStatusReceived);
                    gift.setCode(receiveBean.getData().getCode());
                    // codenum is parsed as an integer and lowered by one, e.g. "15" becomes "14",
                    // and that new text is what the card and the event show.
                    int count = Integer.valueOf(gift.getCodenum());
                    gift.setCodenum(String.valueOf(count - 1));
                    // The card is updated in place to show the received status and the new count.
                    currentView.getGiftCard().setStatusText(
                            AppStrings.statusReceived);
                    currentView.getGiftCard()
                            .getCodeCountRow()
                            .getValueView()
                            .setText(
                                    gift.getCodenum()
                            );
                    // Posts the list position with the new status, code and count, so subscribers
                    // can update the matching item.
                    EventBus.getDefault().post(
                            new GiftUpdateEvent(position,
                                    SdkConfig.giftStatusReceived, receiveBean.getData()
                                    .getCode(), gift
                                    .getCodenum())
                    );
                    // Shows the newly claimed code with the same copy-to-clipboard action as the
                    // card dialog.
                    DialogUtils.showGiftCodeDialog(mActivity,
                            AppStrings.giftCodeDialogTitle,
                            receiveBean.getData().getCode(),
                            new OnDialogCallBackListener() {
                                @Override
                                public void execute(Object arg0) {
                                    if (arg0 instanceof String) {
                                        DeviceHelper.copyToClipboard(mActivity,
                                                (String) arg0);
                                    }
                                }

                                @Override
                                public void cancel() {
                                }
                            });
                } else {
                    showShortText(receiveBean.getMsg());
                }
            }

            // Failures show a short message to the user.
            @Override
            public void onFailure(VolleyError arg0, Throwable arg1,
                                     ResponseBean base) {
                showShortText(AppStrings.networkErrorLabel);
            }
        };
        // The request sends the gift's id and title together with the current user id from
        // XYSDKGames.
        SdkRequests.getInstance().getGiftCode(bean.getId(), bean.getTitle(),
                XYSDKGames.getXYUid(), listener);
    }
}
