package com.solmera.xyplatform.source.interfaces;

/**
 * 
 * 方法回调接口
 * 
 */
public interface OnDialogCallBackListener {
	/**
	 * 执行自定义方法
	 */
	public void execute(Object obj);

	/**
	 * 取消
	 */
	public void cancel();
}
