/*
 * Shows a two-button confirmation dialog built on ExchangeConfirmLayout, with the TIP_TITLE title.
 * The button from getOkButton, labelled BUTTON_DISMISS, only closes the dialog. The one from
 * getCancelButton, labelled BUTTON_CONFIRM, runs the ConfirmListener and then closes it. The
 * cancelOnBack flag, set through setCancelable, decides whether a tap on the layout closes the
 * dialog, while Back is consumed in every case.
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
import com.solmera.xyplatform.source.widget.layout.ExchangeConfirmLayout;

public final class ExchangeConfirmDialog extends Dialog {

    // 当前是否可以点击窗口外侧取消窗口
    private boolean cancelOnBack = true;

    private Button positiveButton;
    private Button negativeButton;
    private TextView messageView;
    private ConfirmListener listener;
    private TextView subMessageView;

    public interface ConfirmListener {
        public void onConfirm();
    }

    public ExchangeConfirmDialog(Context context) {
        super(context, ResourceUtils.getStyleRes("xyCommonDialog",
                context));
        // The whole layout gets a click handler, so a tap on it that no child view handles
        // dismisses the dialog while cancelOnBack is true.
        ExchangeConfirmLayout layout = new ExchangeConfirmLayout(context);
        this.setContentView(layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelOnBack) {
                    dismiss();
                }
            }
        });
        layout.getTitleView().setText(AppStrings.TIP_TITLE);
        messageView = layout.getMessageView();
        subMessageView = layout.getSubMessageView();
        positiveButton = layout.getOkButton();
        positiveButton.setText(AppStrings.BUTTON_DISMISS);
        negativeButton = layout.getCancelButton();
        negativeButton.setText(AppStrings.BUTTON_CONFIRM);

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, this button does nothing at all, not even dismiss;
                // setListener must be called for it to close the dialog.
                if (listener != null) {
                    listener.onConfirm();
                    dismiss();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true without calling super, so Back never closes this dialog, even after
        // setCancelable(true).
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 拦截返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        // Updates both the local flag used for the layout tap and Dialog's own cancelable state.
        this.cancelOnBack = cancelable;
        super.setCancelable(cancelable);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }
}
