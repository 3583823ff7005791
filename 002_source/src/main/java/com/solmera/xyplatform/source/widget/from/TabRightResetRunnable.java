package com.solmera.xyplatform.source.widget.from;

import com.solmera.xyplatform.source.app.AppConstants;

/**
 * Updates the tabs once the slide to the right tab has finished
 */
final class TabRightResetRunnable implements Runnable
{
	final TabRightClickListener owner;

	/**
	 * Constructs a new TabRightResetRunnable
	 *
	 * @param base {@code TabRightClickListener}
	 */
	TabRightResetRunnable(TabRightClickListener base)
	{
		owner = base;
	}

	@Override
	public void run()
	{
		// Leaves idle false, since only the left-click reset restores it. The right tab is
		// reported to the listener as onSubmit.
		owner.owner.leftButton.setTextColor(AppConstants.accentBlue);
		owner.owner.rightButton.setTextColor(AppConstants.white);
		if(owner.owner.tabListener != null)
		{
			owner.owner.tabListener.onSubmit();
		}
	}

}
