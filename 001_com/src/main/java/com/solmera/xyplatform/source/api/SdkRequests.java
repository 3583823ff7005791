/*
 * Static request builders for the SDK's account, payment, gift, feedback, advertising,
 * points-store and statistics endpoints. Each builder turns its arguments into a RequestMap or a
 * hand-built query string and passes it, with a typed JsonHttpListener, to
 * HttpUtils.getInstance().exec, so results come back through the listener rather than as return
 * values. Most methods add XYSDKGames.appID. Methods that act on the logged-in user also add the
 * uid and token that XYSDKGames holds at the moment of the call. Signed requests run
 * SignUtils.signRequest over the finished map and only then add the URL-encoded sign, and each
 * request method ends by logging its URL through logRequest.
 */
package com.solmera.xyplatform.source.api;

import com.solmera.xyplatform.source.app.SdkConfig;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.AccountInfoResponseBean;
import com.solmera.xyplatform.source.bean.AccountResponseBean;
import com.solmera.xyplatform.source.bean.AppInfoResponseBean;
import com.solmera.xyplatform.source.bean.BoundInfoResponseBean;
import com.solmera.xyplatform.source.bean.ConsumeRecordResponseBean;
import com.solmera.xyplatform.source.bean.FindPasswordBean;
import com.solmera.xyplatform.source.bean.GiftBannerResponseBean;
import com.solmera.xyplatform.source.bean.GiftReceiveBean;
import com.solmera.xyplatform.source.bean.GiftResponseBean;
import com.solmera.xyplatform.source.bean.GiftStoreBean;
import com.solmera.xyplatform.source.bean.IdentifyAuthResponseBean;
import com.solmera.xyplatform.source.bean.LoginMsgResponseBean;
import com.solmera.xyplatform.source.bean.LoginResponseBean;
import com.solmera.xyplatform.source.bean.MsgResponseBean;
import com.solmera.xyplatform.source.bean.OrderInfoResponseBean;
import com.solmera.xyplatform.source.bean.OrderResponseBean;
import com.solmera.xyplatform.source.bean.PayChannelsResponseBean;
import com.solmera.xyplatform.source.bean.PictureResponseBean;
import com.solmera.xyplatform.source.bean.RechargeRecordResponseBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.bean.SafeQuestionResponseBean;
import com.solmera.xyplatform.source.bean.ShareInfoResponseBean;
import com.solmera.xyplatform.source.bean.UpdateResponseBean;
import com.solmera.xyplatform.source.bean.VisitorLoginResponseBean;
import com.solmera.xyplatform.source.util.Logger;
import com.solmera.xyplatform.source.util.SignUtils;
import com.solmera.xyplatform.source.util.StringUtils;
import com.volley.http.HttpUtils;
import com.volley.http.RequestMap;
import com.volley.http.listener.JsonHttpListener;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 游戏sdk请求数据池，所有网络请求都在这里发起
 * 
 */
public final class SdkRequests {

	/**
	 * Holds the object created by the first getInstance call, which every later call returns.
	 */
	private static SdkRequests instance;

	/**
	 * Returns the shared instance, creating it only when the field is still null, on the first
	 * call.
	 */
	public static SdkRequests getInstance() {
		if (instance == null) {
			instance = new SdkRequests();
		}
		return instance;
	}

	/**
	 * 游戏用户登录
	 * 
	 * @param account
	 *            通行证的用户名
	 * @param password
	 *            密码
	 * @param source
	 *            登陆渠道
	 * @param did
	 *            设备唯一标识，不支持此参数请踢掉 Mac-sn
	 * @param dtype
	 *            终端设备
	 * @param os
	 *            终端设备操作系统版本
	 * @param model
	 *            手机型号
	 * @param net
	 *            终端设备网络
	 * @param clientVersion
	 *            客户端版本号
	 * @param sdkVer
	 *            接入SDK版本号
	 * @param appLv
	 *            游戏版本号
	 * @param res
	 *            终端设备分辨率
	 * @param macAddr
	 *            mac地址
	 * @param listener
	 *            callback
	 */
	public static void login(final String account, final String password,
			final String source, final String did, final int dtype,
			final String os, final String model, final String net,
			final String clientVersion, final String sdkVer,
			final String appLv, final String res, final String macAddr,
			final JsonHttpListener<LoginResponseBean> listener) {
		// Every argument goes in under a fixed key with no empty check, so a null or empty value
		// reaches RequestMap as it is. appid comes from XYSDKGames rather than from the caller.
		final String url = "http://passport.gameplatform.example/login.php";

		RequestMap params = new RequestMap();
		params.put("appid", XYSDKGames.appID);
		params.put("account", account);
		params.put("password", password);
		params.put("source", source);
		params.put("did", did);
		params.put("dtype", dtype);
		params.put("os", os);
		params.put("model", model);
		params.put("net", net);
		params.put("client_version", clientVersion);
		params.put("sdk_ver", sdkVer);
		params.put("app_lv", appLv);
		params.put("res", res);
		params.put("macaddr", macAddr);

		// The signature covers the map as filled so far. It must be computed after the last
		// business parameter, because a key put later would be sent without being covered by the
		// signature.
		String sign = SignUtils.signRequest(params);
		// The sign is put only after signing, so it is never part of its own input. It is
		// URL-encoded with the platform default charset, while the other values are stored as
		// given.
		params.put("sign", URLEncoder.encode(sign));
		// Nothing is returned; the parsed LoginResponseBean, or the failure, is delivered only
		// through listener.
		HttpUtils.getInstance().exec(url, params, listener);
		logRequest(url);
	}

	/**
	 * 游戏匿名用户登录
	 * 
	 * @param uid
	 *            用户id
	 * @param deviceSn
	 *            设备indentify
	 * @param macAddr
	 *            mac地址
	 * @param source
	 *            登陆渠道
	 * @param did
	 *            设备唯一标识，不支持此参数请踢掉 Mac-sn
	 * @param dtype
	 *            终端设备
	 * @param os
	 *            终端设备操作系统版本
	 * @param model
	 *            手机型号
	 * @param net
	 *            终端设备网络
	 * @param clientVersion
	 *            客户端版本号
	 * @param sdkVer
	 *            接入SDK版本号
	 * @param appLv
	 *            游戏版本号
	 * @param res
	 *            终端设备分辨率
	 * @param listener
	 *            callback
	 */
	public static void visitorLogin(final String uid, final String deviceSn,
			final String macAddr, final String source, final String did,
			final int dtype, final String os, final String model,
			final String net, final String clientVersion, final String sdkVer,
			final String appLv, final String res,
			final JsonHttpListener<VisitorLoginResponseBean> listener) {
		// Sends the same device fields as login, but names the guest by uid and by deviceSn under
		// the key devicesn instead of account and password. The signing and sending order is the
		// same as in login.
		final String url = "http://passport.gameplatform.example/visitorLogin.php";

		RequestMap params = new RequestMap();
		params.put("appid", XYSDKGames.appID);
		params.put("uid", uid);
		params.put("devicesn", deviceSn);
		params.put("source", source);

		params.put("did", did);
		params.put("dtype", dtype);
		params.put("os", os);
		params.put("model", model);
		params.put("net", net);
		params.put("client_version", clientVersion);
		params.put("sdk_ver", sdkVer);
		params.put("app_lv", appLv);
		params.put("res", res);
		params.put("macaddr", macAddr);

		String sign = SignUtils.signRequest(params);
		params.put("sign", URLEncoder.encode(sign));
		HttpUtils.getInstance().exec(url, params, listener);
		logRequest(url);
	}

