/*
 * Forwards a click on the picker's submit button to its SubmitListener's onSubmit; with no
 * listener set the click does nothing.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {

    final DualListPicker picker;

    ConfirmClickListener(DualListPicker picker) {
        this.picker = picker;
    }

    @Override
    public final void onClick(View v) {
        if (null != picker.listener) {
            picker.listener.onSubmit();
        }
    }
}
