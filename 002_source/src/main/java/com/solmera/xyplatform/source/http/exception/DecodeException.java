package com.solmera.xyplatform.source.http.exception;

/**
 * Thrown when a response body cannot be decoded into the expected bean.
 */
public class DecodeException extends Exception {

    private static final long serialVersionUID = -5116101128118327891L;

    public DecodeException() {
        super();
    }
}
