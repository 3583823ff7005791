/*
 * Handles the reply to the password check for its owning activity and, on success, moves on to the
 * safe center screen. Every callback closes the dialog. Failure shows the shared network message
 * and error shows the server's text. On a zero ret code it reports a safe-center statistics event,
 * then opens SafeCenterActivity through UiUtils.startActivityFinish with its flag set to true.
 */
package com.solmera.xyplatform.source.activity;

import android.os.Bundle;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.app.DataCenter;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.bean.StatisticsLabelEnum;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.DebugLog;
import com.solmera.xyplatform.source.util.UiUtils;

import org.apache.http.Header;

/**
 * 请求校验密码接口回调
 */
final class CheckPasswordResponseHandler extends JsonResponseHandler{
	final CheckPasswordActivity owner;
	
	CheckPasswordResponseHandler(CheckPasswordActivity owner, Class<?> clazz) {
		super(clazz);
		this.owner = owner;
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		owner.closeDialog();
		owner.showShortText(AppConstants.networkErrorMessage);
	}
	
	@Override
	public final void onError(ResponseBean response) {
		owner.closeDialog();
		DebugLog.error("密码校验出错:"+response.getError());
		owner.showShortText(response.getError());
	}
	

	@Override
	public final void onSuccess(Object data) {
		ResponseBean responseBean = (ResponseBean)data;
		owner.closeDialog();
		if (responseBean != null && responseBean.getRet() == 0) {
			DataCenter.getInstance();
			DataCenter.reportStatistics(StatisticsLabelEnum.EVENT_SAFE_CENTER);
			// When the owner has no bound info the bundle stays null, so the backToGame flag is
			// not passed either.
			Bundle bundle = null;
			if (owner.currentBoundInfoBean != null) {
				bundle = new Bundle();
				bundle.putSerializable("BoundInfoBean", owner.currentBoundInfoBean);
				bundle.putBoolean("backToGame", owner.backToGame);
			}
			UiUtils.startActivityFinish(owner.mActivity, SafeCenterActivity.class, bundle, true);
		}
	}
}
