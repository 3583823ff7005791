/*
 * A Dialog that consumes the back key so it cannot be closed that way; every other key goes to the
 * default Dialog handling.
 */
package com.solmera.xyplatform.source.util;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;

final class NoBackDialog extends Dialog {

    NoBackDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;// true 不再向下处理back事件
        }
        return super.onKeyDown(keyCode, event);
    }
}
