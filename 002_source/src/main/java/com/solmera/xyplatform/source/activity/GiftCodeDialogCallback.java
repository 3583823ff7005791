package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.interfaces.OnDialogCallBackListener;
import com.solmera.xyplatform.source.util.DeviceUtils;

/**
 * Callback for the dialog that shows an already-claimed gift code: confirming copies the code to
 * the clipboard only when the dialog passes a String, and cancelling does nothing.
 */
final class GiftCodeDialogCallback implements OnDialogCallBackListener {

    @Override
    public final void cancel() {}

    @Override
    public final void execute(Object args) {
        if (args instanceof String) {
            DeviceUtils.copyToClipboard(parent.activity.mActivity, (String) args);
        }
    }

    final GiftActionListener parent;

    GiftCodeDialogCallback(GiftActionListener giftactionlistener) {
        parent = giftactionlistener;
    }
}
