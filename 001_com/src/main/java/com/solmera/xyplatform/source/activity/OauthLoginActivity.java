/*
 * Runs third-party sign-in inside a WebView and turns its result into an SDK login. setData builds
 * a signed query from device data and loads the passport page; OauthWebViewClient then watches
 * navigations for xyzsoauth and xyzslogin addresses. A success address leads either to oauthBound,
 * which exchanges openid and token for an account, or straight to storing uid and token; both
 * paths then call getUserInfo, which ends in loginFinished. Every failure path calls loginFailed,
 * which shows a toast and closes the current activity. Login state is shared through spUtil and
 * the static XYSDKGames setters.
 */
package com.solmera.xyplatform.source.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ScrollView;

import com.solmera.xyplatform.source.api.SdkRequests;
import com.solmera.xyplatform.source.app.AccountManager;
import com.solmera.xyplatform.source.app.ActivityStack;
import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.IntentKeys;
import com.solmera.xyplatform.source.app.SdkConfig;
import com.solmera.xyplatform.source.app.StatisticsManager;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.AccountInfoBean;
import com.solmera.xyplatform.source.bean.AccountInfoResponseBean;
import com.solmera.xyplatform.source.bean.PhoneInfo;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.bean.VisitorLoginBean;
import com.solmera.xyplatform.source.bean.VisitorLoginResponseBean;
import com.solmera.xyplatform.source.util.DeviceHelper;
import com.solmera.xyplatform.source.util.Logger;
import com.solmera.xyplatform.source.util.SignUtils;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.widget.PageViewFactory;
import com.volley.error.VolleyError;
import com.volley.http.RequestMap;
import com.volley.http.listener.JsonHttpListener;
import com.volley.http.listener.ProgressJsonHttpListener;

import java.net.URLEncoder;

/**
 * 第三方注册登录
 * 
 */
@SuppressLint("HandlerLeak")
public class OauthLoginActivity extends XYBaseActivity {

	@Override
	public void loadXml() {

	}

