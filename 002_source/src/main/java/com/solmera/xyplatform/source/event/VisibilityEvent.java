package com.solmera.xyplatform.source.event;

public final class VisibilityEvent {
    /**
     * Starts false and nothing assigns it, so isActive always returns false.
     */
    private boolean active = false;

    public final boolean isActive() {
        return active;
    }
}
