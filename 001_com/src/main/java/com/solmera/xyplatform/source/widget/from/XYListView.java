package com.solmera.xyplatform.source.widget.from;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;

/**
 * XYListView.
 *
 */
public class XYListView extends ListView {

    /**
     * XYListView constructor
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public XYListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * XYListView constructor
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the defStyle
     */
    public XYListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Only the constructors that take attrs exist, so this list cannot be built from a Context
     * alone.
     */
    private void init() {
        setLayoutParams(LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // A zero divider height means no space or line is drawn between items.
        setDividerHeight(0);
        setBackgroundColor(Colors.white);
    }

    // Measure with a very large AT_MOST height so every item is laid out
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by 2 keeps the size within MeasureSpec's 30 size bits. The list then
        // reports the height of all its items, not the parent's limit.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