	@Override
	public void getIntentData(Bundle savedInstanceState) {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			type = (String) bundle.get(IntentKeys.keyType);
		}
		// An absent or empty type falls back to keyQq, so the request always names a provider.
		if (StringUtils.isEmpty(type)) {
			type = IntentKeys.keyQq;
		}
	}

	@Override
	public void init() {

		initView();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		initView();
	}

	private void initView() {
		// Views are built once, guarded by scrollView; a configuration change reuses them, but
		// setWebView runs again each time and installs fresh clients.
		if (scrollView == null) {
			viewMap = activityUIProxy.createOauthLoginViews(this, type);

			webView = (WebView) viewMap.get(PageViewFactory.keyWebView);
			scrollView = (ScrollView) viewMap.get(PageViewFactory.keyScrollView);
		}
		// setWebView dereferences webView, so it must follow the lookup from viewMap.
		setWebView();
		setContentView(scrollView);
	}

	@Override
	public void setListener() {

	}

	@Override
	public void setData() {
		thirdPartyLogin(type);
	}

	private void thirdPartyLogin(String type) {
		// The progress dialog opened here is closed by OauthWebViewClient when a page finishes or
		// reports an error.
		showDialog();
		PhoneInfo info = StatisticsManager.getInstance().getPhoneInfo();
		String di = info.getDid();
		int dtype = info.getDtype();
		String os = "android" + info.getSysver();
		String model = info.getModel();
		// The network type is lower-cased before it is sent.
		String net = info.getNettype().toLowerCase();
		String res = info.getRes();
		String client_version = info.getClientVersion();
		String sdk_ver = info.getAppver();
		String app_lv = info.getApp_lv();
		String macaddr = info.getMacaddr();
		RequestMap reqMap = new RequestMap();
		reqMap.put("appid", SdkConfig.appId);
		reqMap.put("type", type);
		reqMap.put("source", SdkConfig.channelKey);
		reqMap.put("did", di);
		reqMap.put("dtype", dtype);
		reqMap.put("os", os);
		reqMap.put("model", model);
		reqMap.put("net", net);
		reqMap.put("client_version", client_version);
		reqMap.put("sdk_ver", sdk_ver);
		reqMap.put("app_lv", app_lv);
		reqMap.put("res", res);
		reqMap.put("macaddr", macaddr);

		// The signature is computed before "sign" is added, so it covers every other parameter; it
		// is URL-encoded because it goes into the query string.
		String signStr = SignUtils.signRequest(reqMap);
		String encodeSignStr = URLEncoder.encode(signStr);
		reqMap.put("sign", encodeSignStr);
		String url = "https://passport.gameplatform.example/oauthLogin.php?"
				+ reqMap.toString();
		// The loaded page drives the rest of the flow through navigations caught in
		// shouldOverrideUrlLoading.
		webView.loadUrl(url);
	}

	/**
	 * Called with token and openid parsed from a success address; an empty openid returns without
	 * any request or message. A reply with ret 0 and usable fields stores the login and continues
	 * with getUserInfo; every other outcome ends in loginFailed.
	 */
	private void oauthBound(String access_token, String openid) {
		if (StringUtils.isEmpty(openid)) {
			return;
		}
		SdkRequests sdkRequests = SdkRequests.getInstance();
		String source = SdkConfig.channelKey;
		String device = StatisticsManager.getInstance().getPhoneInfo().getDid();
		sdkRequests.oauthBound(access_token, openid, source, device,
				new ProgressJsonHttpListener(mActivity) {
					@Override
					protected void onSuccess(Object data) {
						VisitorLoginResponseBean visitorLoginResponseBean = (VisitorLoginResponseBean) data;

						if (visitorLoginResponseBean != null) {
							if (visitorLoginResponseBean.getRet() == 0) {
								VisitorLoginBean visitorLoginBean = visitorLoginResponseBean
										.getData();
								String uid = visitorLoginBean.getUid();
								String token = visitorLoginBean.getToken();
								String account = visitorLoginBean.getAccount();

								// uid and token must be non-empty, while account is only checked
								// for null, so an empty account passes.
								if (uid == null || StringUtils.isEmpty(uid)
										|| token == null
										|| StringUtils.isEmpty(token)
										|| account == null) {
									loginFailed();
									return;
								}
								// These keys are written before getUserInfo runs, so a later
								// failure there does not undo them here.
								spUtil.putString("uid", uid);
								spUtil.putString("token", token);
								spUtil.putString(
										"logintype",
										thirdParty);

								// The same values also go into the static XYSDKGames fields shared
								// with the rest of the SDK.
								XYSDKGames.setXYAccount(account);
								XYSDKGames.setXYUid(uid);
								XYSDKGames.setXYUserToken(token);
								Logger.log("登录成功：" + " uid = " + uid);
								// Third-party logins carry no password, so an empty string is
								// passed; it is saved only if the server reports haspwd as 1.
								getUserInfo(account, "", thirdParty);
							} else {
								loginFailed();
							}

						} else {
							loginFailed();
						}
					}

					@Override
					public void onFailure(VolleyError error, Throwable e,
							ResponseBean body) {
						super.onFailure(error, e, body);
						// The server's error text is logged only when a response body exists;
						// loginFailed runs in both cases.
						if (body != null) {
							Logger.log(AppStrings.requestErrorPrefix
									+ body.getError());
						}
						loginFailed();
					}
				});
	}

	/**
	 * Value stored under "logintype" by both third-party paths.
	 */
	String thirdParty = "thirdparty";

	/**
	 * Fetches account details after a login has been stored; on ret 0 with data it records haspwd
	 * and atype in XYSDKGames and the bean in AccountManager, then reports through loginFinished.
	 * A null reply, non-zero ret, missing data or request failure all go to loginFailed.
	 */
	void getUserInfo(final String username, final String pwd, final String type) {
		SdkRequests sdkRequests = SdkRequests.getInstance();
		sdkRequests.getAccountInfo(new JsonHttpListener() {
			@Override
			protected void onSuccess(Object data) {

				AccountInfoResponseBean accountInfoResponseBean = (AccountInfoResponseBean) data;
				if (accountInfoResponseBean != null
						&& accountInfoResponseBean.getRet() == 0
						&& accountInfoResponseBean.getData() != null) {
					AccountInfoBean bean = accountInfoResponseBean.getData();
					int haspwd = bean.getHaspwd();
					int atyp = bean.getAtype();
					XYSDKGames.setHasPwd(haspwd);
					XYSDKGames.setAtype(atyp);
					AccountManager.getInstance().setAccountInfo(bean);
					if (haspwd == 1) {
						// From both callers here pwd is the empty string, so only the account name
						// carries information.
						DeviceHelper.saveAccount(username, pwd);
					}
					// Only ret 0 reaches this branch, so the login callback always receives 0 with
					// the server message.
					loginFinished(accountInfoResponseBean.getRet(),
							accountInfoResponseBean.getMessage());
				} else {
					loginFailed();
				}

			}

			@Override
			public void onFailure(VolleyError error, Throwable e, ResponseBean body) {
				loginFailed();
			}
		});

	}

	/**
	 * The game's login callback is invoked only if one is registered; both finishes run either
	 * way, closing this screen and every open XYLoginActivity.
	 */
	void loginFinished(int ret, String msg) {
		if (null != XYSDKGames.getXyCallbackController()
				.getLoginCallback()) {
			XYSDKGames.getXyCallbackController()
					.getLoginCallback()
					.callback(ret, msg);
		}
		XYSDKGames.getXyActivityManager().finishCurrent();
		XYSDKGames.getXyActivityManager().finishActivitiesOf(XYLoginActivity.class);
	}

	/**
	 * Shows the failure toast and closes the current activity through ActivityStack; the game's
	 * login callback is not invoked on this path.
	 */
	void loginFailed() {
		showShortText(AppStrings.loginFailedText);
		ActivityStack.getInstance().finishCurrent();
	}

	private WebView webView;
	private ScrollView scrollView;

	/**
	 * webview设置
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void setWebView() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new OauthWebViewClient());
		// The chrome client is an anonymous subclass of DelegatingWebChromeClient wrapping a plain
		// WebChromeClient, so most callbacks get default behaviour.
		webView.setWebChromeClient(new DelegatingWebChromeClient(
				new WebChromeClient()) {
		});
	}

	final class OauthWebViewClient extends WebViewClient {
		@Override
		public final void onPageFinished(WebView webview, String s) {
			// Dismisses the dialog from thirdPartyLogin on each finished page load.
			closeDialog();
			super.onPageFinished(webview, s);
		}

		@Override
		public final void onPageStarted(WebView webview, String s,
				Bitmap defaultFavicon) {
			super.onPageStarted(webview, s, defaultFavicon);
		}

		/**
		 * Returns true for every address, so the WebView never navigates by itself: result
		 * addresses are consumed here and any other one is loaded explicitly into the same view.
		 */
		public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
			if (url.startsWith("xyzsoauth:success")) {
				// Example: "xyzsoauth:success:O:T:X" splits into five parts, giving openId O at
				// index 2 and token T at index 3; String.split drops trailing empty parts, so an
				// empty last field leaves four parts and the address is ignored.
				String[] result = url.split(":");
				if (result != null && result.length == 5) {
					String openId = result[2];
					String token = result[3];
					if (!StringUtils.isEmpty(openId)
							&& !StringUtils.isEmpty(token)) {
						// An empty openId or token, or any part count other than five, is ignored
						// silently and the page stays as it is.
						oauthBound(token, openId);
					}

				}

			} else if (url.startsWith("xyzsoauth:fail")) {
				// A fail result ends the flow with the failure toast.
				loginFailed();
			} else if (url.startsWith("xyzslogin")) {
				// Direct result: "xyzslogin:U:A:T:X" gives uid U, account A and token T under the
				// same five-part rule, then follows the same storing and getUserInfo steps as
				// oauthBound, without a server exchange.
				String[] result = url.split(":");
				if (result != null && result.length == 5) {
					String uid = result[1];
					String account = result[2];
					String token = result[3];
					if (uid == null || StringUtils.isEmpty(uid) || token == null
							|| StringUtils.isEmpty(token) || account == null) {
						// Missing values just consume the address; unlike oauthBound, no failure
						// message is shown.
						return true;
					}
					spUtil.putString("uid", uid);
					spUtil.putString("token", token);
					spUtil.putString("logintype",
							thirdParty);

					XYSDKGames.setXYAccount(account);
					XYSDKGames.setXYUid(uid);
					XYSDKGames.setXYUserToken(token);
					Logger.log("登录成功：" + " uid = " + uid);
					getUserInfo(account, "", thirdParty);
				}

			} else {
				// Any other address opens in this same WebView.
				webview.loadUrl(url);
			}
			return true;
		}

		public final void onReceivedError(WebView webview, int errorCode,
				String description, String failingUrl) {
			// A load error closes the dialog too; no failure message or finish happens here.
			closeDialog();
			super.onReceivedError(webview, errorCode, description, failingUrl);
		}

		public final void onReceivedSslError(WebView webview,
				SslErrorHandler sslerrorhandler, SslError sslerror) {
			// Every SSL certificate error cancels the load instead of proceeding.
			sslerrorhandler.cancel();
		}

	}

	private String type;

	/**
	 * Base chrome client that forwards most callbacks to the wrapped delegate, while progress and
	 * title changes go to WebChromeClient's own implementation. Being abstract, it is created
	 * through an anonymous subclass, as in setWebView.
	 */
	abstract class DelegatingWebChromeClient extends WebChromeClient {
		private WebChromeClient delegate;

		protected DelegatingWebChromeClient(WebChromeClient delegate) {
			this.delegate = delegate;
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
		}

		@Override
		public void onReceivedIcon(WebView view, Bitmap icon) {
			delegate.onReceivedIcon(view, icon);
		}

		@Override
		public void onReceivedTouchIconUrl(WebView view, String url,
				boolean precomposed) {
			delegate.onReceivedTouchIconUrl(view, url, precomposed);
		}

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			delegate.onShowCustomView(view, callback);
		}

		@Override
		public void onHideCustomView() {
			delegate.onHideCustomView();
		}

		@Override
		public boolean onCreateWindow(WebView view, boolean isDialog,
				boolean isUserGesture, Message resultMsg) {
			return delegate.onCreateWindow(view, isDialog, isUserGesture,
					resultMsg);
		}

		@Override
		public void onRequestFocus(WebView view) {
			delegate.onRequestFocus(view);
		}

		@Override
		public void onCloseWindow(WebView view) {
			delegate.onCloseWindow(view);
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			return delegate.onJsAlert(view, url, message, result);
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message,
				JsResult result) {
			return delegate.onJsConfirm(view, url, message, result);
		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message,
				String defaultValue, JsPromptResult result) {
			return delegate.onJsPrompt(view, url, message, defaultValue, result);
		}

		@Override
		public boolean onJsBeforeUnload(WebView view, String url,
				String message, JsResult result) {
			return delegate.onJsBeforeUnload(view, url, message, result);
		}

		@Override
		public void onExceededDatabaseQuota(String url,
				String databaseIdentifier, long quota,
				long estimatedDatabaseSize, long totalQuota,
				WebStorage.QuotaUpdater quotaUpdater) {
			delegate.onExceededDatabaseQuota(url, databaseIdentifier, quota,
					estimatedDatabaseSize, totalQuota, quotaUpdater);
		}

		@Override
		public void onReachedMaxAppCacheSize(long requiredStorage, long quota,
				WebStorage.QuotaUpdater quotaUpdater) {
			delegate.onReachedMaxAppCacheSize(requiredStorage, quota,
					quotaUpdater);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(String origin,
				GeolocationPermissions.Callback callback) {
			delegate.onGeolocationPermissionsShowPrompt(origin, callback);
		}

		@Override
		public void onGeolocationPermissionsHidePrompt() {
			delegate.onGeolocationPermissionsHidePrompt();
		}

		@Override
		public boolean onJsTimeout() {
			return delegate.onJsTimeout();
		}

		@Override
		@Deprecated
		public void onConsoleMessage(String message, int lineNumber,
				String sourceID) {
			delegate.onConsoleMessage(message, lineNumber, sourceID);
		}

		@Override
		public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
			return delegate.onConsoleMessage(consoleMessage);
		}

		@Override
		public Bitmap getDefaultVideoPoster() {
			return delegate.getDefaultVideoPoster();
		}

		@Override
		public View getVideoLoadingProgressView() {
			return delegate.getVideoLoadingProgressView();
		}

		@Override
		public void getVisitedHistory(ValueCallback<String[]> callback) {
			delegate.getVisitedHistory(callback);
		}

	}

	private ValueCallback<Uri> mUploadMessage;

	/**
	 * Starts a system chooser for any openable image with request code 0, under which a result
	 * would be delivered.
	 */
	private void getLocalPhoto() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		Intent chooser = Intent.createChooser(intent,
				AppStrings.selectPictureTitle);
		startActivityForResult(chooser, 0);
	}

	public ValueCallback<Uri> getmUploadMessage() {
		return mUploadMessage;
	}

	public void setmUploadMessage(ValueCallback<Uri> mUploadMessage) {
		this.mUploadMessage = mUploadMessage;
	}

}