	/**
	 * 匿名用户转正式用户
	 * 
	 * @param account
	 *            通行证用户名
	 * @param pwd
	 *            密码
	 * @param listener
	 *            callback
	 */
	public static void boundVisitor(final String account, final String pwd,
			final JsonHttpListener<ResponseBean> listener) {
		// Converts the current guest account. uid and token are not arguments; they are read from
		// XYSDKGames when this runs, so the request carries whatever session values are stored
		// there at that moment.
		final String url = "http://passport.gameplatform.example/boundVisitor.php";

		RequestMap params = new RequestMap();

		params.put("appid", XYSDKGames.appID);
		params.put("uid", XYSDKGames.getXYUid());
		params.put("account", account);
		params.put("pwd", pwd);
		params.put("token", XYSDKGames.getXYUserToken());

		String sign = SignUtils.signRequest(params);
		params.put("sign", URLEncoder.encode(sign));
		HttpUtils.getInstance().exec(url, params, listener);
		logRequest(url);
	}

	/**
	 * 创建用户
	 * 
	 * @param account
	 * @param password1
	 * @param code
	 * @param type
	 * @param source
	 * @param did
	 * @param dtype
	 * @param os
	 * @param model
	 * @param net
	 * @param clientVersion
	 * @param sdkVer
	 * @param appLv
	 * @param res
	 * @param macAddr
	 * @param listener
	 */
	public static void createAccount(final String account,
			final String password1, final String code,
			final String type, final String source, final String did,
			final int dtype, final String os, final String model,
			final String net, final String clientVersion, final String sdkVer,
			final String appLv, final String res, final String macAddr,
			final JsonHttpListener<LoginResponseBean> listener) {
		final String url = "http://passport.gameplatform.example/createAccount.php";

		RequestMap params = new RequestMap();
		params.put("appid", XYSDKGames.appID);
		params.put("account", account);
		params.put("password1", password1);
		// code and type are optional. An empty or null value leaves the key out entirely, so it is
		// neither sent nor signed. For example, type "" produces a map without type, while type
		// "1" adds it and changes the signature input.
		if (!StringUtils.isEmpty(code)) {
			params.put("code", code);
		}
		if (!StringUtils.isEmpty(null)) {
			params.put("nick", null);
		}
		if (!StringUtils.isEmpty(type)) {
			params.put("type", type);
		}
		params.put("source", source);

		params.put("did", did);
		params.put("dtype", dtype);
		params.put("os", os);
		params.put("model", model);
		params.put("net", net);
		params.put("client_version", clientVersion);
		params.put("sdk_ver", sdkVer);
		params.put("app_lv", appLv);
		params.put("res", res);
		params.put("macaddr", macAddr);

		String sign = SignUtils.signRequest(params);
		params.put("sign", URLEncoder.encode(sign));
		HttpUtils.getInstance().exec(url, params, listener);
		logRequest(url);
	}

	/**
	 * 分配测试帐号
	 * 
	 * @param time
	 * @param listener
	 */
	public static void genAccount(final long time,
			final JsonHttpListener<AccountResponseBean> listener) {
		// time is a caller-supplied long and part of the signed values next to appid. The same
		// pair therefore always gives the same input to SignUtils.signRequest.
		final String url = "http://passport.gameplatform.example/genAccount.php";

		RequestMap params = new RequestMap();
		params.put("time", time);
		params.put("appid", XYSDKGames.appID);

		String sign = SignUtils.signRequest(params);
		params.put("sign", URLEncoder.encode(sign));
		HttpUtils.getInstance().exec(url, params, listener);
		logRequest(url);
	}

	/**
	 * 绑定手机号
	 * 
	 * @param number
	 *            手机号码
	 * @param code
	 *            手机验证码
	 * @param type
	 *            0=绑定账号 2=忘记密码
	 * @param listener
	 *            callback
	 */
	public static void boundMobile(final String number, final String code,
			final String type, final JsonHttpListener<ResponseBean> listener) {
		final String url = "http://passport.gameplatform.example/boundMobile.php";

		RequestMap params = new RequestMap();
		params.put("uid", XYSDKGames.getXYUid());
		params.put("number", number);
		// code is dropped when empty, and the signature then covers only uid, number, type, token
		// and appid. type is forwarded as given, with no check against the documented values.
		if (!StringUtils.isEmpty(code)) {
			params.put("code", code);
		}
		params.put("type", type);
		params.put("token", XYSDKGames.getXYUserToken());
		params.put("appid", XYSDKGames.appID);

		String sign = SignUtils.signRequest(params);
		params.put("sign", URLEncoder.encode(sign));
		HttpUtils.getInstance().exec(url, params, listener);
		logRequest(url);
	}

	/**
	 * 获取注册验证码
	 * 
	 * @param type
	 *            1= 注册2= 忘记密码3= 解绑原手机-验证原手机号
	 * @param number
	 *            手机号
	 * @param listener
	 *            callback
	 */
	public static void regVerifyCode(final String type, final String number,
			final JsonHttpListener<ResponseBean> listener) {
		// No session values are read, so this request needs no stored uid or token: only appid,
		// number and type are signed.
		final String url = "http://passport.gameplatform.example/regVerifyCode.php";

		RequestMap params = new RequestMap();

		params.put("appid", XYSDKGames.appID);
		params.put("number", number);
		params.put("type", type);

		String sign = SignUtils.signRequest(params);
		params.put("sign", URLEncoder.encode(sign));
		HttpUtils.getInstance().exec(url, params, listener);
		logRequest(url);
	}

