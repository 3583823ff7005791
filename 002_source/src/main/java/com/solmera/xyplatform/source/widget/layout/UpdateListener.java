/*
 * Callbacks for UpdateView's two buttons: one for update, one for cancel.
 */
package com.solmera.xyplatform.source.widget.layout;

public interface UpdateListener {
	public void onUpdate();

	public void onCancel();
}
