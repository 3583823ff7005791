/*
 * Wraps a two-column StaggeredGridView in the pull-to-refresh base and fixes the mode to pulling
 * from the start. The base calls createRefreshableView to build the grid, and calls
 * isReadyForPull, which reads the grid's atTop flag, to decide when a pull may begin. On API 9 and
 * above an inner subclass forwards each overscroll to OverScrollHelper along with the outer view.
 */
package com.solmera.xyplatform.source.widget.girdview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;

import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.ResourceIds.Ids;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.girdview.widget.StaggeredGridView;

/**
 * Extension of {@link PullToRefreshBase} that wraps a
 * {@link StaggeredGridView}.
 */
public class PullToRefreshStaggeredGridView extends PullToRefreshBase<StaggeredGridView>
{
	
	/**
	 * Assigned only inside createRefreshableView, so getGridView returns null until the base has
	 * built the grid.
	 */
	private StaggeredGridView gridView;

	public PullToRefreshStaggeredGridView(Context context)
	{
		super(context);
	}

	public PullToRefreshStaggeredGridView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public final int getMode()
	{
		// Always pull-from-start, whatever mode is configured.
		return PullToRefreshBase.Mode.PULL_FROM_START;
	}

	@Override
	protected final StaggeredGridView createRefreshableView(Context context, AttributeSet attrs)
	{
		// overScrollBy 需要 API 9
		if(Build.VERSION.SDK_INT >= 9) 
		{
			gridView = new OverScrollGridView(context, attrs);
		}
		else 
		{
			gridView = new StaggeredGridView(context, attrs);
		}
		
		// gapTiny serves as both the item margin and the left/right padding, so the outer edges
		// match the gaps between items.
		int padding = UiUtils.dpToPx(context, Dimens.gapTiny);
		gridView.setColumnCount(2);
		gridView.setItemMargin(padding);
		gridView.setPadding(padding, 0, padding, 0);
		gridView.setId(Ids.gridView);
		return gridView;
	}

	@Override
	protected final boolean isReadyForPull()
	{
		// A pull may start only while the grid reports it is scrolled to its top.
		return ((StaggeredGridView) refreshableView).atTop;
	}
	
	/**
	 * 设置适配器
	 * @param adapter
	 */
	public final void setAdapter(BaseAdapter adapter)
	{
		((StaggeredGridView) refreshableView).setAdapter(adapter);
	}
	
	/**
	 * 设置滚动监听
	 * @param l
	 */
	public final void setOnScrollListener(StaggeredGridView.OnScrollListener l)
	{
		((StaggeredGridView) refreshableView).setOnScrollListener(l);
	}
	
	/**
	 * 设置加载更多监听
	 * @param l
	 */
	public final void setOnLoadMoreListener(StaggeredGridView.OnLoadMoreListener l)
	{
		((StaggeredGridView) refreshableView).setOnLoadMoreListener(l);
	}
	
	/**
	 * @return 当前使用的宫格控件
	 */
	public final StaggeredGridView getGridView()
	{
		return gridView;
	}

	@TargetApi(9)
	final class OverScrollGridView extends StaggeredGridView {


		public OverScrollGridView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		/**
		 * Lets the base grid handle the scroll first, then reports the same deltas to
		 * OverScrollHelper with the range the content can actually scroll.
		 */
		@Override
		protected final boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, 
				int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
			final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, 
					scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
			// 可滚动范围：首个子视图高度超出可见内容区的部分
			int scrollRange = 0;
			if (getChildCount() > 0) {
				scrollRange = Math.max(0,
						getChildAt(0).getHeight() - (getHeight() - getPaddingBottom() - getPaddingTop()));
			}
			// Example: a first child of 1200 px in a 1000 px view with 20 px top and bottom
			// padding gives 1200 - 960 = 240; a shorter child clamps to 0.
			OverScrollHelper.overScrollBy(PullToRefreshStaggeredGridView.this, deltaX, scrollX, deltaY, scrollY, scrollRange, isTouchEvent);
			// Passes back the base class result unchanged, so the helper call does not alter
			// normal overscroll behaviour.
			return returnValue;
		}

	}

}
