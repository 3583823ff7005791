/*
 * Callback receiving the tapped gift together with its position in the list.
 */
package com.solmera.xyplatform.source.widget.layout;

import com.solmera.xyplatform.source.bean.GiftBean;

public interface GiftItemListener {
    
    public void onGiftSelected(GiftBean gift, int index);
}
