package com.solmera.xyplatform.source.widget.scrollView;

/**
 * A scrolling view that reports its scroll direction to one ScrollStateListener.
 */
public interface ScrollListenerHost {
    void setScrollStateListener(ScrollStateListener listener);
}
