/*
 * Forwards a click on the verify-code form's submit button to its action listener's onSubmit; with
 * no listener set the click is ignored.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {

    final VerifyCodeForm form;

    SubmitClickListener(VerifyCodeForm form) {
        this.form = form;
    }

    @Override
    public final void onClick(View view) {
        if (null != form.actionListener) {
            form.actionListener.onSubmit();
        }
    }
}
