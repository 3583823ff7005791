/*
 * Callback that receives the index of the item the user selected.
 */
package com.solmera.xyplatform.source.widget.from;

public interface SelectListener{
    public void onSelect(int index);
}
