/*
 * Stand-in for the outside "com.volley" image library: the options of an image request. The
 * project only asks for the defaults (new Builder().build()): a cached, full-size image.
 */
package com.volley.ui;

public final class VolleyImageOptions {

	private VolleyImageOptions() {
	}

	public static final class Builder {

		public VolleyImageOptions build() {
			return new VolleyImageOptions();
		}
	}
}
