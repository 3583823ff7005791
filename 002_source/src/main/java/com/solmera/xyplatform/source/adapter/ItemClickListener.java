/*
 * Callback taking a row position; AccountAdapter calls it when a row's delete icon is tapped.
 */
package com.solmera.xyplatform.source.adapter;

public interface ItemClickListener {
    public abstract void onItemClick(int position);
}
