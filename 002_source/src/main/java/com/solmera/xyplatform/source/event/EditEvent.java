/*
 * Immutable message holding one boolean, set once in the constructor and read through isEnabled.
 */
package com.solmera.xyplatform.source.event;

public final class EditEvent {
    private boolean enabled;

    public EditEvent(boolean en) {
        enabled = en;
    }

    public final boolean isEnabled() {
        return enabled;
    }
}
