package com.solmera.xyplatform.source.util;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.solmera.xyplatform.source.app.SdkConfig;
import com.solmera.xyplatform.source.bean.AppInfoResponseBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.bean.UpdateBean;
import com.solmera.xyplatform.source.bean.UpdateResponseBean;
import com.solmera.xyplatform.source.http.HttpRequestService;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.interfaces.OnDialogCallBackListener;

import org.apache.http.Header;

/**
 * 检查游戏更新
 */
public final class UpgradeChecker {

	/**
	 * Asks the server for the newest version of the package named by appKey. When its version
	 * code is greater than clientVersion (compared as numbers when both are numeric, else as text),
	 * the app info tells whether the update
	 * is forced and UpdateResponseHandler shows the update dialog; every other outcome ends in
	 * listener.cancel().
	 */
	public static void checkUpdate(final Context context, String appKey,
			final String clientVersion, final OnDialogCallBackListener listener) {
		RequestParams params = new RequestParams();
		params.put("arr_packagename", appKey);
		new HttpRequestService().send("http://apk.interface.gamesdk.example/sdk/1.1.0/app/upgrade",
				params, new JsonResponseHandler<UpdateResponseBean>(UpdateResponseBean.class) {

					@Override
					public void onSuccess(UpdateResponseBean data) {
						// Only the first entry is used; an empty list means there is no update.
						if (data == null || data.getData() == null || data.getData().size() <= 0) {
							listener.cancel();
							return;
						}
						UpdateBean bean = data.getData().get(0);
						String newVersionCode = bean.getF_version_code();
						if (StringUtils.isEmpty(clientVersion) || StringUtils.isEmpty(newVersionCode)
								|| compareVersion(newVersionCode, clientVersion) <= 0) {
							listener.cancel();
							return;
						}
						requestAppInfo(context, listener, bean);
					}

					@Override
					public void onError(ResponseBean errorStream) {
						listener.cancel();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						listener.cancel();
					}
				});
	}

	private static void requestAppInfo(Context context, OnDialogCallBackListener listener,
			UpdateBean bean) {
		RequestParams params = new RequestParams();
		params.put("appid", SdkConfig.appId);
		params.put("sign", SignUtils.signRequest(params));
		new HttpRequestService().send("https://passport.sdkhost.example/getAppInfo.php", params,
				new UpdateResponseHandler(AppInfoResponseBean.class, listener, context, bean));
	}

	private static int compareVersion(String a, String b) {
		try {
			return Long.valueOf(a.trim()).compareTo(Long.valueOf(b.trim()));
		} catch (NumberFormatException e) {
			return a.compareToIgnoreCase(b);
		}
	}
}
