/*
 * Callback for a gift row's action button, given the gift and its position.
 */
package com.solmera.xyplatform.source.adapter;

import com.solmera.xyplatform.source.bean.GiftBean;

public interface GiftActionListener {
    public abstract void onGiftAction(final GiftBean giftBean, final int giftPos);
}
