/*
 * Passes each code and message unchanged to the wrapped listener; PayConfirmListener gives it to
 * the recharge flow as that flow's listener.
 */
package com.solmera.xyplatform.source.session;

import com.solmera.xyplatform.source.interfaces.XYSDKCallBackListener;

final class CallbackForwarder implements XYSDKCallBackListener {
    private final XYSDKCallBackListener listener;

    CallbackForwarder(PayConfirmListener parent, XYSDKCallBackListener listener) {
        this.listener = listener;
    }

    @Override
    public final void callback(int code, String msg) {
        this.listener.callback(code, msg);
    }
}
