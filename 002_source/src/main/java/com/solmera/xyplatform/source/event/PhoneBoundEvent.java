package com.solmera.xyplatform.source.event;

public final class PhoneBoundEvent {
    private int status;

    private String phone;

    /**
     * Status starts at 1. Nothing changes it afterwards, so getStatus always returns 1.
     */
    public PhoneBoundEvent(String phoneNum) {
        status = 1;
        phone = phoneNum;
    }

    public final int getStatus() {
        return status;
    }

    public final String getPhone() {
        return phone;
    }
}
