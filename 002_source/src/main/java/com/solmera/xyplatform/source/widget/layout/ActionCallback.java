package com.solmera.xyplatform.source.widget.layout;

/**
 * 操作回调接口，用于处理用户点击事件
 */
public interface ActionCallback {
    /**
     * 用户执行操作时调用
     */
    void onAction();
}
