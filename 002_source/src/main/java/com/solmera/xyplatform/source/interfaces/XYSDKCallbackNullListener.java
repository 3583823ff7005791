/*
 * Unchecked exception for a callback listener that is null. Its four constructors pass a message,
 * a cause, both or neither straight to RuntimeException, so callers need not declare it.
 */
package com.solmera.xyplatform.source.interfaces;

/**
 * 
 * 接口为NULL 时 抛出的异常
 * 
 */
public class XYSDKCallbackNullListener extends RuntimeException {

	private static final long serialVersionUID = 2730064570783636270L;

	public XYSDKCallbackNullListener(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public XYSDKCallbackNullListener(String detailMessage) {
		super(detailMessage);
	}

	public XYSDKCallbackNullListener(Throwable throwable) {
		super(throwable);
	}

	public XYSDKCallbackNullListener() {
		super();
	}

}
