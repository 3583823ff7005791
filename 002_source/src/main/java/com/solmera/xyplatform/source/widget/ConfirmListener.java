/*
 * Single callback that CommonDialog calls before dismissing when its confirm button is clicked.
 */
package com.solmera.xyplatform.source.widget;

public interface ConfirmListener {

	void onConfirm();

}
