/*
 * Callback that PasswordSetLayout's confirm button reaches through SubmitClickListener.
 */
package com.solmera.xyplatform.source.widget.layout;

/**
 * 提交监听
 */
public interface SubmitListener {
	void onSubmit();
}
