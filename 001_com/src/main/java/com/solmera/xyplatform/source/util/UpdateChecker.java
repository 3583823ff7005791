/*
 * Checks for a newer game version and shows an update dialog built from the server's feature text.
 * checkUpdate chains two requests: first the update list, of which only the first element is used,
 * then app info for the force flag. Results reach the caller through two optional listeners,
 * callback (onSuccess or onFail) and updateListener (update or cancel). On confirm, without an
 * updateListener the download starts here; with one, the update is handed over and LaunchActivity
 * is finished.
 */
package com.solmera.xyplatform.source.util;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ScrollView;

import com.solmera.xyplatform.source.activity.LaunchActivity;
import com.solmera.xyplatform.source.api.SdkRequests;
import com.solmera.xyplatform.source.app.ActivityStack;
import com.solmera.xyplatform.source.event.LoginRequiredEvent;
import com.solmera.xyplatform.source.bean.AppDownLoadBean;
import com.solmera.xyplatform.source.bean.AppInfoResponseBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.bean.UpdateBean;
import com.solmera.xyplatform.source.bean.UpdateResponseBean;
import com.solmera.xyplatform.source.interfaces.OnLaunchCallBackListener;
import com.solmera.xyplatform.source.interfaces.XYSDKUpdateListener;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.layout.DialogButtonsLayout;
import com.wellero.thread.manager.TaskManager;
import com.wellero.thread.model.DownloadInfo;
import com.volley.error.VolleyError;
import com.volley.http.listener.JsonHttpListener;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * 检查游戏更新
 */
public final class UpdateChecker {

