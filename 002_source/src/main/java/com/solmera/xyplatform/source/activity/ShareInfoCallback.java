/*
 * Loads the share text and logo for the share screen and always ends by calling setContent on the
 * view. Success with data uses the server's message and logo. A failure, or a success without
 * data, falls back to a default text built from the app name with an empty image URL.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.bean.ShareInfoResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.PackageUtils;

import org.apache.http.Header;

final class ShareInfoCallback extends JsonResponseHandler {
    final AppShareActivity activity;

    ShareInfoCallback(AppShareActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public final void onFailure(int statusCode, Header[] header, String responseBody, Throwable error) {
        this.activity.closeDialog();
        this.activity.shareContent = "我在Demo手游下载了一个好玩的应用【" + PackageUtils.getAppName(this.activity.mActivity) + "】，赶紧下载体验一下吧！";
        this.activity.imageUrl = "";
        this.activity.currentView.setContent(this.activity.mActivity, this.activity.shareContent, this.activity.imageUrl);
    }

    @Override
    public final void onError(ResponseBean response) {
        this.activity.closeDialog();
        // Here the server's message is shown as a toast and the default text is used. imageUrl is
        // not cleared, so it keeps whatever value the activity already had.
        this.activity.showShortText(response.getMessage());
        this.activity.shareContent = "我在Demo手游下载了一个好玩的应用【" + PackageUtils.getAppName(this.activity.mActivity) + "】，赶紧下载体验一下吧！";
        this.activity.currentView.setContent(this.activity.mActivity, this.activity.shareContent, this.activity.imageUrl);
    }

    @Override
    public final void onSuccess(Object data) {
        ShareInfoResponseBean shareInfoResponseBean = (ShareInfoResponseBean) data;
        this.activity.closeDialog();
        if (shareInfoResponseBean != null && shareInfoResponseBean.getData() != null) {
            this.activity.shareContent = shareInfoResponseBean.getData().getF_sharemsg();
            this.activity.imageUrl = shareInfoResponseBean.getData().getF_logo();
            this.activity.currentView.setContent(this.activity.mActivity, this.activity.shareContent, this.activity.imageUrl);
            // Returns so the fallback below only runs for a null bean or null data.
            return;
        }
        this.activity.shareContent = "我在Demo手游下载了一个好玩的应用【" + PackageUtils.getAppName(this.activity.mActivity) + "】，赶紧下载体验一下吧！";
        this.activity.imageUrl = "";
        this.activity.currentView.setContent(this.activity.mActivity, this.activity.shareContent, this.activity.imageUrl);
    }
}
