/*
 * Callback for logging out when the game itself starts the logout, given name and id.
 */
package com.solmera.xyplatform.source.interfaces;

/**
 * 退出登录接口: 
 * 从游戏发起的退出登录退, 走该接口
 */
public interface XYSDKExitAccountByGameListener {
	public void exitAccount(String name,String id);
}
