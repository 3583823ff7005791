/*
 * An ExpandableListView with a white background, no group or child dividers and a custom selector,
 * measured at full content height.
 */
package com.solmera.xyplatform.source.widget.from;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;
import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;

/**
 * 
 * 自定义ExpandableListView
 *
 */
public class MyExpandableListView extends ExpandableListView {

	public MyExpandableListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public MyExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public MyExpandableListView(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		this.setLayoutParams(LayoutParamsFactory.createLinearParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		this.setBackgroundColor(AppConstants.white);
		this.setCacheColorHint(AppConstants.dividerGray);
		this.setDivider(null);
		this.setChildDivider(null);
		this.setSelector(new NoOpDrawable(this));
	}

	/**
	 * 高度按AT_MOST最大值测量，展开显示全部子项
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, because its top two
		// bits hold the mode. With AT_MOST, the list measures to the height of all its rows
		// instead of a bounded scrolling height.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
