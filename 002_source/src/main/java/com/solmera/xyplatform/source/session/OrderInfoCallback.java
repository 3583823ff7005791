/*
 * Turns the order-query reply into one call on the caller's listener, which may be null, in which
 * case results are dropped. Transport failures report 9998. Error replies, a missing body or a
 * non-zero ret report 9999. A good reply reports the order's f_stat value together with the server
 * message.
 */
package com.solmera.xyplatform.source.session;

import com.solmera.xyplatform.source.bean.OrderInfoResponseBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.interfaces.XYSDKCallBackListener;

import org.apache.http.Header;

final class OrderInfoCallback extends JsonResponseHandler {
    private final XYSDKCallBackListener listener;

    OrderInfoCallback(Class jsonClass, XYSDKCallBackListener listener) {
        super(jsonClass);
        this.listener = listener;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String body, Throwable e) {
        if(listener != null)
            listener.callback(9998, "请求失败");
    }

    @Override
    public final void onError(ResponseBean res) {
        if(this.listener != null)
            this.listener.callback(9999, "请求失败");
    }

    @Override
    public final void onSuccess(Object object) {
        OrderInfoResponseBean bean = (OrderInfoResponseBean) object;
        if(bean == null || bean.getRet() != 0) {
            if(this.listener != null)
                this.listener.callback(9999, "请求失败");
            return;
        }
        if(this.listener != null){
            // The order's f_stat is passed as the code, so callers read the order state from the
            // code argument rather than from a fixed status constant.
            this.listener.callback(bean.getData().getF_stat(), bean.getMessage());
        }
    }

}
