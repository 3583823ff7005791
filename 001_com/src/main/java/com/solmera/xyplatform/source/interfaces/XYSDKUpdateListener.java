/*
 * Defines the callback that starts an update, flagged as forced or not, or cancels it.
 */
package com.solmera.xyplatform.source.interfaces;

import com.solmera.xyplatform.source.bean.UpdateBean;

public interface XYSDKUpdateListener {
    void update(UpdateBean updatebean, boolean isForceUpdate);//更新
    void cancel();//取消
}
