package com.solmera.xyplatform.source.event;

public final class PhoneBoundEvent {
    private int count;

    private String name;

    /**
     * Count starts at 1. Nothing changes it afterwards, so getCount always returns 1.
     */
    public PhoneBoundEvent(String key) {
        count = 1;
        name = key;
    }

    public final int getCount() {
        return count;
    }

    public final String getName() {
        return name;
    }
}
