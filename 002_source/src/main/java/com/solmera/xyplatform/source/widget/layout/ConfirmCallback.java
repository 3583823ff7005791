/*
 * Callbacks for confirming and for choosing an item by position.
 */
package com.solmera.xyplatform.source.widget.layout;

public abstract interface ConfirmCallback {
	public abstract void onConfirm();
	
    public abstract void onItemSelected(int paramInt);
}
