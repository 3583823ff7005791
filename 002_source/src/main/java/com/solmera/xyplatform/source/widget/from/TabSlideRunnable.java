package com.solmera.xyplatform.source.widget.from;

/**
 * Tab slide runnable
 */
final class TabSlideRunnable implements Runnable
{
	final SlidingTabView owner;

	/**
	 * Construct a new TabSlideRunnable
	 *
	 * @param view SlidingTabView
	 */
	TabSlideRunnable(SlidingTabView view)
	{
		owner = view;
	}

	@Override
	public void run()
	{
		// Re-places the indicator after a resize while the right tab is selected.
		owner.moveIndicatorRight();
	}

}