	/**
	 * 修改登录帐号密码
	 * 
	 * @param oldPwd
	 *            老密码
	 * @param newPwd1
	 *            新密码
	 * @param newPwd2
	 *            新密码
	 * @param listener
	 *            callback
	 */
	public static void changePassword(String oldPwd, String newPwd1,
			String newPwd2, final JsonHttpListener<ResponseBean> listener) {
		// Both new-password fields are sent as given. This method does not compare newPwd1 with
		// newPwd2 and does not check oldPwd itself.
		final String url = "http://passport.gameplatform.example/chgPassword.php";

		RequestMap params = new RequestMap();
		params.put("uid", XYSDKGames.getXYUid());
		params.put("appid", XYSDKGames.appID);
		params.put("token", XYSDKGames.getXYUserToken());
		params.put("oldpwd", oldPwd);
		params.put("newpwd1", newPwd1);
		params.put("newpwd2", newPwd2);

		String sign = SignUtils.signRequest(params);
		params.put("sign", URLEncoder.encode(sign));
		HttpUtils.getInstance().exec(url, params, listener);
		logRequest(url);
	}

	/**
	 * 找回密码-申诉请求
	 * 
	 * @param account
	 *            用户帐号
	 * @param pValue
	 *            POST提交的内容
	 * @param tValue
	 *            后台校验的内容
	 * @param type
	 *            若type=3，返回填写第一二密保问题的界面，提交则进行校验
	 * @param safeQuestion1
	 *            和safeAnswer1成对出现，表示第一组密保问题
	 * @param safeAnswer1
	 *            第一组密保问题的答案
	 * @param safeQuestion2
	 *            和safeAnswer2成对出现，表示第二组密保问题
	 * @param safeAnswer2
	 *            第二组密保问题的答案
	 * @param listener
	 *            callback
	 */
	public static void findPasswordByQuestion(final String account,
			final String pValue, final String tValue, final int type,
			final String safeQuestion1, final String safeAnswer1,
			final String safeQuestion2, final String safeAnswer2,
			final JsonHttpListener<FindPasswordBean> listener) {
		// Uses the same findPassword.php endpoint as findPasswordByContact; the two differ only in
		// which keys they put into the map.
		final String url = "http://passport.gameplatform.example/findPassword.php";

		RequestMap params = new RequestMap();
		params.put("account", account);
		params.put("appid", XYSDKGames.appID);
		// Every value after account and appid is optional and left out when empty. Callers
		// therefore send only the fields they have, and the signature covers only those fields.
		if (!StringUtils.isEmpty(pValue)) {
			params.put("p", pValue);
		}
		if (!StringUtils.isEmpty(tValue)) {
			params.put("t", tValue);
		}
		// type is sent only when it equals 3. Any other number, such as 0 or 1, is dropped, and
		// the request looks the same as one made with no type at all.
		if (type == 3) {
			params.put("type", type);
		}
		if (!StringUtils.isEmpty(safeQuestion1)) {
			params.put("safeq1", safeQuestion1);
		}
		if (!StringUtils.isEmpty(safeAnswer1)) {
			params.put("safea1", safeAnswer1);
		}
		if (!StringUtils.isEmpty(safeQuestion2)) {
			params.put("safeq2", safeQuestion2);
		}
		if (!StringUtils.isEmpty(safeAnswer2)) {
			params.put("safea2", safeAnswer2);
		}

		String sign = SignUtils.signRequest(params);
		params.put("sign", URLEncoder.encode(sign));
		HttpUtils.getInstance().exec(url, params, listener);
		logRequest(url);
	}

	/**
	 * 校验帐号密码
	 * 
	 * @param account
	 *            帐号
	 * @param password
	 *            密码
	 * @param listener
	 *            callback
	 */
	public static void checkPassword(final String account,
			final String password, final JsonHttpListener<ResponseBean> listener) {
		// Signs the session uid and token together with the account and password to be checked, so
		// the request relies on a session already stored in XYSDKGames.
		final String url = "http://passport.gameplatform.example/checkPassword.php";

		RequestMap params = new RequestMap();

		params.put("appid", XYSDKGames.appID);
		params.put("uid", XYSDKGames.getXYUid());
		params.put("account", account);
		params.put("password", password);
		params.put("token", XYSDKGames.getXYUserToken());

		String sign = SignUtils.signRequest(params);
		params.put("sign", URLEncoder.encode(sign));
		HttpUtils.getInstance().exec(url, params, listener);
		logRequest(url);
	}

	/**
	 * 找回密码-申诉短信和邮件请求
	 * 
	 * @param account
	 *            角色名
	 * @param email
	 *            email
	 * @param type
	 *            若无值则表示通过邮件方式申诉 mobile表示通过手机方式申诉 captcha表示图片验证码 verifycode表示手机验证码
	 *            reset表示将新密码发送到手机
	 * @param mobile
	 *            mobile
	 * @param code
	 *            code
	 * @param listener
	 *            callback
	 */
	public static void findPasswordByContact(final String account,
			final String email, final String type, final String mobile,
			final String code, final JsonHttpListener<FindPasswordBean> listener) {
		final String url = "http://passport.gameplatform.example/findPassword.php";

		RequestMap params = new RequestMap();
		params.put("account", account);
		params.put("appid", XYSDKGames.appID);
		// type is always put, even when null or empty. According to the parameter docs, an empty
		// type selects the email path.
		params.put("type", type);
		// email is added only when both account and email are non-empty. For example, account ""
		// with a filled email sends no email key, while mobile and code each depend only on their
		// own value.
		if (!StringUtils.isEmpty(account) && !StringUtils.isEmpty(email)) {
			params.put("email", email);
		}
		if (!StringUtils.isEmpty(mobile)) {
			params.put("mobile", mobile);
		}
		if (!StringUtils.isEmpty(code)) {
			params.put("code", code);
		}

		String sign = SignUtils.signRequest(params);
		params.put("sign", URLEncoder.encode(sign));
		HttpUtils.getInstance().exec(url, params, listener);
		logRequest(url);
	}

	/**
	 * 检查密保问题
	 * 
	 * @param safeAnswer1
	 *            密保问题1的答案
	 * @param safeAnswer2
	 *            密保问题2的答案
	 * @param listener
	 *            callback
	 */
	public static void checkSafeQuestion(final String safeAnswer1,
			final String safeAnswer2,
			final JsonHttpListener<FindPasswordBean> listener) {
		// Both answers are sent without empty checks. The request carries the session uid but no
		// token, unlike getAccountInfo.
		final String url = "http://passport.gameplatform.example/checkSafeQ.php";

		RequestMap params = new RequestMap();
		params.put("appid", XYSDKGames.appID);
		params.put("uid", XYSDKGames.getXYUid());
		params.put("safea1", safeAnswer1);
		params.put("safea2", safeAnswer2);

		String sign = SignUtils.signRequest(params);
		params.put("sign", URLEncoder.encode(sign));
		HttpUtils.getInstance().exec(url, params, listener);
		logRequest(url);
	}

