/*
 * Turns a click on the SDK image into a call on the host HoverManager's listener, first closing
 * the host's menu with the stored context. A click does nothing while the host has no listener.
 */
package com.solmera.xyplatform.source.app;

import android.content.Context;
import android.view.View;

final class SdkImageClickListener implements android.view.View.OnClickListener
{


    // 定义的内部变量===============================================================================================================================

    final  HoverManager host;
    /**
     * Kept only to pass to hideMenu when a click arrives.
     */
    private final Context context;

    // 构造方法=====================================================================================================================================

    SdkImageClickListener(HoverManager host, Context context)
    {
        // The listener is read from the host at each click, so one set or cleared after
        // construction still applies.
        this.host = host;
        this.context = context;
    }

    // 实现父类接口和方法===========================================================================================================================

    public final void onClick(View view)
    {

        /** 单击图片事件 **/
        if (host.listener != null)
        {
            // The menu closes before the listener is told.
            host.hideMenu(context);
            host.listener.onGotoSdkImageClick(7000000);
        }

    }


}
