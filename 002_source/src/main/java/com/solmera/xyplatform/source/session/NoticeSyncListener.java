package com.solmera.xyplatform.source.session;

import com.solmera.xyplatform.source.bean.MsgResponseBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.util.DebugLog;
import com.volley.error.VolleyError;
import com.volley.http.listener.JsonHttpListener;

/**
 * Hands the fetched notices of one user to the manager. A failed fetch is only logged; the next
 * round asks again.
 */
final class NoticeSyncListener extends JsonHttpListener<MsgResponseBean> {
    private final NoticeSyncManager manager;
    private final String uid;

    NoticeSyncListener(NoticeSyncManager manager, String uid) {
        this.manager = manager;
        this.uid = uid;
    }

    @Override
    protected final void onSuccess(MsgResponseBean response) {
        manager.save(response, uid);
    }

    @Override
    public final void onFailure(VolleyError error, Throwable throwable, ResponseBean response) {
        DebugLog.error("同步消息失败");
    }
}
