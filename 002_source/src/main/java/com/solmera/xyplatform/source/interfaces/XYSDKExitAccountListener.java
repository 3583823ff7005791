/*
 * Callback telling the implementer an account has exited, passing its name and id.
 */
package com.solmera.xyplatform.source.interfaces;

/**
 * 退出账号监听
 * 
 */
public interface XYSDKExitAccountListener {
	public void exit(String name,String id);
}
