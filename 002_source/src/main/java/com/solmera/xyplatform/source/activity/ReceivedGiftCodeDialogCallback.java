package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.interfaces.OnDialogCallBackListener;
import com.solmera.xyplatform.source.util.DeviceUtils;
import com.solmera.xyplatform.source.widget.layout.GiftPanelLayout;

/**
 * Confirm callback for the dialog showing a freshly claimed code. For a String argument it sets
 * GiftPanelLayout.storeLoaded and copies the code to the clipboard through the claiming handler's
 * activity. Non-String arguments and cancel do nothing.
 */
final class ReceivedGiftCodeDialogCallback implements OnDialogCallBackListener {

    @Override
    public final void cancel() {}

    @Override
    public final void execute(Object args) {
        if (args instanceof String) {
            // A new code: the gift box fetches its list again when it is next opened.
            GiftPanelLayout.storeLoaded = true;
            DeviceUtils.copyToClipboard(handler.activity.mActivity, (String) args);
        }
    }

    final ApiResponseHandlerGiftReceive handler;

    ReceivedGiftCodeDialogCallback(ApiResponseHandlerGiftReceive giftreceive) {
        handler = giftreceive;
    }
}
