/*
 * Callback that receives the index of an item the user selected.
 */
package com.solmera.xyplatform.source.widget.from;

public interface SelectionListener {
  void onSelect(int itemIndex);
}
