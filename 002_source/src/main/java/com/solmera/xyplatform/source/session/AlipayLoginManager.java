/*
 * Lazily created singleton that starts the Alipay log-in. It runs AlipayAuthTask and checks that
 * the result map holds the success status and a user_id. It then shows the dialog and sends that
 * id, with device details from DataCenter, to SdkRequests.alipayLogin. AlipayLoginCallback handles
 * the reply.
 */
package com.solmera.xyplatform.source.session;

import com.solmera.xyplatform.source.activity.XYLoginActivity;
import com.solmera.xyplatform.source.api.SdkRequests;
import com.solmera.xyplatform.source.app.DataCenter;
import com.solmera.xyplatform.source.app.SdkConfig;
import com.solmera.xyplatform.source.bean.PhoneInfo;
import com.solmera.xyplatform.source.util.StringUtils;

import java.util.Map;

import alipayauth.AlipayAuthTask;

/**
 * Alipay log-in: the Alipay app authorizes the user, alipayLogin.php turns the Alipay user id into
 * an XY session, and the log-in screen then finishes the log-in as for any third-party account.
 */
public final class AlipayLoginManager {
    private static AlipayLoginManager instance = null;

    private AlipayLoginManager() {
    }

    public static AlipayLoginManager getInstance() {
        // String literals are interned, so this lock is shared with any other code that locks on
        // the same literal.
        synchronized ("SYNC_KEY") {
            if (instance == null) {
                instance = new AlipayLoginManager();
            }
            return instance;
        }
    }

    public final void startAlipayAuth(XYLoginActivity activity) {
        Map<String, String> result = new AlipayAuthTask(activity).auth();
        String openId = result.get("user_id");
        // A failed status or an empty user_id stops here with a toast, before any dialog or
        // request.
        if (!AlipayAuthTask.RESULT_SUCCESS.equals(result.get("resultStatus")) || StringUtils.isEmpty(openId)) {
            activity.showShortText("支付宝授权失败");
            return;
        }
        activity.showDialog();
        PhoneInfo info = DataCenter.getPhoneInfo();
        // os is built as "android" plus the system version, for example "android10". The network
        // type is lowercased.
        SdkRequests.alipayLogin(openId, SdkConfig.channelKey, info.getDid(), "android" + info.getSysver(),
                info.getModel(), info.getNettype().toLowerCase(), info.getClientVersion(), info.getApp_lv(),
                info.getRes(), info.getMacaddr(), new AlipayLoginCallback(activity));
    }
}
