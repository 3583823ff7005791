/*
 * Receives taps on the secure phone screen's link text and its confirm button.
 */
package com.solmera.xyplatform.source.widget.layout;

public interface SecurePhoneCallback {
    public abstract void onLinkClick();

    public abstract void onConfirm();
}
