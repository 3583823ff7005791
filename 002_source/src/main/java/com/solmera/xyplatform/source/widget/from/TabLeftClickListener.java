/*
 * Handles taps on the left tab. Only when the right tab is selected does it set idle, slide the
 * indicator back over 500 ms and post TabLeftResetRunnable to run after the same 500 ms.
 */
package com.solmera.xyplatform.source.widget.from;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;

/**
 * Left tab click listener
 */
final class TabLeftClickListener implements View.OnClickListener
{
	final SlidingTabView owner;

	/**
	 * Construct a new TabLeftClickListener
	 *
	 * @param v {@code SlidingTabView}
	 */
	TabLeftClickListener(SlidingTabView v)
	{
		owner = v;
	}

	@SuppressLint("NewApi")
    @Override
	public void onClick(View view)
	{
		if(!owner.idle)
		{
			owner.idle = true;
			SlidingTabView.slideIndicator(owner, true);
            new Handler().postDelayed(new TabLeftResetRunnable(this), 500);
		}
	}

}
