/*
 * Back button of the safety centre. When the screen was opened to return to the game, it sends
 * callback code 0 with an empty message to any registered listener and finishes the whole activity
 * stack; otherwise it closes only this screen.
 */
package com.solmera.xyplatform.source.activity;

import android.view.View;

import com.solmera.xyplatform.source.app.ActivityStack;
import com.solmera.xyplatform.source.app.XYSDKGames;

final class SafeCenterBackListener implements View.OnClickListener {
	final SafeCenterActivity activity;

	SafeCenterBackListener(SafeCenterActivity paramSafeCenterActivity) {
		this.activity = paramSafeCenterActivity;
	}

	public final void onClick(View paramView) {
		if (this.activity.backToGame) {
			if (XYSDKGames.getXyCallbackController().getCallBackListener() != null)
				XYSDKGames.getXyCallbackController().getCallBackListener().callback(0, "");
			XYSDKGames.getXyActivityManager();
			ActivityStack.finishAll();
		} else {
			this.activity.finish();
		}
	}
}
