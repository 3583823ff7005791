/*
 * Turns the two actions of a two-button layout into OnDialogCallBackListener calls. Each action
 * closes the dialog first; the first action then calls execute with an empty string, and the
 * second calls cancel.
 */
package com.solmera.xyplatform.source.util;

import android.app.Dialog;

import com.solmera.xyplatform.source.interfaces.OnDialogCallBackListener;
import com.solmera.xyplatform.source.widget.layout.DualActionCallback;

final class ConfirmClickListener implements DualActionCallback {

    final Dialog dialog;
    final OnDialogCallBackListener listener;

    ConfirmClickListener(final Dialog dialog, final OnDialogCallBackListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onFirstAction() {
        dialog.dismiss();
        listener.execute("");
    }

    @Override
    public void onSecondAction() {
        dialog.dismiss();
        listener.cancel();
    }
}
