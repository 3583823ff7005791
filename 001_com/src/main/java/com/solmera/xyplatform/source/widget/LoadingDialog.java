package com.solmera.xyplatform.source.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.widget.layout.LoadingView;

/**
 * 带加载动画的等待窗口。
 */
public final class LoadingDialog extends Dialog {

    private LoadingView loadingView;
    /**
     * 标识当前是否可被取消。
     */
    private boolean cancelable = false;

    public LoadingDialog(Context context) {
        super(context, ResourceUtils.getStyleResId("xyProgressDialog",
                context));
        // Touches outside the window never close this dialog.
        this.setCanceledOnTouchOutside(false);
        loadingView = new LoadingView(context);
        this.setContentView(loadingView);

        loadingView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // While the flag is true, a tap on the loading view closes the dialog. While
                // false, taps are ignored.
                if (cancelable) {
                    dismiss();
                }
            }
        });
    }

    @Override
    public void show() {
        // A second show while visible does nothing, so the animation is not restarted.
        if (getContext() == null || isShowing()) {
            return;
        }
        super.show();
        loadingView.startLoading();
    }

    /**
     * Nothing happens if the dialog is not showing. The animation is stopped only when the dialog
     * really closes.
     */
    public void dismissSafely() {
        if (null == getContext() || !isShowing()) {
            return;
        }
        super.dismiss();
        loadingView.stopLoading();
    }

    @Override
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        super.setCancelable(cancelable);
    }

    /**
     * Resolves the string resource, then passes it to setTitle(CharSequence).
     */
    public void setTitle(int titleId) {
        setTitle(getContext().getString(titleId));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the flag is false, Back is consumed; otherwise Dialog's default handling applies.
        if (!cancelable && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Changes only the local flag, not Dialog's own. Passing true stops a tap from closing the
     * dialog and consumes Back.
     */
    public void setTouchBlocked(boolean blocked) {
        this.cancelable = !blocked;
    }
}
