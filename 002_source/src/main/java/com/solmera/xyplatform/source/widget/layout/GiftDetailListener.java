/*
 * onPrimaryAction fires from the gift item's button, onSecondaryAction from the action button.
 */
package com.solmera.xyplatform.source.widget.layout;

public interface GiftDetailListener {
    
    public void onSecondaryAction();
    
    public void onPrimaryAction();
}
