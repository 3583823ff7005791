/*
 * Handles taps on the right tab. Only while the left tab is selected does it clear idle, slide the
 * indicator right over 500 ms and post TabRightResetRunnable for when the slide ends.
 */
package com.solmera.xyplatform.source.widget.from;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;

/**
 * Right tab click listener
 */
final class TabRightClickListener implements View.OnClickListener
{
	final SlidingTabView owner;

	/**
	 * Constructs a new TabRightClickListener
	 *
	 * @param v {@code SlidingTabView}
	 */
	TabRightClickListener(SlidingTabView v)
	{
		owner = v;
	}

	@SuppressLint("NewApi")
    @Override
	public void onClick(View view)
	{
		if(owner.idle)
		{
			owner.idle = false;
			SlidingTabView.slideIndicator(owner, false);
            new Handler().postDelayed(new TabRightResetRunnable(this), 500);
		}
	}

}
