/*
 * Callback pair for ReminderView: onConfirm for the positive button, onCancel for the negative
 * one.
 */
package com.solmera.xyplatform.source.widget.layout;

public interface ReminderListener {
    void onConfirm();

    void onCancel();
}
