/*
 * Shows a login notice dialog with a LoginMsgView built from a LoginMsgBean, and forwards the
 * given LoginMsgListener to that view. Touches outside the window never cancel it, and the window
 * behind is dimmed at half strength. The local cancelable flag decides whether a tap on the notice
 * view itself closes the dialog.
 */
package com.solmera.xyplatform.source.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.solmera.xyplatform.source.bean.LoginMsgBean;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.widget.layout.LoginMsgView;

/**
 * 登录公告Dialog。
 */
public final class LoginMessageDialog extends Dialog {

    /** 标识当前是否可被取消。 */
    private boolean cancelable = true;

    public LoginMessageDialog(Context context, LoginMsgBean msgBean,
                              LoginMsgView.LoginMsgListener listener) {
        super(context, ResourceUtils.getStyleRes("xyProgressDialog",
                context));
        this.setCanceledOnTouchOutside(false);
        LoginMsgView msgView = new LoginMsgView(context, msgBean);
        msgView.setListener(listener);
        this.setCanceledOnTouchOutside(false);
        this.setContentView(msgView);
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Sets dimming to half of full strength; the attributes must be written back with
        // setAttributes for the change to apply.
        attributes.dimAmount = .5f;
        window.setAttributes(attributes);
        this.setCanceledOnTouchOutside(false);
        msgView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cancelable) {
                    dismiss();
                }
            }
        });
    }

    @Override
    public void show() {
        // Skips the call when the context is null or the dialog is already showing, so repeated
        // show calls do not reach super.show again.
        if (getContext() == null || isShowing()) {
            return;
        }
        super.show();
    }

    @Override
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        super.setCancelable(cancelable);
    }

    public void setTitle(int titleId) {
        setTitle(getContext().getString(titleId));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (cancelable && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Changes only the local flag, not Dialog's own state; afterwards, taps on the notice view no
     * longer dismiss the dialog.
     */
    public void disableCancel() {
        this.cancelable = false;
    }

}
