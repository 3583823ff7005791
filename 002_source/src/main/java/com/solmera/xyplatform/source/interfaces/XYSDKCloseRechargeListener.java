/*
 * Single-method callback asking the implementer to close the recharge screen.
 */
package com.solmera.xyplatform.source.interfaces;

public interface XYSDKCloseRechargeListener {
	
	/**
	 * 关闭充值界面
	 */
	public void closeRecharge();
}
