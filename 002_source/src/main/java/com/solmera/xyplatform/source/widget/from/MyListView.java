/*
 * A ListView with no divider height and a white background, measured at full content height.
 */
package com.solmera.xyplatform.source.widget.from;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;
import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;

/**
 * 
 * 自定义ListView
 *
 */
public class MyListView extends ListView {

	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		this.setLayoutParams(LayoutParamsFactory.createLinearParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		this.setDividerHeight(0);
		this.setBackgroundColor(AppConstants.white);
	}

	/**
	 * 高度按AT_MOST最大值测量，展开显示全部子项
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with Integer.MAX_VALUE >> 2, the largest size a MeasureSpec can encode, so the
		// list reports the height of all its items.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
