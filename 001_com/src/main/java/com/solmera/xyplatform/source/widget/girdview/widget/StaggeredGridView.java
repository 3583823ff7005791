package com.solmera.xyplatform.source.widget.girdview.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.OverScroller;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertically scrolling grid of adapter views in columns of equal width. Each item goes below
 * the currently shortest column, so items of different heights stack without gaps
 * (staggered). Below the items a footer shows the load-more state; scrolling to the end asks
 * the OnLoadMoreListener for the next page. An empty view, if set, replaces the items while the
 * adapter is empty.
 */
public class StaggeredGridView extends ViewGroup
{
	/**
	 * Asked for more items when the grid is scrolled to its end.
	 */
	public interface OnLoadMoreListener
	{
		void onLoadMore();
	}

	/**
	 * Told of every change of the scroll position.
	 */
	public interface OnScrollListener
	{
		void onScroll(StaggeredGridView view, int scrollY, int oldScrollY);
	}

	private static final String LOADING_TEXT = "加载中...";
	private static final String NO_MORE_TEXT = "没有更多了";

	/** True while the content is scrolled to its top (a pull may start). */
	public boolean atTop = true;

	private int columnCount = 2;
	private int itemMargin;
	private BaseAdapter adapter;
	private final List<View> itemViews = new ArrayList<View>();
	private int[] itemLefts = new int[0];
	private int[] itemTops = new int[0];
	private int contentHeight;
	private View emptyView;
	private final TextView footerView;

	private boolean loadMoreEnabled;
	private boolean loading;
	private boolean noMoreData;
	/** A load ended without new data: ask again only after the user scrolls toward the end. */
	private boolean waitForScroll;
	private OnLoadMoreListener loadMoreListener;
	private OnScrollListener scrollListener;

	private final OverScroller scroller;
	private VelocityTracker velocityTracker;
	private final int touchSlop;
	private final int minFlingVelocity;
	private final int maxFlingVelocity;
	private final int overflingDistance;
	private float lastMotionY;
	private boolean dragging;

	private final DataSetObserver dataObserver = new DataSetObserver()
	{
		@Override
		public void onChanged()
		{
			rebuildChildren();
		}

		@Override
		public void onInvalidated()
		{
			rebuildChildren();
		}
	};

	private final Runnable loadMoreCheck = new Runnable()
	{
		@Override
		public void run()
		{
			if (!waitForScroll)
			{
				checkLoadMore();
			}
		}
	};

	public StaggeredGridView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
		overflingDistance = (int) (24 * context.getResources().getDisplayMetrics().density);
		scroller = new OverScroller(context);
		setWillNotDraw(false);
		setVerticalScrollBarEnabled(true);

