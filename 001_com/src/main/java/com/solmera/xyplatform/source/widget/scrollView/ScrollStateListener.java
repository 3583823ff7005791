package com.solmera.xyplatform.source.widget.scrollView;

/**
 * Receives the scroll direction of an observable scrolling view.
 */
public interface ScrollStateListener {
    /**
     * @param scrollState ScrollState.UP or ScrollState.DOWN; called on every scroll step
     */
    void onScrollStateChanged(int scrollState);
}
