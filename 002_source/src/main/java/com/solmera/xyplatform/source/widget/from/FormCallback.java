/*
 * Callback pair through which a form reports a submit or a cancel.
 */
package com.solmera.xyplatform.source.widget.from;

public interface FormCallback {
    void onSubmit();
    void onCancel();
}
