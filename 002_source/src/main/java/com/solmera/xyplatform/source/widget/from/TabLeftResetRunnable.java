package com.solmera.xyplatform.source.widget.from;

import com.solmera.xyplatform.source.app.AppConstants;

/**
 * Restores the left tab once its slide animation has finished
 */
final class TabLeftResetRunnable implements Runnable
{
	final TabLeftClickListener owner;

	/**
	 * Construct a new TabLeftResetRunnable
	 *
	 * @param base Listener
	 */
	TabLeftResetRunnable(TabLeftClickListener base)
	{
		owner = base;
	}

	@Override
	public void run()
	{
		// Marks the left tab selected, swaps the text colours back and reports the left tab to the
		// listener as onCancel.
		owner.owner.idle = true;
		owner.owner.leftButton.setTextColor(AppConstants.white);
		owner.owner.rightButton.setTextColor(AppConstants.accentBlue);
		if(owner.owner.tabListener != null)
		{
			owner.owner.tabListener.onCancel();
		}
	}

}
