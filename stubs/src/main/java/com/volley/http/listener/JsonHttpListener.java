/*
 * Stand-in for the outside "com.volley" HTTP library: a listener that receives the JSON body of
 * the answer parsed with Gson into its type argument T (ResponseBean where T is not given).
 */
package com.volley.http.listener;

import android.util.Log;

import com.solmera.xyplatform.source.bean.ResponseBean;
import com.volley.error.VolleyError;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

public abstract class JsonHttpListener<T> extends BaseHttpListener<T> {

	private static final String TAG = "HttpUtils";

	public JsonHttpListener() {
	}

	/** The whole body parsed into T, whatever its ret or code field says. */
	protected abstract void onSuccess(T response);

	@Override
	public void onFailure(VolleyError error, Throwable throwable, ResponseBean response) {
		Log.w(TAG, "request failed: " + (throwable == null ? null : throwable.getMessage()));
	}

	@Override
	public void deliverResponse(String body) {
		T bean;
		try {
			bean = GSON.fromJson(body, getResponseType());
		} catch (RuntimeException e) {
			onFailure(null, e, readResponseBean(body));
			return;
		}
		onSuccess(bean);
	}

	/** The type argument given to this listener's class, or ResponseBean for a raw one. */
	Type getResponseType() {
		Class<?> type = getClass();
		while (type != null && type != JsonHttpListener.class) {
			Type superType = type.getGenericSuperclass();
			if (superType instanceof ParameterizedType) {
				Type argument = ((ParameterizedType) superType).getActualTypeArguments()[0];
				if (!(argument instanceof TypeVariable) && !(argument instanceof WildcardType)) {
					return argument;
				}
			}
			type = type.getSuperclass();
		}
		return ResponseBean.class;
	}
}
