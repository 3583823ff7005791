/*
 * Stand-in for the outside "com.volley" HTTP library: the request parameters of a form request.
 */
package com.volley.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Ordered request parameters. toString() gives the form/query text k=v&k=v (values URL-encoded in
 * UTF-8, a null value as an empty one); the entries can be iterated, e.g. to sign a request.
 */
public class RequestMap implements Iterable<Map.Entry<String, String>> {

	private final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

	public void put(String key, String value) {
		if (key != null) {
			params.put(key, value);
		}
	}

	public void put(String key, int value) {
		put(key, String.valueOf(value));
	}

	public void put(String key, long value) {
		put(key, String.valueOf(value));
	}

	@Override
	public Iterator<Map.Entry<String, String>> iterator() {
		return params.entrySet().iterator();
	}

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (result.length() > 0) {
				result.append('&');
			}
			result.append(entry.getKey()).append('=');
			if (entry.getValue() != null) {
				try {
					result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					result.append(entry.getValue());
				}
			}
		}
		return result.toString();
	}
}
