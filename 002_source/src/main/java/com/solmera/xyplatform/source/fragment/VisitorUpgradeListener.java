/*
 * On confirmation, passes the current account and atype to the game's registered visitor-to-user
 * callback; when no callback is registered the confirmation has no effect.
 */
package com.solmera.xyplatform.source.fragment;

import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.widget.ConfirmListener;

final  class VisitorUpgradeListener implements ConfirmListener {
	final FragmentUser user;

	VisitorUpgradeListener(FragmentUser user) {
		this.user = user;
	}

	public final void onConfirm() {
		if(XYSDKGames.getXyCallbackController().getVisitorToUserListener() != null) {
			XYSDKGames.getXyCallbackController().getVisitorToUserListener().xyVistorToUser(XYSDKGames.getXYAccount(), XYSDKGames.getAtype());
		}

	}
}
