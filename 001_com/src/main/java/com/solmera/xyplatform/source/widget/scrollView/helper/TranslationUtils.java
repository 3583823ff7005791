package com.solmera.xyplatform.source.widget.scrollView.helper;

import android.view.View;

/**
 * Reads and sets a view's vertical translation (in pixels), as used to slide a header away.
 */
public final class TranslationUtils {
    private TranslationUtils() {
    }

    public static float getTranslationY(View view) {
        return view.getTranslationY();
    }

    public static void setTranslationY(View view, float translationY) {
        view.setTranslationY(translationY);
    }
}
