/*
 * Persists the auto-login switch: each toggle writes the new checked state as a boolean under the
 * "autologin" key through FragmentUser's shared static spUtil.
 */
package com.solmera.xyplatform.source.fragment;

import com.solmera.xyplatform.source.widget.switchbutton.ui.SwitchStateListener;

final  class AutoLoginSwitchListener implements SwitchStateListener {
	final FragmentUser user;

	AutoLoginSwitchListener(FragmentUser user) {
		this.user = user;
	}

	public final void onCheckedChanged(boolean checked) {
		if(checked) {
			FragmentUser.spUtil.setBoolean("autologin", true);
		} else {
			FragmentUser.spUtil.setBoolean("autologin", false);
		}
	}
}
