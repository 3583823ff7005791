package com.solmera.xyplatform.source.event;

/**
 * Holds a flag set once at construction, with no way to change it.
 */
public final class EditAllEvent {
    private boolean ready;

    public EditAllEvent(boolean val) {
        ready = val;
    }

    public final boolean isReady() {
        return ready;
    }
}
