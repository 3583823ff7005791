/*
 * Defines the callback for an update check: update data with a has-update flag, or a failure.
 */
package com.solmera.xyplatform.source.interfaces;

import com.solmera.xyplatform.source.bean.UpdateBean;

public interface OnLaunchCallBackListener {
    void onSuccess(UpdateBean updatebean, boolean isUpdate); //T.网络请求成功, isUpdate T.有更新信息 F.已是最新版本
    void onFail();  //网络请求失败

}