	/**
	 * 获取密保问题列表
	 * 
	 * @param listener
	 *            callback
	 */
	public static void getSafeQuestion(
			final JsonHttpListener<SafeQuestionResponseBean> listener) {
		final String url = "http://passport.gameplatform.example/getSafeQ.php";
		// Passes null instead of a RequestMap. The question list is fetched with no appid, no
		// session values and no signature.
		HttpUtils.getInstance().exec(url, null, listener);
		logRequest(url);
	}

	/**
	 * 获取当前帐号信息
	 * 
	 * @param listener
	 *            callback
	 */
	public static void getAccountInfo(
			final JsonHttpListener<AccountInfoResponseBean> listener) {
		// The smallest signed session request: only appid, uid and token are signed, and the
		// account details come back in AccountInfoResponseBean.
		final String url = "http://passport.gameplatform.example/getAccountInfo.php";

		RequestMap params = new RequestMap();
		params.put("appid", XYSDKGames.appID);
		params.put("uid", XYSDKGames.getXYUid());
		params.put("token", XYSDKGames.getXYUserToken());

		String sign = SignUtils.signRequest(params);
		params.put("sign", URLEncoder.encode(sign));
		HttpUtils.getInstance().exec(url, params, listener);
		logRequest(url);
	}

	/**
	 * 获取用户绑定信息
	 * 
	 * @param account
	 *            用户帐号
	 * @param listener
	 *            callback
	 */
	public static void getBoundInfo(final String account,
			final JsonHttpListener<BoundInfoResponseBean> listener) {
		// Looks the account up by name plus appid only; no uid or token from XYSDKGames is added.
		final String url = "http://passport.gameplatform.example/getBoundInfo.php";

		RequestMap params = new RequestMap();
		params.put("account", account);
		params.put("appid", XYSDKGames.appID);

		String sign = SignUtils.signRequest(params);
		params.put("sign", URLEncoder.encode(sign));
		HttpUtils.getInstance().exec(url, params, listener);
		logRequest(url);
	}
	
	/**
	 * 请求验证码
	 * @param type 验证码类型（1：邮箱验证码，2：图片验证码，3:手机验证码）
	 * @param listener
	 */
	public static void requestOrgVerifyCode(final String type,
			final JsonHttpListener<ResponseBean> listener) {
		final String url = "http://passport.gameplatform.example/orgVerifyCode.php";
		
		RequestMap params = new RequestMap();
		params.put("appid", XYSDKGames.appID);
		params.put("uid", XYSDKGames.getXYUid());
		// The token is added only when XYSDKGames holds a non-empty one. A caller with no stored
		// token still gets a signed request carrying uid alone.
		if(!StringUtils.isEmpty(XYSDKGames.getXYUserToken())){
		    params.put("token", XYSDKGames.getXYUserToken());
		}
		params.put("type", type);
		// terminal is the fixed string "sdk" and is included in the signature like the other
		// values.
		params.put("terminal", "sdk");
		
		String sign = SignUtils.signRequest(params);
		params.put("sign", URLEncoder.encode(sign));
		
		HttpUtils.getInstance().exec(url, params, listener);
		logRequest(url);
	}

	/**
	 * 检查手机验证码
	 * 
	 * @param code
	 *            验证码
	 * @param listener
	 *            callback
	 */
	public static void checkVerifyCode(final String code,
			final JsonHttpListener<ResponseBean> listener) {
		final String url = "http://passport.gameplatform.example/checkVerifyCode.php";
		RequestMap params = new RequestMap();
		params.put("appid", XYSDKGames.appID);
		params.put("uid", XYSDKGames.getXYUid());
		// type is fixed to "mobile", whatever kind of code is being checked. No token is sent,
		// only appid and the session uid.
		params.put("type", "mobile");
		params.put("code", code);

		String sign = SignUtils.signRequest(params);
		params.put("sign", URLEncoder.encode(sign));
		HttpUtils.getInstance().exec(url, params, listener);
		logRequest(url);
	}

	/**
	 * 获取验证码
	 * 
	 * @param number
	 *            接收内容
	 * @param type
	 *            验证类型
	 * @param listener
	 *            callback
	 */
	public static void genVerifyCode(final String type, final String number,
			final JsonHttpListener<ResponseBean> listener) {
		final String url = "http://passport.gameplatform.example/genVerifyCode.php";

		RequestMap params = new RequestMap();
		params.put("appid", XYSDKGames.appID);
		params.put("uid", XYSDKGames.getXYUid());
		// Unlike regVerifyCode, this request needs a session: uid and token are read from
		// XYSDKGames and signed together with type and number.
		params.put("token", XYSDKGames.getXYUserToken());

		params.put("type", type);
		params.put("number", number);
		String sign = SignUtils.signRequest(params);
		params.put("sign", URLEncoder.encode(sign));
		HttpUtils.getInstance().exec(url, params, listener);
		logRequest(url);
	}

	/**
	 * 修改帐号信息
	 * 
	 * @param safeQuestion1
	 *            首次设置或修改密保问题
	 * @param safeAnswer1
	 *            第一组密保问题的答案
	 * @param safeQuestion2
	 *            和safeAnswer2成对出现，表示第二组密保问题
	 * @param safeAnswer2
	 *            第二组密保问题的答案
	 * @param listener
	 *            callback
	 */
	public static void changeAccountInfo(final String account,
			final String safeQuestion1, final String safeAnswer1,
			final String safeQuestion2, final String safeAnswer2,
			final JsonHttpListener<ResponseBean> listener) {
		final String url = "http://passport.gameplatform.example/chgAccountInfo.php";
		RequestMap params = new RequestMap();
		params.put("appid", XYSDKGames.appID);
		params.put("uid", XYSDKGames.getXYUid());
		params.put("token", XYSDKGames.getXYUserToken());
		// Each field, account included, is sent only when non-empty, so a call carries just the
		// fields given. For example, passing only safeQuestion1 and safeAnswer1 signs appid, uid,
		// token, safeq1 and safea1.
		if (!StringUtils.isEmpty(account)) {
			params.put("account", account);
		}
		if (!StringUtils.isEmpty(null)) {
			params.put("nick", null);
		}
		if (!StringUtils.isEmpty((String) null)) {
			params.put("birth", null);
		}
		if (!StringUtils.isEmpty(safeQuestion1)) {
			params.put("safeq1", safeQuestion1);
		}
		if (!StringUtils.isEmpty(safeAnswer1)) {
			params.put("safea1", safeAnswer1);
		}
		if (!StringUtils.isEmpty(safeQuestion2)) {
			params.put("safeq2", safeQuestion2);
		}
		if (!StringUtils.isEmpty(safeAnswer2)) {
			params.put("safea2", safeAnswer2);
		}

		String sign = SignUtils.signRequest(params);
		params.put("sign", URLEncoder.encode((sign)));
		HttpUtils.getInstance().exec(url, params, listener);
		logRequest(url);
	}

