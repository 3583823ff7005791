/*
 * Forwards a click on the verify-code form's code button to its action listener's onCodeClick;
 * with no listener set the click does nothing.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;

final class CodeClickListener implements View.OnClickListener {

    final VerifyCodeForm form;

    CodeClickListener(VerifyCodeForm form) {
        this.form = form;
    }

    @Override
    public final void onClick(View v) {
        if (null != form.actionListener) {
            form.actionListener.onCodeClick();
        }
    }
}
