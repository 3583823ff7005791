/*
 * No code in the class assigns value, so getValue returns 0.
 */
package com.solmera.xyplatform.source.event;

public final class EmailBoundEvent {
    private int value;

    public final int getValue() {
        return value;
    }
}