	/**
	 * 获取可用的支付渠道列表
	 * 
	 * @param amount
	 * @param terminal
	 * @param listener
	 */
	public static void getPayChannels(final String amount,
			final String terminal,
			final JsonHttpListener<PayChannelsResponseBean> listener) {
		// Not signed. version comes from SdkConfig.sdkVersion rather than from the caller, and
		// amount and terminal are sent as given strings.
		final String url = "http://pay.gameplatform.example/channels.php";
		RequestMap params = new RequestMap();
		params.put("appid", XYSDKGames.appID);
		params.put("version", SdkConfig.sdkVersion);
		params.put("amount", amount);
		params.put("terminal", terminal);
		HttpUtils.getInstance().exec(url, params, listener);
		logRequest(url);
	}

	/**
	 * 创建订单
	 * 
	 * @param amount
	 *            充值金额
	 * @param appName
	 *            游戏包名
	 * @param extra
	 *            透传字符串
	 * @param isDev
	 *            1 测试环境，0 正式环境
	 * @param macaddr
	 *            Mac地址，终端硬件唯一id
	 * @param payChannel
	 *            支付渠道，暴露给游戏内部参考
	 * @param plat
	 *            平台，请传入英文小写，支持ios,android,all，默认为all
	 * @param sdkver
	 *            sdk版本号
	 * @param serverid
	 *            用户角色所在的游戏服务器ID
	 * @param source1
	 *            打包渠道
	 * @param time
	 *            提交订单请求的时间戳（Unix时间戳格式）
	 * @param cardNum
	 *            网银支付卡号列表
	 * @param cardSecret
	 *            网银支付卡号密码列表
	 * @param cardAmount
	 *            网银支付卡号面额列表
	 * @param cardType
	 *            网银支付卡号支付类型
	 */
	public static void createPayOrder(final String amount, final String appName,
			final String extra, final int isDev, final String macaddr,
			final String payChannel, final String plat, final String sdkver,
			final int serverid, final String source1, final String time,
			final String cardNum, final String cardSecret,
			final String cardAmount, final String cardType,
			final JsonHttpListener<OrderResponseBean> listener) {
		final String url = "http://pay.gameplatform.example/pay_new.php";
		RequestMap params = new RequestMap();
		// uid is read from the session at call time. The caller supplies the order data itself.
		params.put("uid", XYSDKGames.getXYUid());
		params.put("appid", XYSDKGames.appID);
		params.put("account", null);
		params.put("amount", amount);
		params.put("appname", appName);
		params.put("extra", extra);
		// isDev and serverid are ints put directly; most other order values are strings.
		params.put("isdev", isDev);
		params.put("macaddr", macaddr);
		params.put("paychannel", payChannel);
		if (!StringUtils.isEmpty((String) null)) {
			params.put("payurl", null);
		}
		params.put("plat", plat);
		params.put("sdkver", sdkver);
		params.put("serverid", serverid);
		// From source1 on, each value is added only when non-empty. amount, appName, extra,
		// macaddr, payChannel, plat and sdkver are put unconditionally. The card fields therefore
		// appear only when the caller fills them, and only those present are covered by the sign.
		if (!StringUtils.isEmpty(source1)) {
			params.put("source1", source1);
		}
		if (!StringUtils.isEmpty((String) null)) {
			params.put("source2", null);
		}
		if (!StringUtils.isEmpty(time)) {
			params.put("time", time);
		}
		if (!StringUtils.isEmpty(cardNum)) {
			params.put("cardnum", cardNum);
		}
		if (!StringUtils.isEmpty(cardSecret)) {
			params.put("cardsecret", cardSecret);
		}
		if (!StringUtils.isEmpty(cardAmount)) {
			params.put("cardamout", cardAmount);
		}
		if (!StringUtils.isEmpty(cardType)) {
			params.put("cardtype", cardType);
		}

		String sign = SignUtils.signRequest(params);
		params.put("sign", URLEncoder.encode(sign));
		HttpUtils.getInstance().exec(url, params, listener);
		logRequest(url);
	}

	/**
	 * 查询充值订单状态
	 * 
	 * @param orderId
	 *            订单号
	 * @param time
	 *            提交订单请求的时间戳（Unix时间戳格式）
	 * @param listener
	 */
	public static void getOrderInfo(final String orderId, final String time,
			final JsonHttpListener<OrderInfoResponseBean> listener) {
		final String url = "http://pay.gameplatform.example/getOrder.php";

		RequestMap params = new RequestMap();
		params.put("appid", XYSDKGames.appID);
		// An order is looked up by orderId and time under appid alone; no uid or token is sent.
		params.put("orderid", orderId);
		params.put("time", time);

		String sign = SignUtils.signRequest(params);
		params.put("sign", URLEncoder.encode(sign));
		HttpUtils.getInstance().exec(url, params, listener);
		logRequest(url);
	}

	/**
	 * 获取用户充值记录
	 * 
	 * @param userId
	 *            userId
	 * @param time
	 *            提交订单请求的时间戳（Unix时间戳格式）
	 * @param listener
	 */
	public static void getRechargeRecords(final String userId,
			final String time,
			final JsonHttpListener<RechargeRecordResponseBean> listener) {
		final String url = "http://pay.gameplatform.example/getUserPayRecord.php";

		RequestMap params = new RequestMap();

		// The user is named by the caller's userId under the key userid, not by the session uid
		// that getConsumeRecords uses.
		params.put("userid", userId);
		params.put("appid", XYSDKGames.appID);
		params.put("time", time);

		if (!StringUtils.isEmpty((String) null)) {
			params.put("orderid", null);
		}
		// The token is included only when one is stored, so the request still goes out, signed,
		// without a session token.
		if (!StringUtils.isEmpty(XYSDKGames.getXYUserToken())) {
			params.put("token", XYSDKGames.getXYUserToken());
		}

		String sign = SignUtils.signRequest(params);
		params.put("sign", URLEncoder.encode(sign));
		HttpUtils.getInstance().exec(url, params, listener);
		logRequest(url);
	}

