package com.solmera.xyplatform.source.widget.layout;

/**
 * Callbacks for the two BindEmailView buttons, called on the UI thread.
 */
public interface BindEmailListener {
	public void onBindEmail();

	public void onChangeEmail();
}
