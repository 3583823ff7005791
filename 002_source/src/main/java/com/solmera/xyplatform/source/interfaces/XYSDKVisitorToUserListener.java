/*
 * Callback reporting a visitor account's conversion to a regular user, with function id and return
 * code.
 */
package com.solmera.xyplatform.source.interfaces;

/**
 * 监听游客转正的状态
 * 
 */
public interface XYSDKVisitorToUserListener {
	public void xyVistorToUser(String functionId, int returnCode);
}
