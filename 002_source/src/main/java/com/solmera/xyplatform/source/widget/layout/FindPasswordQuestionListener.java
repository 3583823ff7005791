/*
 * Forwards a tap on the security-question option of a FindPasswordLayout to its callback's
 * onQuestionClick. The tap is ignored while no callback is set.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;

final class FindPasswordQuestionListener implements View.OnClickListener {
    final FindPasswordLayout owner;

    FindPasswordQuestionListener(FindPasswordLayout owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        if (owner.callback != null) {
            owner.callback.onQuestionClick();
        }
    }

}
