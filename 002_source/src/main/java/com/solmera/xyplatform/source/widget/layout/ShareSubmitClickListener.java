/*
 * Submit handler for ShareView. It trims the content field's text; an empty result shows a short
 * toast and stops. Otherwise the trimmed text goes to shareListener, if one is set.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.solmera.xyplatform.source.util.StringUtils;

final class ShareSubmitClickListener implements View.OnClickListener {
	final ShareView shareView;
	private final Context context;

	ShareSubmitClickListener(ShareView shareView, Context context) {
		this.shareView = shareView;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// Because of the trim, text made only of whitespace counts as empty.
		if (StringUtils.isEmpty(shareView.contentEdit.getText().toString()
				.trim())) {
			Toast.makeText(context, "\u5206\u4eab\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a",
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (shareView.shareListener != null) {
			shareView.shareListener.onShare(shareView.contentEdit.getText().toString()
					.trim());
		}
	}
}
