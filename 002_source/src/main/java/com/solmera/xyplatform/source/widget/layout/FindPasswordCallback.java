/*
 * Receives which of three password recovery options was tapped: phone, email or security question.
 */
package com.solmera.xyplatform.source.widget.layout;

public interface FindPasswordCallback {
    public abstract void onPhoneClick();

    public abstract void onEmailClick();

    public abstract void onQuestionClick();
}
