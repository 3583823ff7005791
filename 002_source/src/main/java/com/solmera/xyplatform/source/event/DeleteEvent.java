/*
 * Carries one boolean, fixed at construction and never reassigned afterwards.
 */
package com.solmera.xyplatform.source.event;

public final class DeleteEvent {
    private boolean value;

    public DeleteEvent(boolean v) {
        value = v;
    }
}
