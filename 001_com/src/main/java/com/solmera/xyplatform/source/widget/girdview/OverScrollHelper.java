package com.solmera.xyplatform.source.widget.girdview;

/**
 * Turns an over-scroll of the inner view of a PullToRefreshBase into a bounce of the whole
 * content. Drags are left to PullToRefreshBase's own touch handling; only flings (not touch
 * events) that run past the top edge in pull-from-start mode bounce.
 */
final class OverScrollHelper
{
	/** Largest bounce, as a fraction of the container height. */
	private static final float MAX_BOUNCE_RATIO = 0.1f;

	private OverScrollHelper()
	{
	}

	static void overScrollBy(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY, int scrollY, int scrollRange, boolean isTouchEvent)
	{
		if (isTouchEvent)
		{
			return;
		}
		int maxBounce = (int) (view.getHeight() * MAX_BOUNCE_RATIO);
		int newScrollY = scrollY + deltaY;
		if (newScrollY < 0 && view.getMode() == PullToRefreshBase.Mode.PULL_FROM_START)
		{
			view.bounce(Math.max(newScrollY, -maxBounce));
		}
	}
}
