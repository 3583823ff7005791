/*
 * A grid of four columns at first, which stretches column width, draws 2px gray lines after its
 * children are drawn, and measures at full content height.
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
import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;

/**
 * 
 * 自定义GridView
 *
 */
public class MyGridView extends GridView {

	/**
	 * Starts at 4 for setNumColumns. dispatchDraw later replaces it with the count of columns that
	 * actually fit.
	 */
	private int columnCount = 4;

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public MyGridView(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		this.setLayoutParams(LayoutParamsFactory.createLinearParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		this.setSelector(new BitmapDrawable());
		this.setGravity(Gravity.CENTER_VERTICAL);
		this.setNumColumns(columnCount);
		this.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		this.setBackgroundColor(AppConstants.white);
	}

	/**
	 * Draws the grid lines over the cells. Columns are counted as grid width divided by the first
	 * child's width, e.g. 1080 / 270 = 4. Each cell gets a bottom line, and cells not in the last
	 * column also get a right line. The cell whose 1-based position is a multiple of the column
	 * count is treated as the row end.
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (this.getChildCount() != 0) {
			columnCount = this.getWidth() / this.getChildAt(0).getWidth();

			int count = this.getChildCount();

			Paint dividerPaint = new Paint();
			dividerPaint.setStyle(Paint.Style.STROKE);
			dividerPaint.setColor(AppConstants.dividerGray);
			dividerPaint.setStrokeWidth(2f);

			for (int i = 0; i < count; i++) {
				View child = this.getChildAt(i);

				if ((i + 1) % columnCount == 0) {
					canvas.drawLine(child.getLeft(), child.getBottom(),
							child.getRight(), child.getBottom(), dividerPaint);
				} else {
					int columns = columnCount;

					canvas.drawLine(child.getRight(), child.getTop(),
							child.getRight(), child.getBottom(), dividerPaint);
					canvas.drawLine(child.getLeft(), child.getBottom(),
							child.getRight(), child.getBottom(), dividerPaint);
				}
			}

			if (count % columnCount != 0) {
				for (int i = 0; i < (columnCount - count % columnCount); i++) {
				}
			}
		}
	}

	/**
	 * 高度按AT_MOST最大值测量，展开显示全部子项
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Same full-height measurement as the other lists here: AT_MOST with the largest size a
		// MeasureSpec can hold, so every row is measured and shown.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
