/*
 * Callback pair for UserInfoView: onConfirm for the confirm button, onCancel for the cancel
 * button.
 */
package com.solmera.xyplatform.source.widget.layout;

public interface UserInfoListener {
    void onConfirm();

    void onCancel();
}
