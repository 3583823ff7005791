package com.solmera.xyplatform.source.sync;

import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.GiftResponseBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.http.HttpRequestService;
import com.solmera.xyplatform.source.http.JsonResponseHandler;

import org.apache.http.Header;

/**
 * Fetches the gift list of the logged-in user (this game's gifts and the other games') at log-in
 * into XYSDKGames.giftResponseBean, where the floating menu looks for another game's gift that the
 * user has not received yet. A failed fetch leaves the field as it is.
 */
public final class GiftSyncManager {
    private static GiftSyncManager instance = null;

    private final HttpRequestService httpRequestService = new HttpRequestService();

    private GiftSyncManager() {
    }

    public static GiftSyncManager getInstance() {
        synchronized ("SYNC_KEY") {
            if (instance == null) {
                instance = new GiftSyncManager();
            }
            return instance;
        }
    }

    /** Sends the gift tab's list request for the user who has just logged in. */
    public final void start() {
        httpRequestService.getGiftList(XYSDKGames.appXYContext.getPackageName(), XYSDKGames.getXYUid(),
                new JsonResponseHandler<GiftResponseBean>(GiftResponseBean.class) {
                    @Override
                    public void onSuccess(GiftResponseBean bean) {
                        XYSDKGames.giftResponseBean = bean;
                    }

                    @Override
                    public void onError(ResponseBean error) {
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String body, Throwable e) {
                    }
                });
    }
}
