package com.solmera.xyplatform.source.widget.layout;

import android.view.View;

/**
 * Forwards confirm clicks; does nothing while no callback is set.
 */
final class ConfirmClickListener implements View.OnClickListener {
	final PayConfirmLayout owner;
	
	ConfirmClickListener(PayConfirmLayout layout){
		this.owner = layout;
	}
	
	@Override
	public final void onClick(View v) {
		if (this.owner.listener != null)
			this.owner.listener.onConfirm();
	}

}
