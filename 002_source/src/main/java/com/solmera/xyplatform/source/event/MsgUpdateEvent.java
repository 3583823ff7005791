package com.solmera.xyplatform.source.event;

/**
 * Holds an index set once at construction, with no way to change it.
 */
public final class MsgUpdateEvent {
    private int index;

    public MsgUpdateEvent(int idx) {
        index = idx;
    }

    public final int getIndex() {
        return index;
    }
}
