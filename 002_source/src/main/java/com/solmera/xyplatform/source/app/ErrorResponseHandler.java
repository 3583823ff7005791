/*
 * Logs why an app-log upload from DataCenter.sendAppLog went wrong: transport failures log the
 * exception message after a fixed prefix, error replies log the error and message joined by a
 * semicolon, and successful replies are ignored.
 */
package com.solmera.xyplatform.source.app;

import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.DebugLog;

import org.apache.http.Header;

/**
 * 应用日志上报出错时记录错误信息
 */
final class ErrorResponseHandler extends JsonResponseHandler<ResponseBean> {

	ErrorResponseHandler(Class<ResponseBean> cls) {
		super(cls);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String s, Throwable e) {
		DebugLog.error("\u5931\u8d25:" + e.getMessage());
	}

	@Override
	public void onError(ResponseBean bean) {
		DebugLog.error("\u51fa\u9519:" + bean.getError() + ";" + bean.getMessage());
	}

	@Override
	public void onSuccess(ResponseBean bean) {
		//空实现
	}
}
