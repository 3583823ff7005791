package com.solmera.xyplatform.source.util;

import android.app.Dialog;

import com.solmera.xyplatform.source.interfaces.OnDialogCallBackListener;
import com.solmera.xyplatform.source.widget.layout.ConfirmLayout;

/**
 * Closes the dialog first, then notifies the listener. listener must not be null.
 */
final class ConfirmClickListener implements ConfirmLayout.ConfirmListener {

    final Dialog dialog;
    final OnDialogCallBackListener listener;

    ConfirmClickListener(final Dialog dialog, final OnDialogCallBackListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
        // Confirm carries no value, so an empty string is sent.
        listener.execute("");
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
        listener.cancel();
    }
}
