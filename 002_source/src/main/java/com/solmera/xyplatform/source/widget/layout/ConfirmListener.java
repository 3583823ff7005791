/*
 * Callback the confirm layout invokes when its single button is clicked.
 */
package com.solmera.xyplatform.source.widget.layout;

/**
 * 确认监听
 */
public interface ConfirmListener {
	
	public void onConfirm();
	
}
