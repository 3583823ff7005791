/*
 * Concrete chrome client for the payment page; it keeps a second activity reference and adds no
 * behaviour of its own.
 */
package com.solmera.xyplatform.source.activity;

import android.webkit.WebChromeClient;

final class WebPayChromeClient extends WebChromeClientWrapper {
	final WebPayActivity activity3;

	WebPayChromeClient(WebPayActivity activity, WebPayActivity activity2,
			WebChromeClient paramWebChromeClient) {
		super(activity, paramWebChromeClient);
		this.activity3 = activity2;
	}
}
