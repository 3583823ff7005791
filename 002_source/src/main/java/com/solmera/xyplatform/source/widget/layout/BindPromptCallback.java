package com.solmera.xyplatform.source.widget.layout;

/**
 * 账号绑定提示回调接口
 * 处理用户对账号绑定提示的响应
 */
public interface BindPromptCallback {
    /**
     * 用户选择立即绑定时调用
     */
    void onBind();

    /**
     * 用户选择稍后再说时调用
     */
    void onLater();
}
