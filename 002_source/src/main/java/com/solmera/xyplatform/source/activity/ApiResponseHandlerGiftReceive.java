/*
 * Handles the reply to a gift-claim request from GiftDetailActivity. A code of 200 marks the
 * activity's gift as claimed (status 1), stores the issued code, lowers the remaining count and
 * refreshes the gift view. It then posts a GiftUpdateEvent and shows the code in a dialog. Any
 * other code shows the server's message.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.bean.GiftReceiveBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.event.GiftUpdateEvent;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.DialogHelper;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;

final class ApiResponseHandlerGiftReceive extends JsonResponseHandler {

    ApiResponseHandlerGiftReceive(GiftDetailActivity giftdetailactivity, Class giftreceivebeanClass) {
        super(giftreceivebeanClass);
        activity = giftdetailactivity;
    }

    @Override
    public final void onError(ResponseBean responseBean) {}

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
        activity.showShortText("连接超时");
    }

    @Override
    public final void onSuccess(Object response) {
        GiftReceiveBean result = (GiftReceiveBean) response;
        if (result.getCode() == 200) {
            activity.gift.setStatus(1);
            activity.gift.setCode(result.getData().getCode());
            String residual = activity.gift.getCodenum();
            // codenum is held as a string, so it is parsed, reduced by one and written back; for
            // example "15" becomes "14". A non-numeric value throws NumberFormatException.
            activity.gift.setCodenum(String.valueOf(Integer.valueOf(residual).intValue() - 1));
            activity.currentView.getGiftView().setButtonText(AppConstants.viewLabel);
            activity.currentView.getGiftView().getCodeView().getCodeText().setText(activity.gift.getCodenum());
            // The event carries the activity's position together with the new code and the updated
            // count.
            EventBus.getDefault().post(new GiftUpdateEvent(activity.position, result.getData().getCode(), activity.gift.getCodenum()));
            DialogHelper.showGiftCodeDialog(activity.mActivity, "恭喜您获得了", result.getData().getCode(), new ReceivedGiftCodeDialogCallback(this));
        } else {
            activity.showShortText(result.getMsg());
        }
    }

    final GiftDetailActivity activity;
}
