/*
 * Reports usage statistics to two collection endpoints. reportStatistics maps each
 * StatisticsLabelEnum label to a main type and subtype and hands them, with the device data last
 * stored by setPhoneInfo, to sendStat, which adds the non-empty device fields, signs them and
 * posts them as form parameters. sendAppLog builds a JSON log from fresh device data and SDK
 * settings, signs it and posts it. Both send only when DebugLog.enabled is false, and both use the
 * HTTP client that getInstance creates, so getInstance must have run before any report is sent.
 */
package com.solmera.xyplatform.source.app;

import android.content.Context;

import com.solmera.xyplatform.source.bean.PhoneInfo;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.bean.StatisticsLabelEnum;
import com.solmera.xyplatform.source.http.HttpRequestService;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.DebugLog;
import com.solmera.xyplatform.source.util.DeviceUtils;
import com.solmera.xyplatform.source.util.PackageUtils;
import com.solmera.xyplatform.source.util.SignUtils;
import com.solmera.xyplatform.source.util.StringUtils;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * 统计数据处理中心
 */
public final class DataCenter {

    private static DataCenter instance = null;
    /**
     * Device data used by reportStatistics; stays null until setPhoneInfo is called.
     */
    private static PhoneInfo phoneInfo = null;
    /**
     * Created only inside getInstance, not at class load.
     */
    private static HttpRequestService httpClient = null;
    /**
     * One handler shared by every sendStat request, whereas sendAppLog creates a new
     * ErrorResponseHandler per call.
     */
    private static JsonResponseHandler<ResponseBean> responseHandler = new SubmitResponseHandler(ResponseBean.class);

    private DataCenter() {
    }

    public static DataCenter getInstance() {
        // Builds the singleton and its HTTP client together on the first call; later calls return
        // the same instance without replacing the client.
        synchronized ("DATA_CENTER_KEY") {
            if (instance == null) {
                instance = new DataCenter();
                Context context = XYSDKGames.appXYContext;
                httpClient = new HttpRequestService();
            }
            return instance;
        }
    }

