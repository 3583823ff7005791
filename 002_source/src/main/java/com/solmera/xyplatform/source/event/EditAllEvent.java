/*
 * Immutable message carrying one boolean, set in the constructor and read through isEditAll.
 */
package com.solmera.xyplatform.source.event;

public final class EditAllEvent {
    private boolean editAll;

    public EditAllEvent(boolean val) {
        editAll = val;
    }

    public final boolean isEditAll() {
        return editAll;
    }
}
