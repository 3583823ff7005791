/*
 * Callbacks fired by the confirm button and the account clear icon.
 */
package com.solmera.xyplatform.source.widget.layout;

public interface LoginListener {
    void onConfirm();
    void onClear();
}
