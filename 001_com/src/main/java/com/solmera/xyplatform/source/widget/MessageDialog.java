/*
 * Shows a modal message dialog on a ConfirmDialogView, with a left close button and a right
 * confirm button. Close always dismisses without a callback. Confirm calls
 * ActionListener.onConfirm and then dismisses, but only once a listener is set. The back key is
 * always consumed. While cancelable, a tap on the content view also dismisses.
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
import com.solmera.xyplatform.source.widget.layout.ConfirmDialogView;

/**
 * 消息对话框
 */
public final class MessageDialog extends Dialog {

    /**
     * Set through setCancelable. Only the content view's tap handler reads it, because back is
     * consumed in onKeyDown.
     */
    private boolean cancelOnBack = true;

    private ActionListener listener;

    private Button closeButton;

    private Button confirmButton;

    private TextView messageView;
    
    private TextView titleView;

    /**
     * showCloseButton is passed unchanged to ConfirmDialogView, which decides what it changes.
     */
    public MessageDialog(Context context, String title, String text, boolean showCloseButton) {
        super(context, ResourceUtils.getStyleRes("xyCommonDialog", context));

        final ConfirmDialogView contentView = new ConfirmDialogView(context, title, text,
                showCloseButton);
        setContentView(contentView);
        contentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // While cancelable, a tap on the content view closes the dialog without calling
                // the listener.
                if (cancelOnBack) {
                    dismiss();
                }
            }
        });

        messageView = contentView.getMessageText();
        // Default text until setMessage replaces it.
        messageView.setText(AppStrings.defaultMessage);

        titleView = contentView.getTitleText();
        titleView = contentView.getDetailText();

        // The left button acts as close and the right button as confirm. Each starts with its
        // default label from AppStrings.
        closeButton = contentView.getLeftButton();
        closeButton.setText(AppStrings.closeText);

        confirmButton = contentView.getRightButton();
        confirmButton.setText(AppStrings.okText);

        /**
         * 关闭按钮点击事件处理
         */
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Close needs no listener and reports nothing. It always dismisses.
                dismiss();
            }
        });

        /**
         * 确认按钮点击事件处理
         */
        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a listener, confirm does nothing, not even dismiss. With one, onConfirm
                // runs first and the dialog then closes.
                if (listener != null) {
                    listener.onConfirm();
                    dismiss();
                }
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed for any value of cancelOnBack. Other keys go to Dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        this.cancelOnBack = cancelable;
        // Dialog's own cancelable state follows the same flag.
        super.setCancelable(cancelable);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * Replaces the okText label set in the constructor. It is safe to call any time after
     * construction.
     */
    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Only confirm is reported. A close-button tap or a content tap has no callback.
     */
    public interface ActionListener {
        public void onConfirm();
    }

}
