/*
 * Stand-in for the outside "com.volley" HTTP library: the network error handed to
 * BaseHttpListener.onFailure (connection failures and HTTP error statuses).
 */
package com.volley.error;

public class VolleyError extends Exception {

	private static final long serialVersionUID = 1L;

	public VolleyError(Throwable cause) {
		super(cause);
	}

	public VolleyError(int statusCode) {
		super("HTTP " + statusCode);
	}
}
