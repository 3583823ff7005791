/*
 * Attached to AccountLoginView's code button. When the view's listener is non-null, onClick only
 * copies it into a local variable, so a click leaves every state unchanged.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;
import android.view.View.OnClickListener;

final class LoginListenerNoopClick implements OnClickListener {
    final AccountLoginView owner;

    LoginListenerNoopClick(AccountLoginView accountLoginView) {
        this.owner = accountLoginView;
    }

    public final void onClick(View view) {
        if (this.owner.listener != null) {
            // 验证码按钮点击不触发任何回调
            LoginListener listener = this.owner.listener;
        }
    }
}
