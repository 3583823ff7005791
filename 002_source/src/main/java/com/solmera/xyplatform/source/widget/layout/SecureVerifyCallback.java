/*
 * Receives the confirm tap from the security verification screen with two answers.
 */
package com.solmera.xyplatform.source.widget.layout;

public interface SecureVerifyCallback {
    public abstract void onConfirm();
}
