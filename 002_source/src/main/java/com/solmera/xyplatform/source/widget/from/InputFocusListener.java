/*
 * Shows or hides an ArrowInputRow's icon as its edit text gains or loses focus, and ignores focus
 * events from any other view.
 */
package com.solmera.xyplatform.source.widget.from;

import android.view.View;

final class InputFocusListener implements View.OnFocusChangeListener {
    final ArrowInputRow holder;
    private final String iconName;

    InputFocusListener(ArrowInputRow arrowinputrow, String s) {
        holder = arrowinputrow;
        iconName = s;
    }

    public final void onFocusChange(View view, boolean flag) {
        if (view == holder.editText) {
            // On focus gained, the icon is shown (0 is View.VISIBLE) only when text is present; on
            // focus lost, it is hidden (8 is View.GONE) unless iconName is arrow_down.png,
            // compared ignoring case.
            if (flag) {
                if (holder.editText.getText().length() > 0) {
                    holder.iconView.setVisibility(0);
                }
            } else if (!iconName.equalsIgnoreCase("arrow_down.png")) {
                holder.iconView.setVisibility(8);
                return;
            }
        }
    }
}
