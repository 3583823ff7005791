package com.solmera.xyplatform.source.event;

/**
 * Holds an unread count set once at construction, with no way to change it.
 */
public final class MsgUpdateEvent {
    private int count;

    public MsgUpdateEvent(int unread) {
        count = unread;
    }

    public final int getCount() {
        return count;
    }
}