		int footerPadding = (int) (12 * context.getResources().getDisplayMetrics().density);
		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setTextColor(Color.GRAY);
		footerView.setPadding(0, footerPadding, 0, footerPadding);
		footerView.setVisibility(View.GONE);
		addView(footerView);
	}

	public void setColumnCount(int columnCount)
	{
		if (columnCount < 1 || columnCount == this.columnCount)
		{
			return;
		}
		this.columnCount = columnCount;
		requestLayout();
	}

	/**
	 * @param itemMargin gap in pixels between columns and between the items of a column
	 */
	public void setItemMargin(int itemMargin)
	{
		this.itemMargin = itemMargin;
		requestLayout();
	}

	public void setAdapter(BaseAdapter adapter)
	{
		if (this.adapter != null)
		{
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		if (adapter != null)
		{
			adapter.registerDataSetObserver(dataObserver);
		}
		scrollTo(0, 0);
		rebuildChildren();
	}

	public void setOnScrollListener(OnScrollListener listener)
	{
		this.scrollListener = listener;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener)
	{
		this.loadMoreListener = listener;
	}

	/**
	 * Shows view instead of the items while the adapter has no items.
	 */
	public void setEmptyView(View view)
	{
		if (emptyView != null)
		{
			removeView(emptyView);
		}
		emptyView = view;
		if (view != null)
		{
			addView(view);
		}
		updateEmptyState();
	}

	/**
	 * Lets scrolling to the end ask the OnLoadMoreListener for more items.
	 */
	public void enableLoadMore()
	{
		loadMoreEnabled = true;
	}

	/**
	 * A page is being loaded: shows the loading footer; no further request until new adapter
	 * data, onLoadComplete or setNoMoreData.
	 */
	public void startLoadMore()
	{
		loading = true;
		updateFooter();
	}

	/**
	 * The requested page has arrived (or failed): hides the loading footer.
	 */
	public void onLoadComplete()
	{
		waitForScroll = loading;
		loading = false;
		updateFooter();
	}

	/**
	 * The last page has arrived: no further load-more request; the footer says so.
	 */
	public void setNoMoreData()
	{
		loading = false;
		noMoreData = true;
		updateFooter();
	}

	private void updateFooter()
	{
		if (loading)
		{
			footerView.setText(LOADING_TEXT);
			footerView.setVisibility(View.VISIBLE);
		}
		else if (noMoreData && !itemViews.isEmpty())
		{
			footerView.setText(NO_MORE_TEXT);
			footerView.setVisibility(View.VISIBLE);
		}
		else
		{
			footerView.setVisibility(View.GONE);
		}
	}

	private void updateEmptyState()
	{
		if (emptyView != null)
		{
			emptyView.setVisibility(itemViews.isEmpty() ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Replaces the item views with fresh views from the adapter. New data ends a running load.
	 * Fewer items than before (a reload) allow loading more again.
	 */
	private void rebuildChildren()
	{
		loading = false;
		waitForScroll = false;
		int oldCount = itemViews.size();
		for (View view : itemViews)
		{
			removeView(view);
		}
		itemViews.clear();
		int count = adapter == null ? 0 : adapter.getCount();
		if (count < oldCount)
		{
			noMoreData = false;
		}
		for (int i = 0; i < count; i++)
		{
			View view = adapter.getView(i, null, this);
			itemViews.add(view);
			addView(view);
		}
		updateEmptyState();
		updateFooter();
		requestLayout();
	}

	private int getColumnWidth(int width)
	{
		int space = width - getPaddingLeft() - getPaddingRight() - itemMargin * (columnCount - 1);
		return Math.max(0, space / columnCount);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int columnWidth = getColumnWidth(width);
		int columnSpec = MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY);
		int freeHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

		int[] columnBottoms = new int[columnCount];
		int count = itemViews.size();
		itemLefts = new int[count];
		itemTops = new int[count];
		for (int i = 0; i < count; i++)
		{
			View child = itemViews.get(i);
			if (child.getVisibility() == View.GONE)
			{
				continue;
			}
			child.measure(columnSpec, freeHeightSpec);
			int column = 0;
			for (int c = 1; c < columnCount; c++)
			{
				if (columnBottoms[c] < columnBottoms[column])
				{
					column = c;
				}
			}
			itemLefts[i] = getPaddingLeft() + column * (columnWidth + itemMargin);
			itemTops[i] = getPaddingTop() + columnBottoms[column];
			columnBottoms[column] += child.getMeasuredHeight() + itemMargin;
		}
		int itemsBottom = 0;
		for (int bottom : columnBottoms)
		{
			itemsBottom = Math.max(itemsBottom, bottom);
		}
		contentHeight = getPaddingTop() + itemsBottom;

		int fullWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
		if (footerView.getVisibility() != View.GONE)
		{
			footerView.measure(fullWidthSpec, freeHeightSpec);
			contentHeight += footerView.getMeasuredHeight();
		}
		contentHeight += getPaddingBottom();

		int height;
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY)
		{
			height = MeasureSpec.getSize(heightMeasureSpec);
		}
		else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST)
		{
			height = Math.min(contentHeight, MeasureSpec.getSize(heightMeasureSpec));
		}
		else
		{
			height = contentHeight;
		}

		if (emptyView != null && emptyView.getVisibility() != View.GONE)
		{
			int emptyHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
			emptyView.measure(fullWidthSpec, MeasureSpec.makeMeasureSpec(emptyHeight, MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		for (int i = 0; i < itemViews.size(); i++)
		{
			View child = itemViews.get(i);
			if (child.getVisibility() == View.GONE || i >= itemTops.length)
			{
				continue;
			}
			child.layout(itemLefts[i], itemTops[i], itemLefts[i] + child.getMeasuredWidth(), itemTops[i] + child.getMeasuredHeight());
		}
		if (footerView.getVisibility() != View.GONE)
		{
			int footerTop = contentHeight - getPaddingBottom() - footerView.getMeasuredHeight();
			footerView.layout(getPaddingLeft(), footerTop, getPaddingLeft() + footerView.getMeasuredWidth(), footerTop + footerView.getMeasuredHeight());
		}
		if (emptyView != null && emptyView.getVisibility() != View.GONE)
		{
			emptyView.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + emptyView.getMeasuredWidth(), getPaddingTop() + emptyView.getMeasuredHeight());
		}
		// The content may have shrunk below the current position.
		if (getScrollY() > getScrollRange())
		{
			scrollTo(0, getScrollRange());
		}
		// Content that does not fill the grid cannot be scrolled, so check for more here too.
		removeCallbacks(loadMoreCheck);
		post(loadMoreCheck);
	}

	private int getScrollRange()
	{
		return Math.max(0, contentHeight - getHeight());
	}

	private void checkLoadMore()
	{
		if (!loadMoreEnabled || loading || noMoreData || loadMoreListener == null || itemViews.isEmpty())
		{
			return;
		}
		// Within one footer height of the end.
		int threshold = Math.max(footerView.getMeasuredHeight(), itemMargin);
		if (getScrollY() >= getScrollRange() - threshold)
		{
			loadMoreListener.onLoadMore();
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt)
	{
		super.onScrollChanged(l, t, oldl, oldt);
		atTop = t <= 0;
		if (scrollListener != null)
		{
			scrollListener.onScroll(this, t, oldt);
		}
		if (t > oldt)
		{
			waitForScroll = false;
			checkLoadMore();
		}
	}

	@Override
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY)
	{
		super.scrollTo(scrollX, scrollY);
	}

	@Override
	protected int computeVerticalScrollRange()
	{
		return Math.max(contentHeight, getHeight());
	}

	@Override
	protected int computeVerticalScrollOffset()
	{
		return Math.max(0, getScrollY());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			lastMotionY = event.getY();
			// A touch during a fling stops it and takes over the scrolling.
			dragging = !scroller.isFinished();
			scroller.forceFinished(true);
			break;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(event.getY() - lastMotionY) > touchSlop)
			{
				dragging = true;
				lastMotionY = event.getY();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		default:
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (velocityTracker == null)
		{
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			lastMotionY = event.getY();
			scroller.forceFinished(true);
			return true;
		case MotionEvent.ACTION_MOVE:
			float y = event.getY();
			int deltaY = (int) (lastMotionY - y);
			if (!dragging && Math.abs(deltaY) > touchSlop)
			{
				dragging = true;
			}
			if (dragging)
			{
				lastMotionY = y;
				overScrollBy(0, deltaY, 0, getScrollY(), 0, getScrollRange(), 0, 0, true);
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (dragging)
			{
				velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
				int velocityY = (int) velocityTracker.getYVelocity();
				if (Math.abs(velocityY) > minFlingVelocity)
				{
					scroller.fling(0, getScrollY(), 0, -velocityY, 0, 0, 0, getScrollRange(), 0, overflingDistance);
					postInvalidate();
				}
			}
			endDrag();
			return true;
		case MotionEvent.ACTION_CANCEL:
			endDrag();
			return true;
		default:
			return true;
		}
	}

	private void endDrag()
	{
		dragging = false;
		if (velocityTracker != null)
		{
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	@Override
	public void computeScroll()
	{
		if (scroller.computeScrollOffset())
		{
			int oldY = getScrollY();
			int y = scroller.getCurrY();
			if (y != oldY)
			{
				// The content itself stops at its edges; an overshoot goes to overScrollBy,
				// where a subclass may pass it on.
				overScrollBy(0, y - oldY, 0, oldY, 0, getScrollRange(), 0, 0, false);
			}
			postInvalidate();
		}
	}
}
