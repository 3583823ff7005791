/*
 * Draws a band along the top of the view in one Paint color. For each pixel column it draws lines
 * from the top edge down to a sine curve that swings 5 px around y = 10.
 */
package com.solmera.xyplatform.source.widget.from;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public final class WaveView extends View
{
    private Context context;
    Paint paint;
    private int amplitude = 5;
    private int period = 7;
    
    public WaveView(Context context, int color)
    {
        super(context);
        
        this.context = context;
        
        paint = new Paint();
        paint.setColor(color);
    }
    
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        int wide = getWidth();
        
        for (int i = 0; i < wide; i++)
        {
            // (int) y is always 0, because for an integer i the value of |sin(i·π/5)| peaks near
            // 0.95 and the cast truncates toward zero.
            double y = (Math.sin((0 + i) * Math.PI / 5.0));
            // A curve between 5 and 15 px that repeats every 14 columns: i = 0 gives 10, and i = 3
            // gives about 14.87, drawn at 14.
            double y1 = 10 + (amplitude * Math.sin((0 + i) * Math.PI / period));
            canvas.drawLine((int) i, (int) y, (int) i + 1, (int) y1, paint);
            // This vertical line from the top edge fills each column down to the curve.
            canvas.drawLine((int) i, (int) y, (int) i, (int) y1, paint);
        }
    }
}
