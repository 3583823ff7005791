/*
 * Fills the recharge screen's channel grid from the server's channel list. On success it closes
 * the dialog, creates a fresh adapter when the list has entries and attaches the adapter to the
 * grid. It then drops any wxpay channel and sets the remaining channels on the adapter in the
 * order PayChannelComparator.sortByIndex gives. Failures and server errors close the dialog and
 * show a toast.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.adapter.PayChannelAdapter;
import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.bean.PayChannelBean;
import com.solmera.xyplatform.source.bean.PayChannelsResponseBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.PayChannelComparator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.Header;

final class PayChannelsCallback extends JsonResponseHandler {
    final RechargeActivity activity;

    PayChannelsCallback(RechargeActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public final void onFailure(int statusCode, Header[] header, String responseBody, Throwable error) {
        this.activity.closeDialog();
        this.activity.showShortText(AppConstants.networkErrorMessage);
    }

    @Override
    public final void onError(ResponseBean response) {
        this.activity.closeDialog();
        this.activity.showShortText("获取充值渠道列表出错：" + response.getError());
    }

    @Override
    public final void onSuccess(Object data) {
        PayChannelsResponseBean payChannelsResponseBean = (PayChannelsResponseBean) data;
        this.activity.closeDialog();
        if (payChannelsResponseBean != null) {
            ArrayList arrayList = payChannelsResponseBean.getData();

            // With a null or empty list no new adapter is made, so the adapter the activity
            // already holds is attached and receives the items.
            if (arrayList != null && arrayList.size() != 0) {
                // 创建充值渠道适配器
                this.activity.adapter = new PayChannelAdapter(this.activity.mActivity);
            }

            // GridView 加载数据适配器
            this.activity.myGridView.setAdapter(this.activity.adapter);

            // 移除掉微信支付
            if (arrayList != null && arrayList.size() > 0) {
                // Removal goes through the iterator so the list can shrink while it is walked.
                // Each channel's getPaychannel must be non-null here.
                Iterator<PayChannelBean> iterator = arrayList.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getPaychannel().equals("wxpay")) {
                        iterator.remove();
                    }
                }
            }

            // 对充值渠道进行排序
            List<PayChannelBean> list = PayChannelComparator.sortByIndex(arrayList);
            this.activity.adapter.setItems(list);
        }
    }
}