	/**
	 * 查询当前用户消费记录
	 * 
	 * @param time
	 *            提交订单请求的时间戳（Unix时间戳格式）
	 * @param listener
	 */
	public static void getConsumeRecords(final String time,
			final JsonHttpListener<ConsumeRecordResponseBean> listener) {
		final String url = "http://pay.gameplatform.example/getConsumeRecord.php";

		RequestMap params = new RequestMap();

		// Unlike getRechargeRecords, the user comes from the session uid. The token is again
		// optional and added only when non-empty.
		params.put("uid", XYSDKGames.getXYUid());
		params.put("appid", XYSDKGames.appID);
		params.put("time", time);

		if (!StringUtils.isEmpty((String) null)) {
			params.put("orderid", null);
		}
		if (!StringUtils.isEmpty(XYSDKGames.getXYUserToken())) {
			params.put("token", XYSDKGames.getXYUserToken());
		}

		String sign = SignUtils.signRequest(params);
		params.put("sign", URLEncoder.encode(sign));
		HttpUtils.getInstance().exec(url, params, listener);
		logRequest(url);
	}

	/**
	 * 获取开关
	 * 
	 * @param listener
	 *            callback
	 */
	public static void getAppInfo(
			final JsonHttpListener<AppInfoResponseBean> listener) {
		final String url = "http://passport.gameplatform.example/getAppInfo.php";
		RequestMap params = new RequestMap();
		// Only appid is sent, and only when it is set. The signature is still computed and added
		// even if the map holds nothing else at that point.
		if (!StringUtils.isEmpty(XYSDKGames.appID)) {
			params.put("appid", XYSDKGames.appID);
		}
		String sign = SignUtils.signRequest(params);
		params.put("sign", URLEncoder.encode(sign));
		HttpUtils.getInstance().exec(url, params, listener);
		logRequest(url);
	}

	/**
	 * 获取联运版sdk的系统公告
	 * 
	 * @param channel
	 *            channel
	 * @param version
	 *            version
	 * @param lastTime
	 *            客户端播放过的最大ntime.
	 * @param listener
	 *            callback
	 */
	public static void getNotices(final String channel, final String version,
			final String lastTime, final JsonHttpListener<MsgResponseBean> listener) {
		// Not signed. terminal 1 and dtype 4 are fixed ints, uid comes from the session, and
		// lastTime is added only when non-empty.
		final String url = "http://interface.gameplatform.example/v2/sdk/notice/index";
		RequestMap params = new RequestMap();
		if (!StringUtils.isEmpty(XYSDKGames.appID)) {
			params.put("appid", XYSDKGames.appID);
		}
		params.put("channel", channel);
		params.put("terminal", 1);
		params.put("dtype", 4);
		params.put("uid", XYSDKGames.getXYUid());
		params.put("version", version);
		if (!StringUtils.isEmpty(lastTime)) {
			params.put("lasttime", lastTime);
		}
		HttpUtils.getInstance().exec(url, params, listener);
		logRequest(url);
	}

	/**
	 * 更新sdk联运
	 * 
	 * @param packageName
	 * @param listener
	 */
	public static void checkUpdate(final String packageName,
			final JsonHttpListener<UpdateResponseBean> listener) {
		// Built as a GET URL by appending packageName to the query as given. exec is called
		// without a RequestMap, and no appid or sign is added.
		StringBuffer urlBuilder = new StringBuffer("http://apk.interface.gameplatform.example/sdk/1.1.0/app/upgrade");
		urlBuilder.append("?arr_packagename=").append(packageName);
		HttpUtils.getInstance().exec(urlBuilder.toString(), listener);
		logRequest(urlBuilder.toString());
	}

	/**
	 * 分享获取游戏信息
	 * 
	 * @param packageName
	 * @param shareChannel
	 * @param listener
	 */
	public static void getShareInfo(final String packageName,
			final String shareChannel,
			final JsonHttpListener<ShareInfoResponseBean> listener) {
		StringBuffer urlBuilder = new StringBuffer(
				"http://apk.interface.gameplatform.example/sdk/1.0.0/share/app");
		// Both values are appended directly to the query string. The logged URL therefore contains
		// the package name and the share channel.
		urlBuilder.append("?f_packagename=").append(packageName);
		urlBuilder.append("&f_share_channel=").append(shareChannel);
		HttpUtils.getInstance().exec(urlBuilder.toString(), listener);
		logRequest(urlBuilder.toString());
	}
	
	/**
	 * 获取礼包列表
	 * 
	 * @param packageName
	 * @param listener
	 */
	public static void getGift(final String packageName,
			final JsonHttpListener<GiftResponseBean> listener) {
		StringBuffer urlBuilder = new StringBuffer(
				"http://apk.interface.gameplatform.example/sdk/1.1.0/gift");
		urlBuilder.append("?packagename=").append(packageName);
		// The deviceimei field is filled with XYSDKGames.getXYUid(), the same value getMyGiftList
		// sends, so the gift list and the owned-gift list are requested under one value.
		urlBuilder.append("&deviceimei=").append(XYSDKGames.getXYUid());
		HttpUtils.getInstance().exec(urlBuilder.toString(), listener);
		logRequest(urlBuilder.toString());
	}
	
	/**
	 * 获取我的礼包列表
	 * 
	 * @param listener
	 */
	public static void getMyGiftList(final JsonHttpListener<GiftStoreBean> listener) {
		StringBuffer urlBuilder = new StringBuffer(
				"http://apk.interface.gameplatform.example/sdk/1.1.0/gift");
		// Appends the path segment and the query to the base gift URL, so the request goes to
		// gift/myGiftList with only deviceimei set.
		urlBuilder.append("/myGiftList?deviceimei=").append(XYSDKGames.getXYUid());
		HttpUtils.getInstance().exec(urlBuilder.toString(), listener);
		logRequest(urlBuilder.toString());
	}
	
	/**
	 * 领取礼包
	 * 
	 * @param giftId
	 * @param appName
	 * @param deviceImei
	 * @param listener
	 */
	public static void getGiftCode(final String giftId, final String appName, final String deviceImei,
			final JsonHttpListener<GiftReceiveBean> listener) {
		StringBuffer urlBuilder = new StringBuffer(
				"http://apk.interface.gameplatform.example/apk/1.1.0/gift/getGiftCode");
		// Unlike getGift, deviceimei here is the caller's deviceImei argument. The gift id and app
		// name are appended to the query as given.
		urlBuilder.append("?gift_id=").append(giftId);
		urlBuilder.append("&appname=").append(appName);
		urlBuilder.append("&deviceimei=").append(deviceImei);
		HttpUtils.getInstance().exec(urlBuilder.toString(), listener);
		logRequest(urlBuilder.toString());
	}
	