	/**
	 * 访问接口，检查是否有更新
	 */
	public static void checkUpdate(final Context context,
			String packageName, final String versionCode,
			final XYSDKUpdateListener updateListener,
			final OnLaunchCallBackListener callback) {
		SdkRequests.getInstance().checkUpdate(
				packageName, new JsonHttpListener<UpdateResponseBean>() {

					@Override
					protected void onSuccess(UpdateResponseBean response) {
						UpdateResponseBean updateResponse = (UpdateResponseBean) response;
						// A missing or empty list counts as failure. Each listener is notified
						// only if it is non-null.
						if (updateResponse == null || updateResponse.getData() == null
								|| updateResponse.getData().size() <= 0) {
							if (updateListener != null) {
								updateListener.cancel();
							}
							if (callback != null) {
								callback.onFail();
							}
							return;
						}
						final UpdateBean bean = updateResponse.getData().get(0);
						String newVersionCode = bean.getF_version_code();
						// If either version code is empty no comparison is made, so the check
						// reports success with no update, and updateListener is not called.
						if (StringUtils.isEmpty(versionCode) || StringUtils.isEmpty(newVersionCode)) {
							if (callback != null) {
								callback.onSuccess(bean, false);
							}
						} else if (compareVersion(newVersionCode, versionCode) > 0) {
							SdkRequests.getInstance().getAppInfo(new JsonHttpListener<AppInfoResponseBean>() {

								@Override
								protected void onSuccess(AppInfoResponseBean response) {
									AppInfoResponseBean infoResponse = (AppInfoResponseBean) response;
									// Here both updateListener and the callback hear of the
									// failure.
									if (infoResponse == null || infoResponse.getData() == null) {
										if (updateListener != null) {
											updateListener.cancel();
										}
										if (callback != null) {
											callback.onFail();
										}
										return;
									}
									// isForce is true only when the server value is exactly "1";
									// any other string means the update is optional.
									final boolean isForce = infoResponse.getData().getIsforce().equals("1");
									final Dialog dialog = new Dialog(context, ResourceUtils.getStyleRes(
											"xyDialog", context)) {
										@Override
										public boolean onKeyDown(int keyCode, KeyEvent event) {
											if (keyCode == KeyEvent.KEYCODE_BACK) {
												return true;// true 不再向下处理back事件
											}
											return super.onKeyDown(keyCode, event);
										}
									};
									// 设置对话框 对其它事件无效
									dialog.setCanceledOnTouchOutside(false);
									dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

									ScrollView scrollView = new ScrollView(context);
									scrollView.setLayoutParams(LayoutParamsFactory.createParams(ViewGroup.LayoutParams.MATCH_PARENT,
											ViewGroup.LayoutParams.MATCH_PARENT));
									scrollView.setFillViewport(true);
									DialogButtonsLayout dialogButtonsLayout = new DialogButtonsLayout(context,
											bean.getF_newfeatures());
									// The second button declines: the dialog closes,
									// updateListener is cancelled, and the check still reports
									// success with no update applied.
									dialogButtonsLayout.setListener(new DialogButtonsLayout.ButtonsListener() {

										@Override
										public void onSecondClick() {
											dialog.dismiss();
											if (updateListener != null) {
												updateListener.cancel();
											}
											if (callback != null) {
												callback.onSuccess(bean, false);
											}
										}

										@Override
										public void onFirstClick() {
											// Without an updateListener, the download bean is
											// built here from the update bean and tagged with the
											// host game's package name.
											if (updateListener == null) {
												AppDownLoadBean downLoadBean = new AppDownLoadBean();
												// 需要传入下载所需参数
												downLoadBean.setAppName(bean.getF_appname());
												downLoadBean.setPackageName(bean.getF_packagename());
												downLoadBean.setVersionCode(bean.getF_version());
												downLoadBean.setLoadUrl(bean.getDownloadurl());
												downLoadBean.setGamePackage(context.getPackageName());
												// The event is posted only when a valid APK for this
												// bean is already present and the update is forced.
												// The download call below runs in either case.
												if (isApkReady(context, downLoadBean) && isForce) {
													// APK包自校验成功且强制更新时,发送事件
													EventBus.getDefault().post(new LoginRequiredEvent());
												}
												AppDownloadManager.getInstance().download(context, downLoadBean);
												dialog.dismiss();
											} else {
												// With an updateListener, the caller performs the
												// update, and the launch screen is then finished
												// through the activity stack.
												updateListener.update(bean, isForce);
												ActivityStack activityStack = ActivityStack.getInstance();
												activityStack.finishActivity(LaunchActivity.class);
											}
										}
									});
									scrollView.addView(dialogButtonsLayout);
									dialog.setContentView(scrollView);
									dialog.show();
								}

								@Override
								public void onFailure(VolleyError error, Throwable throwable, ResponseBean response) {
									if (updateListener != null) {
										updateListener.cancel();
									}
									if (callback != null) {
										callback.onFail();
									}
								}
							});
						} else {
							if (callback != null) {
								callback.onSuccess(bean, false);
							}
							if (updateListener != null) {
								updateListener.cancel();
							}
						}

					}

					@Override
					public void onFailure(VolleyError error, Throwable throwable, ResponseBean response) {
						if (updateListener != null) {
							updateListener.cancel();
						}
						if (callback != null) {
							callback.onFail();
						}
					}

				});
	}

	/**
	 * Compares both strings as longs after trimming. If either is not a plain integer, it falls
	 * back to case-insensitive text order. For example, "10" vs "9" is positive, but "1.10" vs
	 * "1.9" fails to parse and text order makes it negative, because '1' < '9' at index 2.
	 */
	private static int compareVersion(String a, String b) {
		try {
			return Long.valueOf(a.trim()).compareTo(Long.valueOf(b.trim()));
		} catch (NumberFormatException e) {
			return a.compareToIgnoreCase(b);
		}
	}

	public static boolean isApkReady(final Context context, AppDownLoadBean bean) {
		boolean isApkReady = false;
		TaskManager taskManager = TaskManager.getInstance(context);
		try {
			// Looks up the download record by the key of the task built from the bean. A missing
			// record, or a file that fails isApkValid, leaves the result false.
			DownloadInfo downloadInfo = taskManager.getAppRes(AppPackageUtils.toDownloadTask(bean).getUniqueKey());
			if (downloadInfo != null && AppPackageUtils.
					isApkValid(context, new File(downloadInfo.filePath))) {
				isApkReady = true;
			}
		} catch (Exception e) {
			// Any exception during the lookup or validation is printed, and the APK is then
			// treated as not ready.
			e.printStackTrace();
		}
		return isApkReady;
	}

}
