/*
 * Shows a modal dialog with a message, a cancel button and a confirm button. It is built on a
 * MessageDialogView created with its last flag false, and its style resource is looked up by name.
 * The back key is always consumed, so the dialog closes only through the buttons or, while
 * cancelable, a tap on the content view. Confirm reads the content view's checked state and passes
 * it to CheckListener.onConfirm, and cancel calls onCancel. Each button then dismisses, but only
 * once a listener has been set through setListener.
 */
package com.solmera.xyplatform.source.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.widget.layout.MessageDialogView;

public final class CheckDialog extends Dialog {

    /**
     * Mirrors setCancelable. Only the content view's tap handler reads it, because onKeyDown
     * consumes back whatever its value.
     */
    private boolean cancelOnBack = true;

    private Button cancelButton;

    private Button confirmButton;

    private TextView messageView;

    private CheckListener listener;
    
    private TextView titleView;

    /**
     * Checked state captured when confirm is pressed. It is written just before onConfirm is
     * called.
     */
    private boolean checked;

    public CheckDialog(Context context, String title, String text) {
        super(context, ResourceUtils.getStyleRes("xyCommonDialog", context));

        final MessageDialogView contentView = new MessageDialogView(context, title, text, false);
        setContentView(contentView);
        contentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap on the content view closes the dialog only while cancelable. After
                // setCancelable(false), taps are ignored.
                if (cancelOnBack) {
                    dismiss();
                }
            }
        });

        messageView = contentView.getMessageView();
        // Placeholder text until setMessage replaces it.
        messageView.setText(AppStrings.defaultMessage);

        titleView = contentView.getTitleView();
        titleView = contentView.getSubMessageView();

        cancelButton = contentView.getCancelButton();
        cancelButton.setText(AppStrings.cancelText);

        confirmButton = contentView.getConfirmButton();
        confirmButton.setText(AppStrings.confirmText);


        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it sees the dialog still showing. With no
                // listener, the click neither reports nor closes.
                if (listener != null) {
                    checked = contentView.isChecked();
                    listener.onConfirm(checked);
                    dismiss();
                }
            }
        });


        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                    dismiss();
                }
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for back swallows the key, so back never dismisses, even while
        // cancelable. Other keys go on to Dialog's handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        this.cancelOnBack = cancelable;
        // Passing the flag on keeps Dialog's own cancelable state in step with cancelOnBack.
        super.setCancelable(cancelable);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setListener(CheckListener listener) {
        this.listener = listener;
    }

    public interface CheckListener {
        public void onConfirm(boolean isChecked);

        public void onCancel();
    }

}
