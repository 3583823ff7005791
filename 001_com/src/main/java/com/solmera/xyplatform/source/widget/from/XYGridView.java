package com.solmera.xyplatform.source.widget.from;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridView;

import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;

/**
 * XYGridView.
 *
 */
public class XYGridView extends GridView {

    /**
     * XYGridView constructor
     *
     * @param context the context
     */
    public XYGridView(Context context) {
        super(context);
        init();
    }

    /**
     * XYGridView constructor
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public XYGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * XYGridView constructor
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the defStyle
     */
    public XYGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setLayoutParams(LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // An empty BitmapDrawable draws nothing, so pressed or selected cells show no highlight.
        setSelector(new BitmapDrawable());
        setGravity(Gravity.CENTER_VERTICAL);
        // Columns widen to share any leftover row width instead of leaving a gap.
        setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        setBackgroundColor(Colors.lightGray);
    }

    // Measure with a very large AT_MOST height so every row is laid out
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so the size must fit in 30 bits.
        // Shifting MAX_VALUE right by 2 gives the largest size that fits. The grid then reports
        // the height of all its rows rather than the parent's limit.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
