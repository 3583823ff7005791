package com.solmera.xyplatform.source.event;

/**
 * Posted once the two security questions are bound. Status is always 1 (bound), and all three
 * fields are set only here, so an instance never changes.
 */
public final class QuestionBindEvent {
    private int status;
    private String safeq1;
    private String safeq2;

    public QuestionBindEvent(String q1, String q2) {
        status = 1;
        safeq1 = q1;
        safeq2 = q2;
    }

    public final int getStatus() {
        return status;
    }

    public final String getSafeq1() {
        return safeq1;
    }

    public final String getSafeq2() {
        return safeq2;
    }
}
