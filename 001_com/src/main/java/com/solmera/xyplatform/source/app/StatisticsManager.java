/*
 * Sends user-behaviour statistics to the server by two paths. report maps each StatisticsLabelEnum
 * label to a fixed pair of maintype and subtype codes. It passes that pair, with the device info
 * stored by setPhoneInfo, to postStatistics, which builds a signed RequestMap and posts it with
 * SdkRequests.reportStat. reportEvent instead takes a type and data string from the caller,
 * gathers device info fresh from DeviceHelper along with SdkConfig values, signs a JSONObject and
 * posts it with reportAppStat. Both paths skip the network call while DebugLog.enabled is true,
 * and neither reports an outcome back to the caller.
 */
package com.solmera.xyplatform.source.app;

import com.solmera.xyplatform.source.api.SdkRequests;
import com.solmera.xyplatform.source.bean.PhoneInfo;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.bean.StatisticsLabelEnum;
import com.solmera.xyplatform.source.util.AppPackageUtils;
import com.solmera.xyplatform.source.util.DebugLog;
import com.solmera.xyplatform.source.util.DeviceHelper;
import com.solmera.xyplatform.source.util.Logger;
import com.solmera.xyplatform.source.util.SignUtils;
import com.solmera.xyplatform.source.util.StringUtils;
import com.volley.error.VolleyError;
import com.volley.http.RequestMap;
import com.volley.http.listener.JsonHttpListener;

import org.json.JSONObject;

/**
 * 统计管理
 * 
 */
public final class StatisticsManager {

    /**
     * 全局唯一实例
     */
    private static StatisticsManager instance = null;
    /**
     * 手机信息
     */
    private static PhoneInfo phoneInfo = null;

    /**
     * 私有化构造
     */
    private StatisticsManager() {
    }

    /**
     * 获取全局唯一实例
     * 
     * @return 全局唯一实例
     */
    public static StatisticsManager getInstance() {
        // This lock is a different literal from the one the "SYNC_KEY" singletons use, so it does
        // not share their monitor. The reporting methods are all static and do not need this
        // instance.
        synchronized ("DATA_CENTER_KEY") {
            if (null == instance) {
                instance = new StatisticsManager();
            }
            return instance;
        }
    }

