/*
 * Receives the trimmed, non-empty text when ShareView is submitted.
 */
package com.solmera.xyplatform.source.widget.layout;

public interface ShareCallback {
	public void onShare(String shareContent);
}
