/*
 * Single-method callback that CallbackClickWrapper invokes when its view is clicked.
 */
package com.solmera.xyplatform.source.widget.layout;

public interface Callback {
    void onActivate();
}
