/*
 * Stand-in for the outside "com.volley" HTTP library: the network error handed to
 * BaseHttpListener.onFailure (connection failures and HTTP error statuses).
 */
package com.volley.error;

public class VolleyError extends Exception {

	private static final long serialVersionUID = 1L;

	/** HTTP status of the answer, or 0 when no answer came. */
	public final int statusCode;

	public VolleyError(Throwable cause) {
		super(cause);
		this.statusCode = 0;
	}

	public VolleyError(int statusCode) {
		super("HTTP " + statusCode);
		this.statusCode = statusCode;
	}
}
