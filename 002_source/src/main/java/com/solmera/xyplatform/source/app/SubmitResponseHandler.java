/*
 * Handles replies to the form-encoded statistics requests from DataCenter.sendStat by only logging
 * the outcome: a ret of 0 logs a fixed success message, any other ret logs the server's message.
 */
package com.solmera.xyplatform.source.app;

import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.DebugLog;

import org.apache.http.Header;

/**
 * 统计上报结果处理类
 */
final class SubmitResponseHandler extends JsonResponseHandler<ResponseBean> {

    SubmitResponseHandler(Class<ResponseBean> cls) {
        super(cls);
    }

    @Override
    public void onSuccess(ResponseBean bean) {
        // A null bean logs nothing, and transport failures and error replies below are ignored.
        if (null != bean && bean.getRet() == 0) {
            DebugLog.error("\u6295\u9012\u6210\u529f");
        } else if (null != bean) {
            DebugLog.error(bean.getMessage());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String s, Throwable e) {

    }

    @Override
    public void onError(ResponseBean bean) {

    }

}
