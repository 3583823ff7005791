package com.solmera.xyplatform.source.fragment;

import com.solmera.xyplatform.source.interfaces.OnDialogCallBackListener;
import com.solmera.xyplatform.source.util.DeviceUtils;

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
        if(obj instanceof String)
            DeviceUtils.copyToClipboard(parent.gift.mActivity, (String)obj);
    }

    @Override
    public final void cancel()
    {
    }
}
