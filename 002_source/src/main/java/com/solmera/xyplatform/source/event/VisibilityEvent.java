package com.solmera.xyplatform.source.event;

public final class VisibilityEvent {
    /**
     * Starts false and nothing assigns it, so isVisible always returns false.
     */
    private boolean visible = false;

    public final boolean isVisible() {
        return visible;
    }
}
