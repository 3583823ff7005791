/*
 * Runs third-party login inside a WebView. The login type comes from the extras and defaults to
 * "qq". setData signs a request built from SdkConfig values and device details from PhoneInfo,
 * then loads the resulting login page. OauthWebViewClient, OauthChromeClient and the response
 * handlers all receive this activity, and oauthBound, getUserInfo, loginFinished and loginFailed
 * are package-private. On success, the result goes to the game's callback listener and
 * ActivityStack closes this screen and XYLoginActivity; on failure, a toast is shown and one
 * screen is popped.
 */
package com.solmera.xyplatform.source.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.solmera.xyplatform.source.app.SdkConfig;
import com.solmera.xyplatform.source.app.ActivityStack;
import com.solmera.xyplatform.source.app.DataCenter;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.AccountInfoResponseBean;
import com.solmera.xyplatform.source.bean.PhoneInfo;
import com.solmera.xyplatform.source.bean.VisitorLoginResponseBean;
import com.solmera.xyplatform.source.util.SignUtils;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.layout.OauthView;
import com.loopj.android.http.RequestParams;

import java.net.URLEncoder;

/**
 * <p>
 * 第三方登录页面
 * </p>
 * 
 */
@SuppressLint("HandlerLeak")
public class OauthLoginActivity extends XYBaseActivity {

	private LinearLayout linearLayout;
	private OauthView currentView;
	private WebView webView;

	private String type; // 第三方登陆类型

	// 以下的操作是让webView可以调用文件上传
	private ValueCallback<Uri> mUploadMessage;

	@Override
	public void loadXml() {
		
	}

	@Override
	public void getIntentData(Bundle savedInstanceState) {
		Bundle bundle;
		if (getIntent().getExtras() != null) {
			bundle = getIntent().getExtras();
			// Read with a cast, so a non-String value under "type" would throw ClassCastException.
			type = (String) bundle.get("type");
		}

		if (StringUtils.isEmpty(type)) {
			// Both a missing and an empty type end up as "qq".
			type = "qq";
		}
	}

	@Override
	public void init() {
		initView(getResources().getConfiguration().orientation);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Rebuilds nothing new on rotation, because linearLayout already exists; only the WebView
		// is fetched and configured again.
		initView(getResources().getConfiguration().orientation);
	}

