/*
 * Sets up a white GridView that starts with four columns and measures to its full content height.
 * After its children are drawn, it draws gray lines between the cells.
 */
package com.solmera.xyplatform.source.widget.from;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;

public class RechargeChannelGridView extends GridView {
	
	/**
	 * Starts at 4 for setNumColumns; dispatchDraw later overwrites it with the column count
	 * derived from the measured widths.
	 */
	private int columnCount = 4;

	public RechargeChannelGridView(Context context) {
		super(context);
		initView();
	}

	public RechargeChannelGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public RechargeChannelGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	private void initView() {
		LinearLayout.LayoutParams mainParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		setLayoutParams(mainParams);
		// A BitmapDrawable with no bitmap draws nothing, so pressed cells show no highlight.
		setSelector(new BitmapDrawable());
		setGravity(Gravity.CENTER_VERTICAL);
		setNumColumns(columnCount);
		setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		setBackgroundColor(Colors.white);
	}
	
	@Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if(getChildCount() == 0)
            return;
        // Columns are inferred from the first child's width: a 1080 px grid with 270 px cells
        // gives 4. This assumes every cell is as wide as the first.
        columnCount = getWidth()/ getChildAt(0).getWidth();
        int i = getChildCount();
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Colors.mediumGray);
        paint.setStrokeWidth(2F);
        for(int j = 0; j < i; j++)
        {
            View view = getChildAt(j);
            // With 4 columns, children 3, 7, 11 end a row and get only a bottom line; the others
            // also get a line on their right edge, so no line is drawn along the grid's right
            // side.
            if((j + 1) % columnCount == 0)
            {
                canvas.drawLine(view.getLeft(), view.getBottom(), view.getRight(), view.getBottom(), paint);
            } else
            {
                canvas.drawLine(view.getRight(), view.getTop(), view.getRight(), view.getBottom(), paint);
                canvas.drawLine(view.getLeft(), view.getBottom(), view.getRight(), view.getBottom(), paint);
            }
        }

    }
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Same large AT_MOST height as in the expandable list, so every row is laid out and the
		// grid never needs to scroll internally.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
