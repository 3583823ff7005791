package com.solmera.xyplatform.source.widget.scrollView;

/**
 * Scroll directions reported to a ScrollStateListener.
 */
public final class ScrollState {
    /** The content moves up: the finger goes up and later rows come into view. */
    public static final int UP = 1;
    /** The content moves down: the finger goes down and earlier rows come back into view. */
    public static final int DOWN = 2;

    private ScrollState() {
    }
}
