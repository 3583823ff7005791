/*
 * Receives ConfirmDialog's result: confirm with the no-remind checkbox state, or cancel.
 */
package com.solmera.xyplatform.source.widget;

public interface ConfirmDialogCallback {

	void onConfirm(boolean checked);

	void onCancel();
}
