package com.solmera.xyplatform.source.interfaces;

public interface XYSDKCallBackListener {
	/**
	 * 功能函数返回回调接口方法
	 * 
	 * @param state
	 *            处理完成后的状态；由SDK用户根据此值处理自己实际需求
	 * @param info
	 *            描述文字
	 */
	public void callback(int state, String info);

}
