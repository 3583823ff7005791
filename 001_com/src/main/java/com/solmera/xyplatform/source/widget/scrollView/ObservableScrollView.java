package com.solmera.xyplatform.source.widget.scrollView;

import android.content.Context;
import android.widget.ScrollView;

/**
 * ScrollView that reports each change of its vertical scroll position as ScrollState.UP
 * (scrollY grows) or ScrollState.DOWN (scrollY shrinks).
 */
public class ObservableScrollView extends ScrollView implements ScrollListenerHost {
    private ScrollStateListener scrollStateListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    @Override
    public void setScrollStateListener(ScrollStateListener listener) {
        this.scrollStateListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollStateListener == null || t == oldt) {
            return;
        }
        scrollStateListener.onScrollStateChanged(t > oldt ? ScrollState.UP : ScrollState.DOWN);
    }
}
