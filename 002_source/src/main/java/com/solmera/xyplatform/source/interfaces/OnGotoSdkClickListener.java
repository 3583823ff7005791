/*
 * Callback for a click on the image that enters the SDK, receiving relaodCount.
 */
package com.solmera.xyplatform.source.interfaces;

/**
 * 点击进入SDK图片时的监听
 * 
 * 
 */
public interface OnGotoSdkClickListener {
	public void onGotoSdkImageClick(int relaodCount);
}
