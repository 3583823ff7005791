/*
 * Stand-in for the outside "com.volley" HTTP library: the callback of a request sent through
 * HttpUtils.exec. Every method is called on the main thread.
 */
package com.volley.http.listener;

import com.google.gson.Gson;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.volley.error.VolleyError;

public abstract class BaseHttpListener<T> {

	static final Gson GSON = new Gson();

	/**
	 * The request failed. error is set for a network failure or an HTTP error status (null for a
	 * body that cannot be read); response is the error body read as a ResponseBean, or null.
	 */
	public abstract void onFailure(VolleyError error, Throwable throwable, ResponseBean response);

	/** Hands over the body of an answer with a 2xx status. */
	public abstract void deliverResponse(String body);

	/** Reports a failed request; body is the answer's body, if one came. */
	public void deliverError(VolleyError error, Throwable throwable, String body) {
		onFailure(error, throwable, readResponseBean(body));
	}

	/** Called before the request is sent. */
	public void onRequestStart() {
	}

	/** Called when the request has ended, before onSuccess or onFailure. */
	public void onRequestFinish() {
	}

	static ResponseBean readResponseBean(String body) {
		if (body == null) {
			return null;
		}
		try {
			return GSON.fromJson(body, ResponseBean.class);
		} catch (RuntimeException e) {
			return null;
		}
	}
}
