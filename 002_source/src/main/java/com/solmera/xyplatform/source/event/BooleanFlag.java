package com.solmera.xyplatform.source.event;

/**
 * The flag is fixed at construction and cannot change afterwards.
 */
public final class BooleanFlag {
    private boolean value;

    public BooleanFlag(boolean v) {
        value = v;
    }
}
