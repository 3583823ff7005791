/*
 * Configures an ExpandableListView with a white background, no dividers between groups or
 * children, and a selector that draws nothing, so pressed rows show no highlight. Its measurement
 * asks for the full height of its content instead of a limited height.
 */
package com.solmera.xyplatform.source.widget.from;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;

public class MyExpandableListView extends ExpandableListView {

	public MyExpandableListView(Context context) {
		super(context);
		initView();
	}
	
	public MyExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public MyExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	private void initView() {
		
		LinearLayout.LayoutParams mainParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		setLayoutParams(mainParams);
		setBackgroundColor(Colors.white);
		setCacheColorHint(Colors.mediumGray);
		setDivider(null);
		setChildDivider(null);
		// An empty Drawable as the selector draws nothing on press or focus.
		setSelector(new Drawable() {
			
			@Override
			public void setColorFilter(ColorFilter arg0) {
				
			}
			
			@Override
			public void setAlpha(int arg0) {
				
			}
			
			@Override
			public int getOpacity() {
				return 0;
			}
			
			@Override
			public void draw(Canvas canvas) {
				
			}
		});
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 fits in the 30 bits a MeasureSpec keeps for size, and AT_MOST
		// lets the list grow tall enough to lay out every row rather than scroll within a smaller
		// height.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
