/*
 * Handles the gift-code dialog for GiftReceiveCallback. When the dialog passes back a String, it
 * is copied to the clipboard of the gift fragment's activity; cancelling does nothing.
 */
package com.solmera.xyplatform.source.fragment;

import com.solmera.xyplatform.source.interfaces.OnDialogCallBackListener;
import com.solmera.xyplatform.source.util.DeviceUtils;
import com.solmera.xyplatform.source.widget.layout.GiftPanelLayout;

final class DialogCallbackAdapter
    implements OnDialogCallBackListener
{

    final GiftReceiveCallback parent;
    
    DialogCallbackAdapter(GiftReceiveCallback receivecallback)
    {
        super();
        parent = receivecallback;
    }

    @Override
    public final void execute(Object obj)
    {
        // Results that are not strings are ignored.
        if(obj instanceof String)
        {
            // 新领的礼包：存号箱下次打开时重新获取
            GiftPanelLayout.storeLoaded = true;
            DeviceUtils.copyToClipboard(parent.gift.mActivity, (String)obj);
        }
    }

    @Override
    public final void cancel()
    {
    }
}
