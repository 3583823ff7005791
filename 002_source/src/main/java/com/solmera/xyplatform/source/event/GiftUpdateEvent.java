package com.solmera.xyplatform.source.event;

public final class GiftUpdateEvent {
    private int position;
    private int status;
    private String code;
    private String codenum;

    /**
     * Status is always 1 whatever is passed. All four fields are set only here, so an instance
     * never changes.
     */
    public GiftUpdateEvent(int pos, String c, String num) {
        position = pos;
        status = 1;
        code = c;
        codenum = num;
    }

    public final int getPosition() {
        return position;
    }

    public final int getStatus() {
        return status;
    }

    public final String getCode() {
        return code;
    }

    public final String getCodenum() {
        return codenum;
    }
}
