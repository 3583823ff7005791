package com.solmera.xyplatform.source.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

/**
 * Sends the SDK's requests to the XY platform server. Each method takes the full URL, the values
 * in the order the server's parameters are listed, and the handler that parses the body. The
 * passport and pay requests are form POSTs; the apk.interface requests and the .get method are
 * GETs with the values in the query. A null value is left out of the request.
 *
 * The client runs each request on its own thread pool and hands the result to the handler on the
 * Looper of the thread that created the handler.
 */
public class HttpRequestService {
    private final AsyncHttpClient client;

    public HttpRequestService() {
        client = new AsyncHttpClient();
    }

    private static RequestParams params(Object... keysAndValues) {
        RequestParams params = new RequestParams();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) {
                params.put((String) keysAndValues[i], String.valueOf(keysAndValues[i + 1]));
            }
        }
        return params;
    }

    private void doPost(String url, RequestParams params, JsonResponseHandler<?> handler) {
        client.post(url, params, handler);
    }

    private void doGet(String url, RequestParams params, JsonResponseHandler<?> handler) {
        client.get(url, params, handler);
    }

    /** Posts the given parameters as they are (the statistics report). */
    public void send(String url, RequestParams params, JsonResponseHandler<?> handler) {
        doPost(url, params, handler);
    }

    /** Posts the object as a JSON body (the app log). */
    public void sendJson(String url, JSONObject object, JsonResponseHandler<?> handler) {
        client.post(null, url, new StringEntity(object.toString(), "UTF-8"), "application/json", handler);
    }

    public void get(String url, String appid, String uid, String token, JsonResponseHandler<?> handler) {
        doGet(url, params("appid", appid, "uid", uid, "token", token), handler);
    }

    /** Third-party log-in bound to an XY account (oauthBound.php). */
    public void post(String url, String appid, String openid, String idt, String source, String did,
            JsonResponseHandler<?> handler) {
        doPost(url, params("appid", appid, "openid", openid, "idt", idt, "source", source, "did", did), handler);
    }

    public void login(String url, String appid, String account, String password, String source, String did,
            int dtype, String os, String model, String net, String clientVersion, String sdkVer, String appLv,
            String res, String macaddr, JsonResponseHandler<?> handler) {
        doPost(url, params("appid", appid, "account", account, "password", password, "source", source, "did", did,
                "dtype", dtype, "os", os, "model", model, "net", net, "client_version", clientVersion,
                "sdk_ver", sdkVer, "app_lv", appLv, "res", res, "macaddr", macaddr), handler);
    }

    public void visitorLogin(String url, String appid, String uid, String devicesn, String macaddr, String source,
            String did, int dtype, String os, String model, String net, String clientVersion, String sdkVer,
            String appLv, String res, JsonResponseHandler<?> handler) {
        doPost(url, params("appid", appid, "uid", uid, "devicesn", devicesn, "macaddr", macaddr, "source", source,
                "did", did, "dtype", dtype, "os", os, "model", model, "net", net, "client_version", clientVersion,
                "sdk_ver", sdkVer, "app_lv", appLv, "res", res), handler);
    }

    /** code and type are null for an account sign-up, the code and "mobile" for a phone sign-up. */
    public void requestCreateAccount(String url, String appid, String account, String password1, String code,
            String type, String source, String did, int dtype, String os, String model, String net,
            String clientVersion, String sdkVer, String appLv, String res, String macaddr,
            JsonResponseHandler<?> handler) {
        doPost(url, params("appid", appid, "account", account, "password1", password1, "code", code, "type", type,
                "source", source, "did", did, "dtype", dtype, "os", os, "model", model, "net", net,
                "client_version", clientVersion, "sdk_ver", sdkVer, "app_lv", appLv, "res", res,
                "macaddr", macaddr), handler);
    }

    public void requestGenerateAccount(String url, String appid, long time, JsonResponseHandler<?> handler) {
        doPost(url, params("appid", appid, "time", time), handler);
    }

    public void requestRegisterVerifyCode(String url, String appid, String type, String number,
            JsonResponseHandler<?> handler) {
        doPost(url, params("appid", appid, "type", type, "number", number), handler);
    }

    /** Sends a code to a new phone number or email address (genVerifyCode.php). */
    public void requestVerifyCode(String url, String appid, String uid, String token, String type, String number,
            JsonResponseHandler<?> handler) {
        doPost(url, params("appid", appid, "uid", uid, "token", token, "type", type, "number", number), handler);
    }

    /** Sends a code to the phone number or email address already bound (orgVerifyCode.php). */
    public void requestOriginalVerifyCode(String url, String appid, String uid, String token, String type,
            String terminal, JsonResponseHandler<?> handler) {
        doPost(url, params("appid", appid, "uid", uid, "token", token, "type", type, "terminal", terminal), handler);
    }

    /** orgVerifyCode.php with the app key. */
    public void requestOriginalVerifyCodeByAppKey(String url, String appKey, String uid, String token, String type, String terminal,
            JsonResponseHandler<?> handler) {
        doPost(url, params("appKey", appKey, "uid", uid, "token", token, "type", type, "terminal", terminal), handler);
    }

    /** checkVerifyCode.php with the app key. */
    public void checkVerifyCodeByAppKey(String url, String appKey, String uid, String type, String code, JsonResponseHandler<?> handler) {
        doPost(url, params("appKey", appKey, "uid", uid, "type", type, "code", code), handler);
    }

    public void getAccountInfo(String url, String appid, String uid, String token, JsonResponseHandler<?> handler) {
        doPost(url, params("appid", appid, "uid", uid, "token", token), handler);
    }

    public void requestAccountInfo(String url, String appid, String uid, String token,
            JsonResponseHandler<?> handler) {
        getAccountInfo(url, appid, uid, token, handler);
    }

    public void changeAccountInfo(String url, String appid, String uid, String token, String account, String nick,
            String birth, String safeq1, String safea1, String safeq2, String safea2,
            JsonResponseHandler<?> handler) {
        doPost(url, params("appid", appid, "uid", uid, "token", token, "account", account, "nick", nick,
                "birth", birth, "safeq1", safeq1, "safea1", safea1, "safeq2", safeq2, "safea2", safea2), handler);
    }

    public void changePassword(String url, String appid, String uid, String oldpwd, String newpwd1, String newpwd2,
            String token, JsonResponseHandler<?> handler) {
        doPost(url, params("appid", appid, "uid", uid, "oldpwd", oldpwd, "newpwd1", newpwd1, "newpwd2", newpwd2,
                "token", token), handler);
    }

    public void checkPassword(String url, String appid, String uid, String account, String password, String token,
            JsonResponseHandler<?> handler) {
        doPost(url, params("appid", appid, "uid", uid, "account", account, "password", password, "token", token),
                handler);
    }

    /** findPassword.php by email (type 1) or by phone (type 2, with the code once it is entered). */
    public void findPassword(String url, String account, String email, String appid, String type, String mobile,
            String code, JsonResponseHandler<?> handler) {
        doPost(url, params("account", account, "email", email, "appid", appid, "type", type, "mobile", mobile,
                "code", code), handler);
    }

    /** findPassword.php that sets the new password p with the token t. */
    public void findPassword(String url, String account, String appid, String p, String t, int type, String safeq1,
            String safea1, String safeq2, String safea2, JsonResponseHandler<?> handler) {
        doPost(url, params("account", account, "appid", appid, "p", p, "t", t, "type", type, "safeq1", safeq1,
                "safea1", safea1, "safeq2", safeq2, "safea2", safea2), handler);
    }

    public void findPasswordByQuestion(String url, String account, String appid, String p, String t, int type,
            String safeq1, String safea1, String safeq2, String safea2, JsonResponseHandler<?> handler) {
        findPassword(url, account, appid, p, t, type, safeq1, safea1, safeq2, safea2, handler);
    }

    public void sendRandomPassword(String url, String appid, String uid, String account, String type,
            JsonResponseHandler<?> handler) {
        doPost(url, params("appid", appid, "uid", uid, "account", account, "type", type), handler);
    }

    public void getBoundInfo(String url, String account, String appid, JsonResponseHandler<?> handler) {
        doPost(url, params("account", account, "appid", appid), handler);
    }

    public void bindMobile(String url, String uid, String number, String code, String type, String token,
            String appid, JsonResponseHandler<?> handler) {
        doPost(url, params("uid", uid, "number", number, "code", code, "type", type, "token", token, "appid", appid),
                handler);
    }

    public void bindVisitor(String url, String appid, String uid, String account, String pwd, String token,
            JsonResponseHandler<?> handler) {
        doPost(url, params("appid", appid, "uid", uid, "account", account, "pwd", pwd, "token", token), handler);
    }

    public void getSafeQuestions(String url, JsonResponseHandler<?> handler) {
        doPost(url, params(), handler);
    }

    public void checkSafeQuestion(String url, String appid, String uid, String safea1, String safea2,
            JsonResponseHandler<?> handler) {
        doPost(url, params("appid", appid, "uid", uid, "safea1", safea1, "safea2", safea2), handler);
    }

    /** The pay channels for an amount (channels.php). */
    public void requestPayChannels(String url, String channelId, String amount, String appKey, String terminal,
            JsonResponseHandler<?> handler) {
        doPost(url, params("channelId", channelId, "amount", amount, "appKey", appKey, "terminal", terminal), handler);
    }

    /**
     * An order that pays for the game's item (pay.php); time is in seconds. The caller passes the
     * item's amount, then the game's name (sent as amount and appname).
     */
    public void requestItemOrder(String url, String uid, String appKey, String account, String amount, String appname,
            String extra, int online, String did, String paychannel, String plat, String inputAmount,
            String prepayid, int serverid, String sdkVersion, String time, String currencyType, String payName,
            String currencyAmount, JsonResponseHandler<?> handler) {
        doPost(url, params("uid", uid, "appKey", appKey, "account", account, "amount", amount,
                "appname", appname, "extra", extra, "online", online, "did", did, "paychannel", paychannel,
                "plat", plat, "inputAmount", inputAmount, "prepayid", prepayid, "serverid", serverid,
                "sdkVersion", sdkVersion, "time", time, "currencyType", currencyType, "payName", payName,
                "currencyAmount", currencyAmount), handler);
    }

    /** An order that buys XY coins (chongzhi.php). */
    public void requestRechargeOrder(String url, String uid, String appKey, String amount, String appName, int online, String did,
            String paychannel, String sdkVersion, String currencyType, String payName, String currencyAmount,
            String prepayid, JsonResponseHandler<?> handler) {
        doPost(url, params("uid", uid, "appKey", appKey, "amount", amount, "appName", appName, "online", online,
                "did", did, "paychannel", paychannel, "sdkVersion", sdkVersion, "currencyType", currencyType,
                "payName", payName, "currencyAmount", currencyAmount, "prepayid", prepayid), handler);
    }

    /** The same XY-coin order as requestRechargeOrder(...), sent from the insufficient-balance dialog. */
    public void requestPayOrder(String url, String uid, String appKey, String amount, String appName, int online,
            String did, String paychannel, String sdkVersion, String currencyType, String payName,
            String currencyAmount, String prepayid, JsonResponseHandler<?> handler) {
        requestRechargeOrder(url, uid, appKey, amount, appName, online, did, paychannel, sdkVersion, currencyType, payName,
                currencyAmount, prepayid, handler);
    }

    /** Pays for the game's item from the XY-coin balance (zhifu.php). */
    public void requestZhifu(String url, Integer uid, Integer appid, String serverid, String amount, String appname,
            String did, String extra, String version, String appKey, String token, int isExp,
            JsonResponseHandler<?> handler) {
        doPost(url, params("uid", uid, "appid", appid, "serverid", serverid, "amount", amount, "appname", appname,
                "did", did, "extra", extra, "version", version, "appKey", appKey, "token", token, "isExp", isExp),
                handler);
    }

    public void requestOrderInfo(String url, String appid, String orderid, String time,
            JsonResponseHandler<?> handler) {
        doPost(url, params("appid", appid, "orderid", orderid, "time", time), handler);
    }

    /** Recharge records of the last "week" or "month". */
    public void requestRechargeRecord(String url, String appid, String uid, String time, String token,
            JsonResponseHandler<?> handler) {
        doPost(url, params("appid", appid, "uid", uid, "time", time, "token", token), handler);
    }

    /** Recharge records with the app key. */
    public void requestRechargeRecordByAppKey(String url, String appKey, String uid, String time, String token, JsonResponseHandler<?> handler) {
        doPost(url, params("appKey", appKey, "uid", uid, "time", time, "token", token), handler);
    }

    /** XY-coin payments of the last "week" or "month". */
    public void requestConsumeRecord(String url, String appid, String uid, String time, String token,
            JsonResponseHandler<?> handler) {
        doPost(url, params("appid", appid, "uid", uid, "time", time, "token", token), handler);
    }

    public void getConsumeRecord(String url, String appid, String uid, String time, String token,
            JsonResponseHandler<?> handler) {
        requestConsumeRecord(url, appid, uid, time, token, handler);
    }

    /** The gifts of this game and of others, for the device (uid). */
    public void getGiftList(String packageName, String uid, JsonResponseHandler<?> handler) {
        doGet("http://apk.interface.gamebox.example/sdk/1.1.0/gift",
                params("packagename", packageName, "deviceimei", uid), handler);
    }

    public void getGiftCode(String url, String giftId, String appname, String deviceimei,
            JsonResponseHandler<?> handler) {
        doGet(url, params("gift_id", giftId, "appname", appname, "deviceimei", deviceimei), handler);
    }

    public void getShareInfo(String url, String packageName, String shareChannel, JsonResponseHandler<?> handler) {
        doGet(url, params("f_packagename", packageName, "f_share_channel", shareChannel), handler);
    }
}
