/*
 * Single-method callback fired when the platform is exited.
 */
package com.solmera.xyplatform.source.interfaces;

/**
 * 退出平台监听
 * 
 */
public interface XYSDKExitPlatfromListener {
	public void exitPlatfrom();
}