    /**
     * 提交用户行为日志
     * 
     * @param label 标签枚举
     */
    public static void report(StatisticsLabelEnum label) {
        // A null label makes the switch throw NullPointerException. As an example, EVENT_GIFT
        // posts maintype 10005 with subtype 300.
        switch (label) {
        case EVENT_ACTIVE:
            StatisticsManager.postStatistics(10005, 100, phoneInfo);
            break;
        case EVENT_GIFT:
            // 礼包
            StatisticsManager.postStatistics(10005, 300, phoneInfo);
            break;
        case EVENT_RECHARGE:
            // 充值
            StatisticsManager.postStatistics(10005, 700, phoneInfo);
            break;
        case EVENT_USERCENTER:
            // 用户中心
            StatisticsManager.postStatistics(10005, 200, phoneInfo);
            break;
        case EVENT_MSG:
            // 消息中心
            StatisticsManager.postStatistics(10005, 500, phoneInfo);
            break;
        case EVENT_VISITOR:
            StatisticsManager.postStatistics(10005, 110, phoneInfo);
            break;
        case EVENT_LOGIN:
            StatisticsManager.postStatistics(10005, 120, phoneInfo);
            break;
        case EVENT_REGISTER:
            StatisticsManager.postStatistics(10005, 130, phoneInfo);
            break;
        case EVENT_REGISTER_SUCCESS:
            // EVENT_REGISTER_SUCCESS, EVENT_SAFE_CENTER_EXIT and EVENT_RECHARGE_ACTION use the
            // four-digit subtypes 1001, 1004 and 1003. The other labels use three-digit subtypes.
            StatisticsManager.postStatistics(10005, 1001, phoneInfo);
            break;
        case EVENT_NORMAL_REGISTER:
            StatisticsManager.postStatistics(10005, 131, phoneInfo);
            break;
        case EVENT_PHONE_REGISTER:
            StatisticsManager.postStatistics(10005, 132, phoneInfo);
            break;
        case EVENT_LOGIN_WEIBO:
            StatisticsManager.postStatistics(10005, 140, phoneInfo);
            break;
        case EVENT_LOGIN_QQ:
            StatisticsManager.postStatistics(10005, 150, phoneInfo);
            break;
        case EVENT_FIND_PASSWORD:
            StatisticsManager.postStatistics(10005, 160, phoneInfo);
            break;
        case EVENT_RECHARGE_RECORD:
            StatisticsManager.postStatistics(10005, 210, phoneInfo);
            break;
        case EVENT_CHANGE_ACCOUNT:
            StatisticsManager.postStatistics(10005, 220, phoneInfo);
            break;
        case EVENT_CHANGE_PASSWORD:
            StatisticsManager.postStatistics(10005, 230, phoneInfo);
            break;
        case EVENT_SAFE_CENTER:
            StatisticsManager.postStatistics(10005, 240, phoneInfo);
            break;
        case EVENT_SAFE_CENTER_EXIT:
            StatisticsManager.postStatistics(10005, 1004, phoneInfo);
            break;
        case EVENT_BIND_PHONE:
            StatisticsManager.postStatistics(10005, 241, phoneInfo);
            break;
        case EVENT_CHANGE_PHONE:
            StatisticsManager.postStatistics(10005, 242, phoneInfo);
            break;
        case EVENT_BIND_EMAIL:
            StatisticsManager.postStatistics(10005, 243, phoneInfo);
            break;
        case EVENT_CHANGE_EMAIL:
            StatisticsManager.postStatistics(10005, 244, phoneInfo);
            break;
        case EVENT_BIND_QUESTION:
            StatisticsManager.postStatistics(10005, 245, phoneInfo);
            break;
        case EVENT_CHANGE_QUESTION:
            StatisticsManager.postStatistics(10005, 246, phoneInfo);
            break;
        case EVENT_SHARE:
            StatisticsManager.postStatistics(10005, 250, phoneInfo);
            break;
        case EVENT_HELP_CENTER:
            StatisticsManager.postStatistics(10005, 260, phoneInfo);
            break;
        case EVENT_ABOUT_US:
            StatisticsManager.postStatistics(10005, 270, phoneInfo);
            break;
        case EVENT_AUTO_LOGIN:
            StatisticsManager.postStatistics(10005, 280, phoneInfo);
            break;
        case EVENT_EXIT_ACCOUNT:
            StatisticsManager.postStatistics(10005, 290, phoneInfo);
            break;
        case EVENT_APP_UPDATE:
            StatisticsManager.postStatistics(10005, 601, phoneInfo);
            break;
        case EVENT_APP_UPDATE_NUMBER:
            StatisticsManager.postStatistics(10005, 602, phoneInfo);
            break;
        case PAGE_REGISTER:
            // This sends the same 10005 and 130 as EVENT_REGISTER, so the posted parameters are
            // identical for both labels. PAGE_USER_CENTER, PAGE_GIFT, AUTH_LOGIN_QQ and
            // AUTH_LOGIN_WEIBO below likewise reuse the codes of EVENT_USERCENTER, EVENT_GIFT,
            // EVENT_LOGIN_QQ and EVENT_LOGIN_WEIBO.
            StatisticsManager.postStatistics(10005, 130, phoneInfo);
            break;
        case PAGE_USER_CENTER:
            StatisticsManager.postStatistics(10005, 200, phoneInfo);
            break;
        case EVENT_RECHARGE_ACTION:
            StatisticsManager.postStatistics(10005, 1003, phoneInfo);
            break;
        case PAGE_GIFT:
            StatisticsManager.postStatistics(10005, 300, phoneInfo);
            break;
        case AUTH_LOGIN_QQ:
            StatisticsManager.postStatistics(10005, 150, phoneInfo);
            break;
        case AUTH_LOGIN_WEIBO:
            StatisticsManager.postStatistics(10005, 140, phoneInfo);
            break;
        case AUTH_LOGIN_ALIPAY:
            StatisticsManager.postStatistics(10005, 170, phoneInfo);
            break;
        case EVENT_RECEIVE_GIFT:
            StatisticsManager.postStatistics(10005, 321, phoneInfo);
            break;
        case EVENT_DOWNLOAD_GAME:
            // This is the only label posted under maintype 10006 instead of 10005.
            StatisticsManager.postStatistics(10006, 320, phoneInfo);
            break;
        case PAGE_GIFT_DETAIL:
            StatisticsManager.postStatistics(10005, 310, phoneInfo);
            break;
        // A label without a case here sends no request at all.
        default:
            break;
        }

    }