	/**
	 * 第三方授权 QQ微信
	 * 
	 * @param openId
	 *            通行证用户名
	 * @param type
	 *            开放平台标识：wx：微信qq：QQ wb：微博 yx：yixin alipay:支付宝
	 */
	public static void oauthBound(final String openId, final String type,
			final String source, final String macAddr,
			final JsonHttpListener<VisitorLoginResponseBean> listener) {
		// openId, type, source and macaddr are always put, with no empty checks, and signed under
		// appid. The reply is parsed as VisitorLoginResponseBean, like visitorLogin.
		final String url = "http://passport.gameplatform.example/oauthBound.php";

		RequestMap params = new RequestMap();
		params.put("appid", XYSDKGames.appID);
		params.put("openid", openId);
		params.put("type", type);
		params.put("source", source);
		params.put("macaddr", macAddr);
		if (!StringUtils.isEmpty(null)) {
			params.put("avatar", null);
		}
		if (!StringUtils.isEmpty(null)) {
			params.put("nick", null);
		}

		String sign = SignUtils.signRequest(params);
		params.put("sign", URLEncoder.encode(sign));
		HttpUtils.getInstance().exec(url, params, listener);
		logRequest(url);
	}

	/**
	 * 支付宝登录
	 * 
	 * @param openId
	 *            通行证用户名
	 * @param source
	 *            渠道号
	 * @param did
	 *            设备唯一标识，不支持此参数请踢掉 Mac-sn
	 * @param os
	 *            手机操作系统版本
	 * @param model
	 *            手机型号
	 * @param net
	 *            手机网络
	 * @param clientVersion
	 *            客户端版本号
	 * @param appLv
	 *            游戏版本号
	 * @param res
	 *            分辨率
	 * @param macAddr
	 *            mac地址
	 * @param listener
	 *            callback
	 */
	public static void alipayLogin(final String openId, final String source,
			final String did, final String os, final String model,
			final String net, final String clientVersion, final String appLv,
			final String res, final String macAddr,
			final JsonHttpListener<VisitorLoginResponseBean> listener) {
		final String url = "http://passport.gameplatform.example/alipayLogin.php";

		RequestMap params = new RequestMap();
		// openid is the only caller value that is always sent.
		params.put("appid", XYSDKGames.appID);
		params.put("openid", openId);
		if (!StringUtils.isEmpty(source)) {
			params.put("source", source);
		}
		if (!StringUtils.isEmpty(did)) {
			params.put("did", did);
		}
		// dtype is fixed at 3 here, unlike login, where the caller chooses it. Every other device
		// field is skipped when empty; for example, a null did leaves out the did key and keeps it
		// out of the signature.
		params.put("dtype", 3);
		if (!StringUtils.isEmpty(os)) {
			params.put("os", os);
		}
		if (!StringUtils.isEmpty(model)) {
			params.put("model", model);
		}
		if (!StringUtils.isEmpty(net)) {
			params.put("net", net);
		}
		if (!StringUtils.isEmpty(clientVersion)) {
			params.put("client_version", clientVersion);
		}
		if (!StringUtils.isEmpty(appLv)) {
			params.put("app_lv", appLv);
		}
		if (!StringUtils.isEmpty(res)) {
			params.put("res", res);
		}
		if (!StringUtils.isEmpty(macAddr)) {
			params.put("macaddr", macAddr);
		}

		String sign = SignUtils.signRequest(params);
		params.put("sign", URLEncoder.encode(sign));
		HttpUtils.getInstance().exec(url, params, listener);
		logRequest(url);
	}

	/**
	 * 意见反馈
	 * 
	 * @param cid
	 *            问题类型：游戏页面，充值相关，账号相关，其他BUG，游戏问题，活动问题
	 * @param content
	 *            反馈内容
	 * @param context
	 *            联系方式
	 * @param imgUrls
	 *            图片地址列表
	 * @param env
	 *            环境信息
	 * @param listener
	 *            callback
	 */
	public static void sendFeedback(final int cid, final String content,
			final String context, final String imgUrls, final String env,
			final JsonHttpListener<ResponseBean> listener) {
		// imgUrls is sent as one string under the key image; this method does not split or join
		// it. cid is an int, and uid comes from the session.
		final String url = "http://sdk.gameplatform.example/help/feedback.php";
		RequestMap params = new RequestMap();
		params.put("appid", XYSDKGames.appID);
		params.put("uid", XYSDKGames.getXYUid());
		params.put("cid", cid);
		params.put("content", content);
		params.put("context", context);
		params.put("image", imgUrls);
		params.put("env", env);

		String sign = SignUtils.signRequest(params);
		params.put("sign", URLEncoder.encode(sign));
		HttpUtils.getInstance().exec(url, params, listener);
		logRequest(url);
	}

	/**
	 * 上传图片
	 * 
	 * @param data
	 *            图片内容base64格式
	 * @param listener
	 *            callback
	 */
	public static void uploadFeedbackImage(final String data,
			final JsonHttpListener<PictureResponseBean> listener) {
		// Not signed. data goes into the map as it is, so the request body grows with the image,
		// and type is fixed to "jpg" whatever data holds.
		final String url = "http://faceup.gameplatform.example/feedbackup.php";
		RequestMap params = new RequestMap();
		params.put("appid", XYSDKGames.appID);
		params.put("uid", XYSDKGames.getXYUid());
		params.put("data", data);
		params.put("type", "jpg");

		HttpUtils.getInstance().exec(url, params, listener);
		logRequest(url);
	}

	/**
	 * 实名认证
	 * 
	 * @param idCard
	 *            身份证号
	 * @param realName
	 *            真实姓名
	 * @param from
	 *            来源 充值与注册实名
	 * @param listener
	 */
	public static void identityAuth(final String idCard,
			final String realName, final String from,
			final JsonHttpListener<IdentifyAuthResponseBean> listener) {
		// Signs the session uid and token together with the ID number, real name and the caller's
		// from value.
		final String url = "http://passport.gameplatform.example/identityAuth.php";
		RequestMap params = new RequestMap();
		params.put("appid", XYSDKGames.appID);
		params.put("uid", XYSDKGames.getXYUid());
		params.put("token", XYSDKGames.getXYUserToken());
		params.put("idcard", idCard);
		params.put("realname", realName);
		params.put("from", from);

		String sign = SignUtils.signRequest(params);
		params.put("sign", URLEncoder.encode(sign));
		HttpUtils.getInstance().exec(url, params, listener);
		logRequest(url);
	}

