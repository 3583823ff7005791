/*
 * Declares two no-argument callbacks, onConfirm and onGetCode, which every implementer supplies.
 */
package com.solmera.xyplatform.source.widget.layout;

public interface OnVerifyListener
{

    public abstract void onConfirm();

    public abstract void onGetCode();
}
