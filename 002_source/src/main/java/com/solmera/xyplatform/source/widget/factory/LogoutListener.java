package com.solmera.xyplatform.source.widget.factory;

/**
 * 退出登录监听器
 */
public interface LogoutListener {
	/**
	 * 退出登录
	 */
	public void onLogout();
}