	/**
	 * 获取登录广告
	 * 
	 * @param adType
	 *            拉取广告详情的ID。（没有此参数时，默认会话窗单品。values : 1：会话窗单品 2：闪屏单品 3：开服快讯
	 *            4：公告轮播 5：礼包轮播 6：活动资讯 7：活动轮播 8：快手报单品）
	 * @param listener
	 *            callback
	 */
	public static void getLoginMessage(final int adType,
			final JsonHttpListener<LoginMsgResponseBean> listener) {
		final String url = "http://sdk.gameplatform.example/adv/loginmsg.php";
		RequestMap params = new RequestMap();
		params.put("appid", XYSDKGames.appID);
		params.put("uid", XYSDKGames.getXYUid());
		params.put("token", XYSDKGames.getXYUserToken());
		// devicetype is a fixed 2 and is part of the signature.
		params.put("devicetype", 2);

		// -1 stands for "no type": the adtype key is left out, and according to the parameter docs
		// the server then falls back to its default. Any other value, 0 included, is sent.
		if (adType != -1) {
			params.put("adtype", adType);
		}
		String sign = SignUtils.signRequest(params);
		params.put("sign", URLEncoder.encode(sign));

		HttpUtils.getInstance().exec(url, params, listener);
		logRequest(url);
	}

	/**
	 * 获取闪屏广告
	 * 
	 * @param adType
	 *            拉取广告详情的ID。（没有此参数时，默认会话窗单品。values : 1：会话窗单品 2：闪屏单品 3：开服快讯
	 *            4：公告轮播 5：礼包轮播 6：活动资讯 7：活动轮播 8：快手报单品）
	 * @param listener
	 *            callback
	 */
	public static void getGiftBanner(final int adType,
			final JsonHttpListener<GiftBannerResponseBean> listener) {
		// Builds the same parameters as getLoginMessage, with the same -1 rule for adType, but
		// sends them to the advertising endpoint and parses the reply as GiftBannerResponseBean.
		final String url = "http://sdk.gameplatform.example/adv/advertizement.php";
		RequestMap params = new RequestMap();
		params.put("appid", XYSDKGames.appID);
		params.put("uid", XYSDKGames.getXYUid());
		params.put("token", XYSDKGames.getXYUserToken());

		params.put("devicetype", 2);

		if (adType != -1) {
			params.put("adtype", adType);
		}
		String sign = SignUtils.signRequest(params);
		params.put("sign", URLEncoder.encode(sign));
		HttpUtils.getInstance().exec(url, params, listener);
		logRequest(url);
	}

	/**
	 * 获取积分商城商品列表
	 * 
	 * @param listener
	 *            callback
	 */
	public static <T> void getProducts(final int page, final int num,
			final JsonHttpListener<T> listener) {
		// The type parameter T lets the caller choose the bean the reply is parsed into. page and
		// num are ints signed together with appid and uid.
		final String url = "http://sdk.gameplatform.example/integration/products.php";
		RequestMap params = new RequestMap();
		params.put("appid", XYSDKGames.appID);
		params.put("uid", XYSDKGames.getXYUid());
		params.put("page", page);
		params.put("num", num);

		String sign = SignUtils.signRequest(params);
		params.put("sign", URLEncoder.encode(sign));
		HttpUtils.getInstance().exec(url, params, listener);
		logRequest(url);
	}

	/**
	 * 积分商城商品详情
	 * 
	 * @param listener
	 *            callback
	 */
	public static <T> void getProductDetail(final String productId,
			final JsonHttpListener<T> listener) {
		final String url = "http://sdk.gameplatform.example/integration/pdetail.php";
		RequestMap params = new RequestMap();
		params.put("appid", XYSDKGames.appID);
		params.put("uid", XYSDKGames.getXYUid());
		// The product is named by productId under the key id, next to appid and the session uid.
		params.put("id", productId);

		String sign = SignUtils.signRequest(params);
		params.put("sign", URLEncoder.encode(sign));
		HttpUtils.getInstance().exec(url, params, listener);
		logRequest(url);
	}

	/**
	 * 兑换订单列表
	 * 
	 * @param listener
	 *            callback
	 */
	public static <T> void getOrderList(final int page, final int num,
			final JsonHttpListener<T> listener) {
		final String url = "http://sdk.gameplatform.example/integration/orderlist.php";
		RequestMap params = new RequestMap();
		params.put("appid", XYSDKGames.appID);
		params.put("uid", XYSDKGames.getXYUid());
		// Paging works as in getProducts: page and num are sent as given, with no range check.
		params.put("page", page);
		params.put("num", num);

		String sign = SignUtils.signRequest(params);
		params.put("sign", URLEncoder.encode(sign));
		HttpUtils.getInstance().exec(url, params, listener);
		logRequest(url);
	}

	/**
	 * 获取积分记录列表
	 * 
	 * @param listener
	 *            callback
	 */
	public static <T> void getIntegrationDetail(final int page, final int num,
			final JsonHttpListener<T> listener) {
		final String url = "http://sdk.gameplatform.example/integration/integrationdetail.php";
		RequestMap params = new RequestMap();
		params.put("appid", XYSDKGames.appID);
		params.put("uid", XYSDKGames.getXYUid());
		// page and num are signed with appid and uid, as in the other points-store requests.
		params.put("page", page);
		params.put("num", num);

		String sign = SignUtils.signRequest(params);
		params.put("sign", URLEncoder.encode(sign));

		HttpUtils.getInstance().exec(url, params, listener);
		logRequest(url);
	}

	/**
	 * 错误上报，或者统计数据上报
	 * @param params
	 *            上报内容
	 * @param listener
	 *            callback
	 */
	public static void reportStat(RequestMap params,
			final JsonHttpListener<ResponseBean> listener) {
		// The caller's map is sent as it is: no appid, uid or sign is added here, so whatever the
		// caller put is all that is sent.
		final String url = "http://interface.gameplatform.example/v2/stat/index/sdk";
		
		HttpUtils.getInstance().exec(url, params, listener);
		logRequest(url);
	}

	/**
	 * 上报应用统计日志
	 * @param appStat
	 *            上传内容
	 * @param listener
	 *            callback
	 */
	public static void reportAppStat(JSONObject appStat,
			final JsonHttpListener<ResponseBean> listener) {
		final String url = "http://sta.gameplatform.example/sdk/app_stat_log.php";
		RequestMap params = new RequestMap();
		// toString turns the whole JSON object into a single "request" field. A null appStat
		// throws a NullPointerException before any request is made.
		params.put("request", appStat.toString());

		HttpUtils.getInstance().exec(url, params, listener);
		logRequest(url);
	}

	// Parameters are not logged: they carry passwords, tokens and card secrets.
	private static void logRequest(String url) {
		// Logs through Logger.debug. The query-string methods pass their full URL, so package
		// names, uids and gift ids in their queries do appear in the log.
		Logger.debug("request url---->" + url);
	}
}
