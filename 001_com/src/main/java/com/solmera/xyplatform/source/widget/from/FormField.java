/*
 * Draws a beige rule along the top of the view: a filled circle near each end, joined by a
 * horizontal line at height inset. A new Paint is built on every draw.
 */
package com.solmera.xyplatform.source.widget.from;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.solmera.xyplatform.source.app.Colors;

public final class FormField extends View {
    private float strokeWidth = 3f;
    private Paint paint;
    private int radius = 8;
    private int inset = 10;

    public FormField(Context context) {
        super(context);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Colors.beige);
        // With width 200, the circles sit at x=10 and x=190, and the line runs from 10 to the full
        // 200.
        canvas.drawCircle(inset, inset, radius, paint);
        canvas.drawLine(inset, inset, getWidth(), inset, paint);
        canvas.drawCircle(getWidth() - inset, inset, radius, paint);
    }

}
