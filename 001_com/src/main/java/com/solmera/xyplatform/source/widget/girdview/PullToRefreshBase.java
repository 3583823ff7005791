package com.solmera.xyplatform.source.widget.girdview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * A vertical container around one scrollable view (the refreshable view) that can be pulled
 * past its edge. When the inner view reports {@link #isReadyForPull()} and the finger drags
 * away from that edge (down, in PULL_FROM_START mode), the whole content is
 * moved with the finger. On release it springs back; a pull longer than the threshold first
 * calls the OnRefreshListener.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout
{
	/**
	 * Pull directions.
	 */
	public static final class Mode
	{
		/** Pull down at the top of the content. */
		public static final int PULL_FROM_START = 1;
		/** Pull up at the bottom of the content. */
		public static final int PULL_FROM_END = 2;

		private Mode()
		{
		}
	}

	/**
	 * Called when a pull is released beyond the threshold. Does nothing unless overridden.
	 */
	public interface OnRefreshListener<V extends View>
	{
		default void onRefresh(PullToRefreshBase<V> refreshView)
		{
		}
	}

	/** Friction: the content moves half as far as the finger. */
	private static final float FRICTION = 2.0f;
	private static final int SPRING_BACK_DURATION = 250;

	protected T refreshableView;
	private int mode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> refreshListener;

	private final int touchSlop;
	private final int pullThreshold;
	private final Scroller scroller;
	private float initialY;
	private boolean pulling;

	public PullToRefreshBase(Context context)
	{
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		pullThreshold = (int) (64 * context.getResources().getDisplayMetrics().density);
		scroller = new Scroller(context);
		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0f));
	}

	/**
	 * Creates the inner scrollable view; called once from the constructor.
	 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/**
	 * @return true when the inner view is at the edge from which a pull may start
	 */
	protected abstract boolean isReadyForPull();

	/**
	 * @return Mode.PULL_FROM_START or Mode.PULL_FROM_END
	 */
	public int getMode()
	{
		return mode;
	}

	public void setMode(int mode)
	{
		this.mode = mode;
	}

	public final T getRefreshableView()
	{
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener)
	{
		this.refreshListener = listener;
	}

	/**
	 * Moves the content by amount pixels (negative: down, as when pulled from the start) and
	 * springs it back, unless it is already being pulled or moving. Used for flings that hit an
	 * edge of the inner view.
	 */
	void bounce(int amount)
	{
		if (pulling || !scroller.isFinished() || amount == 0)
		{
			return;
		}
		scrollTo(0, amount);
		springBack();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			initialY = event.getY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!isReadyForPull())
			{
				// The pull is measured from where the inner view reached its edge.
				initialY = event.getY();
				break;
			}
			float dy = event.getY() - initialY;
			if (getMode() == Mode.PULL_FROM_START && dy > touchSlop)
			{
				scroller.forceFinished(true);
				initialY = event.getY();
				pulling = true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			pulling = false;
			break;
		default:
			break;
		}
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			return pulling;
		case MotionEvent.ACTION_MOVE:
			if (pulling)
			{
				float dy = (event.getY() - initialY) / FRICTION;
				scrollTo(0, -(int) Math.max(0, dy));
				return true;
			}
			return false;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (pulling)
			{
				pulling = false;
				if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(getScrollY()) >= pullThreshold && refreshListener != null)
				{
					refreshListener.onRefresh(this);
				}
				springBack();
				return true;
			}
			return false;
		default:
			return pulling;
		}
	}

	private void springBack()
	{
		int y = getScrollY();
		if (y != 0)
		{
			scroller.startScroll(0, y, 0, -y, SPRING_BACK_DURATION);
			postInvalidate();
		}
	}

	@Override
	public void computeScroll()
	{
		if (scroller.computeScrollOffset())
		{
			scrollTo(0, scroller.getCurrY());
			postInvalidate();
		}
	}
}
