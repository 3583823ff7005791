package com.solmera.xyplatform.source.event;

public final class GiftUpdateEvent {
    private int code;
    private int level;
    private String label;
    private String detail;

    /**
     * Level is always 1 whatever is passed. All four fields are set only here, so an instance
     * never changes.
     */
    public GiftUpdateEvent(int value, String l, String dt) {
        code = value;
        level = 1;
        label = l;
        detail = dt;
    }

    public final int getCode() {
        return code;
    }

    public final int getLevel() {
        return level;
    }

    public final String getLabel() {
        return label;
    }

    public final String getDetail() {
        return detail;
    }
}