    /**
     * 获取手机信息
     * 
     * @return 手机信息
     */
    public static PhoneInfo getPhoneInfo() {
        // Returns the device info last passed to setPhoneInfo, or null if it was never set.
        return phoneInfo;
    }

    /**
     * 设置手机信息
     * 
     * @param phoneInfo
     *            手机信息
     */
    public static void setPhoneInfo(PhoneInfo phoneInfo) {
        // This must be set before report is used, because report passes this stored value on.
        // reportEvent does not read it and fetches device info itself.
        StatisticsManager.phoneInfo = phoneInfo;
    }

    /**
     * 提交用户行为日志
     * 
     * @param maintype
     *            主类别
     * @param subtype
     *            子类别
     * @param phoneInfo
     *            手机信息
     */
    private static void postStatistics(int maintype, int subtype,
            PhoneInfo phoneInfo) {
        // Each optional field is added only when it is not empty, so the set of keys, and with it
        // the signed content, varies with what the device info holds.
        RequestMap params = new RequestMap();
        try {
            params.put("maintype", maintype);
            params.put("subtype", subtype);
            // If phoneInfo is null, this first getter call throws. The catch below prints the
            // exception, and the request is still posted with only maintype and subtype and no
            // sign.
            if (!StringUtils.isEmpty(phoneInfo.getSysver())) {
                params.put("sysver", phoneInfo.getSysver());
            }
            if (!StringUtils.isEmpty(phoneInfo.getChannel())) {
                params.put("channel", phoneInfo.getChannel());
            }
            if (!StringUtils.isEmpty(phoneInfo.getAppver())) {
                params.put("appver", phoneInfo.getAppver());
            }
            if (!StringUtils.isEmpty(phoneInfo.getTerminal() + "")) {
                params.put("terminal", phoneInfo.getTerminal());
            }
            if (!StringUtils.isEmpty(phoneInfo.getModel())) {
                params.put("model", phoneInfo.getModel());
            }
            if (!StringUtils.isEmpty(phoneInfo.getMfr())) {
                params.put("mfr", phoneInfo.getMfr());
            }
            if (!StringUtils.isEmpty(phoneInfo.getRes())) {
                params.put("res", phoneInfo.getRes());
            }
            if (!StringUtils.isEmpty(phoneInfo.getAppid())) {
                params.put("appid", phoneInfo.getAppid());
            }
            if (!StringUtils.isEmpty(phoneInfo.getUid())) {
                params.put("uid", phoneInfo.getUid());
            }
            if (!StringUtils.isEmpty(phoneInfo.getDid())) {
                params.put("did", phoneInfo.getDid());
            }
            if (!StringUtils.isEmpty(phoneInfo.getNettype())) {
                params.put("nettype", phoneInfo.getNettype());
            }
            // The sign is computed over the values already in the map and added last, so it does
            // not cover itself. Any field put after this line would fall outside the signature.
            params.put("sign", SignUtils.signRequestValues(params));
        } catch (Exception e) {
            // 忽略异常
            e.printStackTrace();
        }
        // 调试状态不上传统计信息
        if (!DebugLog.enabled) {
            // The instance returned here is discarded, and reportStat is called statically.
            SdkRequests.getInstance();
            SdkRequests.reportStat(params, new JsonHttpListener() {

                @Override
                protected void onSuccess(Object response) {
                    ResponseBean result = (ResponseBean) response;
                    // A null response or a non-zero ret only logs the server message at debug
                    // level, and ret 0 logs a fixed string. Nothing is retried, and transport
                    // failures are ignored.
                    if (null == result || result.getRet() != 0) {
                        if (null != result) {
                            Logger.debug(result.getMessage());
                        }
                    } else {
                    	Logger.debug(AppStrings.UPDATE_ONE_ACCOUNT52);
                    }
                }

                @Override
                public void onFailure(VolleyError error, Throwable cause,
                        ResponseBean response) {
                }

            });
        }
    }