	private void initView(int orientation) {
		// 添加滚动块
		if (scrollView == null) {
			scrollView = new ScrollView(this);
			ViewGroup.LayoutParams scrollParams = LayoutParamsFactory.createParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			scrollView.setLayoutParams(scrollParams);
			scrollView.setFillViewport(true);
		}

		ViewGroup.LayoutParams baseParams = LayoutParamsFactory.createParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		// 加载视图
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (linearLayout == null) {
				linearLayout = new LinearLayout(this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				currentView = new OauthView(this, type);
				linearLayout.addView(currentView);
				linearLayout.setLayoutParams(baseParams);
				scrollView.addView(linearLayout);
			}
		} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			if (linearLayout == null) {
				linearLayout = new LinearLayout(this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				currentView = new OauthView(this, type);
				linearLayout.addView(currentView);
				linearLayout.setLayoutParams(baseParams);
				scrollView.addView(linearLayout);
			}
		}
		// The WebView is configured as soon as it is obtained, on every run of initView.
		webView = currentView.getWebView();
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

	/**
	 * @Description:在WebView中打开第三方登录页面
	 */
	private void thirdPartyLogin(String type) {
		// The progress dialog is shown before the page starts loading.
		showDialog();

		DataCenter.getInstance();
		PhoneInfo info = DataCenter.getPhoneInfo();
		String did = info.getDid();
		int dtype = info.getDtype();
		// Prefixes the system version, so "4.4" becomes "android4.4".
		String os = "android" + info.getSysver();
		String model = info.getModel();
		// Lower-cased, so "WIFI" becomes "wifi".
		String net = info.getNettype().toLowerCase();

		String res = info.getRes();
		String client_version = info.getClientVersion();
		String sdk_ver = info.getAppver();
		String app_lv = info.getApp_lv();
		String macaddr = info.getMacaddr();

		RequestParams params = new RequestParams();
		params.put("appid", SdkConfig.appId);
		params.put("type", type);
		params.put("source", SdkConfig.channelKey);
		params.put("did", did);
		params.put("dtype", dtype);
		params.put("os", os);
		params.put("model", model);
		params.put("net", net);
		params.put("client_version", client_version);
		params.put("sdk_ver", sdk_ver);
		params.put("app_lv", app_lv);
		params.put("res", res);
		params.put("macaddr", macaddr);

		// The signature covers every parameter above and is computed before sign itself is added,
		// so sign is not part of what it signs; the value is URL-encoded because it goes into the
		// query string.
		String sign = URLEncoder.encode(SignUtils.signRequest(params));
		params.put("sign", sign);

		// RequestParams.toString yields the query string, so all parameters, sign included, travel
		// in the URL that the WebView opens.
		final String url = "https://accounts.platform.example/oauthLogin.php?" + params.toString();
		webView.loadUrl(url);
	}

	/**
	 * @Description:oauth绑定
	 */
	final void oauthBound(String openId, String idt) {
		showDialog();

		// An empty idt ends here with no request made, after the dialog has already been shown.
		if (StringUtils.isEmpty(idt))
			return;

		// Sends the app id, openId, idt, channel key and device id;
		// ApiResponseHandlerThirdPartyLogin parses the reply as VisitorLoginResponseBean.
		httpRequestService.post("https://accounts.platform.example/oauthBound.php", SdkConfig.appId, openId, idt,
				SdkConfig.channelKey, DataCenter.getInstance().getPhoneInfo().getDid(),
				new ApiResponseHandlerThirdPartyLogin(this, VisitorLoginResponseBean.class));
	}

	/**
	 * @Title: getUserInfo
	 * @Description: 获取账户信息
	 */
	final void getUserInfo(String loginUserName, String loginPassword, String loginTime) {
		// The request uses the uid and token already held by XYSDKGames; the user name and
		// password are only handed to the response handler.
		httpRequestService.get("https://accounts.platform.example/getAccountInfo.php", SdkConfig.appId,
				XYSDKGames.getXYUid(), XYSDKGames.getXYUserToken(), new ApiResponseHandlerAccountInfo(this,
						AccountInfoResponseBean.class, loginUserName, loginPassword));
	}

	/*
	 * 获取用户信息后，登录成功
	 */
	final void loginFinished(int code, String message) {
		// When the game has set no callback listener, the result is not reported.
		if (XYSDKGames.getXyCallbackController().getCallBackListener() != null) {
			XYSDKGames.getXyCallbackController().getCallBackListener().callback(code, message);
		}

		// 关闭当前页面和登录页面
		XYSDKGames.getXyActivityManager();
		// Pops the activity stack, then finishes XYLoginActivity.
		ActivityStack.pop();
		XYSDKGames.getXyActivityManager();
		ActivityStack.finishActivity(XYLoginActivity.class);
	}

	/**
	 * 获取信息失败，登录失败
	 */
	final void loginFailed() {
		showShortText("第三方登录失败");
		// Unlike loginFinished, this only pops the stack and leaves XYLoginActivity alone.
		ActivityStack.getInstance().pop();
	}

	private void setWebView() {
		// JavaScript is on for the third-party page; OauthChromeClient wraps a plain
		// WebChromeClient and is given this activity twice.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new OauthWebViewClient(this));
		webView.setWebChromeClient(new OauthChromeClient(this, this, new WebChromeClient()));

	}

	/**
	 * @Title: getLocalPhoto
	 * @Description: 打开本地相册
	 */
	private void getLocalPhoto() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		startActivityForResult(Intent.createChooser(intent, "完成操作需要使用"), 0);
	}
}