    /**
     * 提交上报事件
     *
     * @param label 事件标签编号
     */
    public static void reportStatistics(StatisticsLabelEnum label) {
        // Every case except EVENT_DOWNLOAD_GAME uses main type 10005. Several labels share a
        // subtype, for example EVENT_USERCENTER and PAGE_USER_CENTER both send 200, so those two
        // produce identical requests.
        switch (label) {
            case EVENT_ACTIVE:                     //激活日志
                DataCenter.sendStat(10005, 100, getPhoneInfo());
                break;
            case EVENT_RECHARGE:
                DataCenter.sendStat(10005, 700, getPhoneInfo());
                break;
            case EVENT_GIFT:                       //进入游戏礼包日志
                DataCenter.sendStat(10005, 300, getPhoneInfo());
                break;
            case EVENT_MSG:
                DataCenter.sendStat(10005, 500, getPhoneInfo());
                break;
            case EVENT_USERCENTER:                 //进入用户中心
                DataCenter.sendStat(10005, 200, getPhoneInfo());
                break;
            case EVENT_VISITOR:                    //游客模式日志
                DataCenter.sendStat(10005, 110, getPhoneInfo());
                break;
            case EVENT_LOGIN:                      //登录日志
                DataCenter.sendStat(10005, 120, getPhoneInfo());
                break;
            case EVENT_REGISTER:                   //注册
                DataCenter.sendStat(10005, 130, getPhoneInfo());
                break;
            case EVENT_NORMAL_REGISTER:            //普通注册日志
                DataCenter.sendStat(10005, 131, getPhoneInfo());
                break;
            case EVENT_PHONE_REGISTER:             //手机注册
                DataCenter.sendStat(10005, 132, getPhoneInfo());
                break;
            case EVENT_REGISTER_SUCCESS:           //注册成功
                DataCenter.sendStat(10005, 1001, getPhoneInfo());
                break;
            case EVENT_LOGIN_WEIBO:                //点击微博登录按钮
                DataCenter.sendStat(10005, 140, getPhoneInfo());
                break;
            case EVENT_LOGIN_QQ:                   //QQ登录按钮点击
                DataCenter.sendStat(10005, 150, getPhoneInfo());
                break;
            case EVENT_FIND_PASSWORD:              //找回密码
                DataCenter.sendStat(10005, 160, getPhoneInfo());
                break;
            case EVENT_RECHARGE_ACTION:
                DataCenter.sendStat(10005, 1003, getPhoneInfo());
                break;
            case EVENT_RECHARGE_RECORD:
                DataCenter.sendStat(10005, 210, getPhoneInfo());
                break;
            case EVENT_CHANGE_ACCOUNT:             //切换帐号
                DataCenter.sendStat(10005, 220, getPhoneInfo());
                break;
            case EVENT_CHANGE_PASSWORD:            //修改密码
                DataCenter.sendStat(10005, 230, getPhoneInfo());
                break;
            case EVENT_SAFE_CENTER:                //安全中心
                DataCenter.sendStat(10005, 240, getPhoneInfo());
                break;
            case EVENT_SAFE_CENTER_EXIT:
                DataCenter.sendStat(10005, 1004, getPhoneInfo());
                break;
            case EVENT_BIND_PHONE:                 //绑定手机
                DataCenter.sendStat(10005, 241, getPhoneInfo());
                break;
            case EVENT_CHANGE_PHONE:               //修改绑定手机
                DataCenter.sendStat(10005, 242, getPhoneInfo());
                break;
            case EVENT_BIND_EMAIL:                 //绑定邮箱
                DataCenter.sendStat(10005, 243, getPhoneInfo());
                break;
            case EVENT_CHANGE_EMAIL:               //修改绑定邮箱
                DataCenter.sendStat(10005, 244, getPhoneInfo());
                break;
            case EVENT_BIND_QUESTION:              //绑定密保
                DataCenter.sendStat(10005, 245, getPhoneInfo());
                break;
            case EVENT_CHANGE_QUESTION:            //修改绑定密保
                DataCenter.sendStat(10005, 246, getPhoneInfo());
                break;
            case EVENT_SHARE:                      //分享
                DataCenter.sendStat(10005, 250, getPhoneInfo());
                break;
            case EVENT_HELP_CENTER:                //帮助中心
                DataCenter.sendStat(10005, 260, getPhoneInfo());
                break;
            case EVENT_ABOUT_US:                   //关于我们
                DataCenter.sendStat(10005, 270, getPhoneInfo());
                break;
            case EVENT_AUTO_LOGIN:                 //自动登录日志
                DataCenter.sendStat(10005, 280, getPhoneInfo());
                break;
            case EVENT_EXIT_ACCOUNT:               //退出帐号
                DataCenter.sendStat(10005, 290, getPhoneInfo());
                break;
            case EVENT_APP_UPDATE:                 //发布包更新
                DataCenter.sendStat(10005, 601, getPhoneInfo());
                break;
            case EVENT_APP_UPDATE_NUMBER:          //发布包更新数
                DataCenter.sendStat(10005, 602, getPhoneInfo());
                break;
            // Sends the same subtype 130 as EVENT_REGISTER.
            case PAGE_REGISTER:                    //注册页面
                DataCenter.sendStat(10005, 130, getPhoneInfo());
                break;
            case PAGE_USER_CENTER:                 //进入用户中心
                DataCenter.sendStat(10005, 200, getPhoneInfo());
                break;
            // Same subtype 300 as EVENT_GIFT, so the two reports are identical.
            case PAGE_GIFT:                        //进入礼包
                DataCenter.sendStat(10005, 300, getPhoneInfo());
                break;
            case PAGE_GIFT_DETAIL:                 //进入礼包详情
                DataCenter.sendStat(10005, 310, getPhoneInfo());
                break;
            // Matches EVENT_LOGIN_QQ's 150; likewise AUTH_LOGIN_WEIBO below reuses
            // EVENT_LOGIN_WEIBO's 140.
            case AUTH_LOGIN_QQ:                    //QQ授权登录按钮点击
                DataCenter.sendStat(10005, 150, getPhoneInfo());
                break;
            case AUTH_LOGIN_WEIBO:                 //微博授权登录按钮点击
                DataCenter.sendStat(10005, 140, getPhoneInfo());
                break;
            case AUTH_LOGIN_ALIPAY:                //支付宝授权登录按钮点击
                DataCenter.sendStat(10005, 170, getPhoneInfo());
                break;
            case EVENT_DOWNLOAD_GAME:             //下载游戏
                // The only label sent with main type 10006; its neighbour EVENT_RECEIVE_GIFT with
                // subtype 321 still uses 10005.
                DataCenter.sendStat(10006, 320, getPhoneInfo());
                break;
            case EVENT_RECEIVE_GIFT:             //礼包领取
                DataCenter.sendStat(10005, 321, getPhoneInfo());
                break;
            // Any label without a case is dropped without sending anything.
            default:
                break;
        }
    }

    public static PhoneInfo getPhoneInfo() {
        // Returns whatever setPhoneInfo last stored, possibly null.
        return phoneInfo;
    }

    /**
     * Must be set before reportStatistics, since sendStat reads every device field from this
     * object.
     */
    public static void setPhoneInfo(PhoneInfo phoneInfo) {
        DataCenter.phoneInfo = phoneInfo;
    }

