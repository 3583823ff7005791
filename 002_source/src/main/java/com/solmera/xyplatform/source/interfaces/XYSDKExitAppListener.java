package com.solmera.xyplatform.source.interfaces;

/**
 * 退出应用
 * 
 */
public interface XYSDKExitAppListener {
	/**
	 * 退出应用时触发该接口
	 */
	public void exitApp();
}