    /**
     * 上传事件
     * 
     * @param type 类别
     * @param data 内容
     */
    public static void reportEvent(String type, String data) {
        // 封装请求 
        JSONObject params = new JSONObject();
        // This local device info hides the static field, so reportEvent reads the device state at
        // call time and does not depend on setPhoneInfo.
        PhoneInfo phoneInfo = DeviceHelper.getPhoneInfo(XYSDKGames.appXYContext);
        try { 
            // appid is always sent. uid is added only when getXYUid returns a non-empty value, so
            // events without it carry no uid key.
            params.put("appid", SdkConfig.appId);
            if (!StringUtils.isEmpty(XYSDKGames.getXYUid())) {
                params.put("uid", XYSDKGames.getXYUid());
            } 
            // Unlike the optional fields, type and dtype are put without any emptiness check.
            params.put("type", type);
            params.put("dtype", data);
            if (!StringUtils.isEmpty(phoneInfo.getDid())) {
                params.put("did", phoneInfo.getDid());
            }
            if (!StringUtils.isEmpty(SdkConfig.sdkVersion)) {
                params.put("sdk_ver", SdkConfig.sdkVersion);
            }
            String appVer = AppPackageUtils.getVersionName(XYSDKGames.appXYContext,
                    XYSDKGames.appXYContext.getPackageName());
            if (!StringUtils.isEmpty(appVer)) {
                params.put("app_ver", appVer);
            }
            if (!StringUtils.isEmpty(SdkConfig.channelKey)) {
                params.put("source", SdkConfig.channelKey);
            }
            if (!StringUtils.isEmpty(phoneInfo.getSysver())) {
                params.put("os", phoneInfo.getSysver());
            }
            if (!StringUtils.isEmpty(phoneInfo.getModel())) {
                params.put("model", phoneInfo.getModel());
            }
            if (!StringUtils.isEmpty(phoneInfo.getNettype())) {
                params.put("net", phoneInfo.getNettype());
            }
            if (!StringUtils.isEmpty(phoneInfo.getCarrier())) {
                params.put("carrier", phoneInfo.getCarrier());
            }
            if (!StringUtils.isEmpty(phoneInfo.getRes())) {
                params.put("res", phoneInfo.getRes());
            } 
            // Signing happens after every other key is put and before sign itself is added. If any
            // step above throws, params is left partly filled and unsigned and is still posted.
            String sign = SignUtils.signJson(params); 
            params.put("sign", sign);
        } catch (Exception e) {
            // 忽略异常
            e.printStackTrace();
        } 
        // 调试状态不上传统计信息
        if (!DebugLog.enabled) {
            SdkRequests.getInstance();
            SdkRequests.reportAppStat(params, new JsonHttpListener() {

                // Successful responses are ignored, and only failures are logged.
                @Override
                protected void onSuccess(Object response) {

                }

                @Override
                public void onFailure(VolleyError error, Throwable cause,
                        ResponseBean response) {
                    // The log line needs the ResponseBean, so a failure that arrives without one
                    // is dropped silently.
                    if (null != response) {
                        Logger.debug(AppStrings.UPDATE_ONE_ACCOUNT53 + response.getError() + AppStrings.UPDATE_ONE_ACCOUNT54
                                + response.getMessage());
                    }
                }

            });
        }
    }

}