    /**
     * 发送统计请求
     *
     * @param maintype 主类型
     * @param subtype  子类型
     * @param phone    手机信息
     */
    private static void sendStat(int maintype, int subtype, PhoneInfo phone) {
        RequestParams params = new RequestParams();
        try {
            // maintype and subtype are always present; each device field below is added only when
            // its text is non-empty, so blank values stay out of both the request and the
            // signature.
            params.put("maintype", maintype);
            params.put("subtype", subtype);
            // A null phone throws here; the catch below prints it and the request is still sent,
            // carrying only maintype and subtype with no sign.
            if (!StringUtils.isEmpty(phone.getSysver())) {
                params.put("sysver", phone.getSysver());
            }
            if (!StringUtils.isEmpty(phone.getChannel())) {
                params.put("channel", phone.getChannel());
            }
            if (!StringUtils.isEmpty(phone.getAppver())) {
                params.put("appver", phone.getAppver());
            }
            // Appending an empty string turns the terminal value into text so the same empty check
            // can apply to it.
            if (!StringUtils.isEmpty(phone.getTerminal() + "")) {
                params.put("terminal", phone.getTerminal());
            }
            if (!StringUtils.isEmpty(phone.getModel())) {
                params.put("model", phone.getModel());
            }
            if (!StringUtils.isEmpty(phone.getMfr())) {
                params.put("mfr", phone.getMfr());
            }
            if (!StringUtils.isEmpty(phone.getRes())) {
                params.put("res", phone.getRes());
            }
            if (!StringUtils.isEmpty(phone.getAppid())) {
                params.put("appid", phone.getAppid());
            }
            if (!StringUtils.isEmpty(phone.getUid())) {
                params.put("uid", phone.getUid());
            }
            if (!StringUtils.isEmpty(phone.getDid())) {
                params.put("did", phone.getDid());
            }
            if (!StringUtils.isEmpty(phone.getNettype())) {
                params.put("nettype", phone.getNettype());
            }
            // Signed last, after every other field is in place, so a parameter added after this
            // line would not be covered by the signature.
            params.put("sign", SignUtils.signRequestValues(params));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With debug logging on, the parameters are built and signed but nothing is sent.
        if (!DebugLog.enabled) {
            httpClient.send("http://interface.example/v2/stat/index/sdk", params, responseHandler);
        }
    }

    /**
     * 上传应用使用日志
     *
     * @param type  事件类型
     * @param dtype 事件子类型
     */
    public static void sendAppLog(String type, String dtype) {
        JSONObject obj = new JSONObject();
        // Local variable that shadows the static phoneInfo: app logs read device data fresh from
        // the context on each call instead of using the value set through setPhoneInfo.
        PhoneInfo phoneInfo = DeviceUtils.getPhoneInfo(XYSDKGames.appXYContext);
        try {
            // appid, type and dtype are always written; the remaining keys are added only when
            // their value is non-empty.
            obj.put("appid", SdkConfig.appId);
            if (!StringUtils.isEmpty(XYSDKGames.getXYUid())) {
                obj.put("uid", XYSDKGames.getXYUid());
            }
            obj.put("type", type);
            obj.put("dtype", dtype);
            if (!StringUtils.isEmpty(phoneInfo.getDid())) {
                obj.put("did", phoneInfo.getDid());
            }
            if (!StringUtils.isEmpty(SdkConfig.sdkVersion)) {
                obj.put("sdk_ver", SdkConfig.sdkVersion);
            }
            // The host app's own version name, looked up by its package name.
            String versionName = PackageUtils.getVersionName(XYSDKGames.appXYContext,
                    XYSDKGames.appXYContext.getPackageName());
            if (!StringUtils.isEmpty(versionName)) {
                obj.put("app_ver", versionName);
            }
            if (!StringUtils.isEmpty(SdkConfig.channelKey)) {
                obj.put("source", SdkConfig.channelKey);
            }
            if (!StringUtils.isEmpty(phoneInfo.getSysver())) {
                obj.put("os", phoneInfo.getSysver());
            }
            if (!StringUtils.isEmpty(phoneInfo.getModel())) {
                obj.put("model", phoneInfo.getModel());
            }
            if (!StringUtils.isEmpty(phoneInfo.getNettype())) {
                obj.put("net", phoneInfo.getNettype());
            }
            if (!StringUtils.isEmpty(phoneInfo.getCarrier())) {
                obj.put("carrier", phoneInfo.getCarrier());
            }
            if (!StringUtils.isEmpty(phoneInfo.getRes())) {
                obj.put("res", phoneInfo.getRes());
            }
            // Signs the JSON built so far, so this must stay the last put.
            obj.put("sign", SignUtils.signJson(obj));
        } catch (Exception e) {
            // A JSONException or any other failure is only printed; the object filled up to that
            // point is still sent, possibly without sign.
            e.printStackTrace();
        }
        if (!DebugLog.enabled) {
            // Each call gets its own ErrorResponseHandler, which only logs failures and error
            // replies.
            httpClient.sendJson("http://sta.example/sdk/app_stat_log.php", obj, new ErrorResponseHandler(ResponseBean.class));
        }
    }
}
