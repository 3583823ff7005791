/*
 * Shows a modal yes-or-no dialog on a MessageDialogView created with its last flag true, styled by
 * the style resource looked up by name. Confirm calls ConfirmListener.onConfirm with no argument
 * and cancel calls onCancel. Each then dismisses, but only when a listener has been set. The back
 * key is always consumed, so apart from the buttons the only way out is a tap on the content view,
 * which works only while the dialog is cancelable.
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

public final class ConfirmDialog extends Dialog {

    /**
     * Set through setCancelable. Only the content view's tap handler reads it, because onKeyDown
     * consumes back regardless.
     */
    private boolean cancelOnBack = true;

    private ConfirmListener listener;

    private Button cancelButton;

    private Button confirmButton;

    private TextView messageView;
    
    private TextView titleView;

    private boolean confirmed;

    public ConfirmDialog(Context context, String title, String text) {
        super(context, ResourceUtils.getStyleRes("xyCommonDialog", context));

        final MessageDialogView contentView = new MessageDialogView(context, title, text, true);
        setContentView(contentView);
        contentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // While cancelable, a tap on the content view dismisses without calling either
                // listener method.
                if (cancelOnBack) {
                    dismiss();
                }
            }
        });

        messageView = contentView.getMessageView();
        // Default text shown until setMessage is called.
        messageView.setText(AppStrings.defaultMessage);

        titleView = contentView.getTitleView();
        titleView = contentView.getTipView();

        cancelButton = contentView.getCancelButton();
        cancelButton.setText(AppStrings.cancelText);

        confirmButton = contentView.getConfirmButton();
        confirmButton.setText(AppStrings.confirmText);

        /**
         * 确认按钮点击做什么
         */
        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Nothing happens on confirm without a listener, not even dismissal. With one,
                // onConfirm runs before the dialog is dismissed.
                if (listener != null) {
                    confirmed = contentView.isChecked();
                    listener.onConfirm();
                    dismiss();
                }
            }
        });

        /**
         * 取消按钮点击做什么
         */
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same rule as confirm: without a listener the cancel button neither reports nor
                // closes the dialog.
                if (listener != null) {
                    listener.onCancel();
                    dismiss();
                }
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed for every state of cancelOnBack. Any other key falls through to Dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        this.cancelOnBack = cancelable;
        // Dialog's own cancelable state is updated too, so both stay the same.
        super.setCancelable(cancelable);
    }

    /**
     * messageView is assigned in the constructor, so this works any time after construction.
     */
    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        public void onConfirm();

        public void onCancel();
    }

}
