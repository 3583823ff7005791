/*
 * Forwards a click to InstallPromptLayout's listener as onFirstAction, and does nothing while that
 * listener is null.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;
import android.view.View.OnClickListener;

final class OptionClickListener implements OnClickListener {
	final InstallPromptLayout owner;

	OptionClickListener(InstallPromptLayout owner){this.owner = owner;}
	
	@Override
	public final void onClick(View v) {
		if(owner.listener != null) owner.listener.onFirstAction();
	}
}
