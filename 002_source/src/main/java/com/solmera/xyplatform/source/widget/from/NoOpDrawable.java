/*
 * Drawable that paints nothing and ignores alpha and color filters, keeping a reference to the
 * MyExpandableListView it was created for.
 */
package com.solmera.xyplatform.source.widget.from;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

final class NoOpDrawable extends Drawable {
    final MyExpandableListView listView;

    NoOpDrawable(MyExpandableListView view) {
        listView = view;
    }

    public final void setColorFilter(ColorFilter colorfilter) {
    }

    public final void setAlpha(int i) {
    }

    /**
     * 0 equals PixelFormat.UNKNOWN.
     */
    public final int getOpacity() {
        return 0;
    }

    public final void draw(Canvas canvas) {
    }
}
