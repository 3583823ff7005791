/*
 * Callbacks RegisterLayout forwards from its register button, captcha action text and agreement
 * row.
 */
package com.solmera.xyplatform.source.widget.layout;

public interface RegisterActionListener {
    void onRegister();

    void onLogin();

    void onAgreement();
}
