package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.widget.from.SelectionListener;

/**
 * Forwards every selected index unchanged to HomeActivity.initFragment; no range check happens
 * here.
 */
final class TabSelectListener implements SelectionListener {

    TabSelectListener(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    @Override
    public final void onSelect(int index) {
        activity.initFragment(index);
    }

    final HomeActivity activity;
}
