/*
 * Touch listener that consumes every touch on the view it is set on by returning true, and keeps a
 * reference to its BottomBarView.
 */
package com.solmera.xyplatform.source.widget.from;

import android.view.MotionEvent;
import android.view.View;

final class BottomBarTouchListener implements View.OnTouchListener {
    final BottomBarView bottomBar;

    BottomBarTouchListener(BottomBarView view) {
        bottomBar = view;
    }

    public final boolean onTouch(View view, MotionEvent motionevent) {
        return true;
    }
}
