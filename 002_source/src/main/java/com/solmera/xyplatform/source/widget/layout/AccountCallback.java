package com.solmera.xyplatform.source.widget.layout;

/**
 * 账号管理界面回调接口
 */
public interface AccountCallback {
    /**
     * 确认操作时调用
     */
    void onConfirm();
}
